/*
 * Item-click listener for the salesman list whose handler performs no action, so tapping a row
 * changes nothing.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.widget.AdapterView;

class SalesmanManageItemListener implements AdapterView.OnItemClickListener {

	final SalesmanManage owner;
	SalesmanManageItemListener(SalesmanManage owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
