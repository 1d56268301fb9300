/*
 * Closes the salesman management screen by finishing its owning activity whenever the attached
 * view is clicked.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class SalesmanManageCloseListener implements View.OnClickListener {
	
	final SalesmanManage owner;
	SalesmanManageCloseListener(SalesmanManage owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
