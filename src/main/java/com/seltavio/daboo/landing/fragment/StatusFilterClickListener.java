/*
 * Closes the status filter popup when its background is tapped and turns the status arrow back
 * down.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

import com.seltavio.daboo.landing.R;

class StatusFilterClickListener implements View.OnClickListener {
	final RouterListFragment fragment;

	StatusFilterClickListener(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.dismissPopup();
		fragment.statusArrow.setImageDrawable(fragment.getActivity()
				.getResources().getDrawable(R.drawable.down_arrow));
	}
}
