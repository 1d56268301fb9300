/*
 * Opens the add-salesman screen from the salesman management screen when clicked, without
 * finishing the management screen.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class SalesmanManageAddListener implements View.OnClickListener {
	
	final SalesmanManage owner;
	SalesmanManageAddListener(SalesmanManage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.context, SalesmanAdd.class));			
	}

}
