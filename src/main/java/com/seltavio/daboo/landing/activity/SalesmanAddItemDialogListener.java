/*
 * Applies a choice from the permission list dialog: the item at the chosen index sets the
 * permission view's text to its name and its tag to its id.
 */
package com.seltavio.daboo.landing.activity;

import android.content.DialogInterface;

import com.seltavio.daboo.landing.entity.ItemEntity;

import java.util.List;

class SalesmanAddItemDialogListener implements DialogInterface.OnClickListener {

	final SalesmanAdd owner;
	private final List items;
	SalesmanAddItemDialogListener(SalesmanAdd owner,List items){
		this.owner=owner;
		this.items=items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The raw list must hold ItemEntity objects in dialog order, because which indexes it
		// directly.
		ItemEntity itemEntity = (ItemEntity) this.items.get(which);
		owner.permissionView.setText(itemEntity.getItemName());
		owner.permissionView.setTag(itemEntity.getItemId());
	}

}
