/*
 * Click listener that closes the about-us screen by finishing the activity it was built with.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

/**
 * 关闭监听
 */
class AboutUsCloseListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsCloseListener(AboutUsActivity aboutUsActivity) {
		this.activity = aboutUsActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
