/*
 * Click listener that closes the bound-card screen by finishing the activity it was built with.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

/**
 * 关闭监听
 */
class BoundCardCloseListener implements View.OnClickListener {
	final BoundCardActivity activity;

	BoundCardCloseListener(BoundCardActivity boundCardActivity) {
		this.activity = boundCardActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
