/*
 * Handles a pick in EmployeeDetailFragment's level menu: the tapped position indexes the same
 * items list the menu was built from, and a server update starts only when the chosen ID differs
 * from the level row's current tag.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.DialogInterface;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ItemEntity;

import java.util.List;

class RoleDialogClickListener implements DialogInterface.OnClickListener{
	final EmployeeDetailFragment owner;
	private final List items;
	RoleDialogClickListener(EmployeeDetailFragment employeeDetailFragment,
			List items) {
		owner = employeeDetailFragment;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ItemEntity selectItem = (ItemEntity)items.get(which);
		String selectItemId = selectItem.getItemId();
		if(!selectItemId.equals(owner.levelItem.getTag())){
			owner.showProgressDialog(owner.getResources().getString(R.string.dialog_update_server));
			owner.updateLevel(selectItem.getItemId());//更新业务员等级
		}
	}
}
