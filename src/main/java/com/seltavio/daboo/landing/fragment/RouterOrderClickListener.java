/*
 * Closes the router order popup when its background is tapped and turns the order arrow back down.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

import com.seltavio.daboo.landing.R;

class RouterOrderClickListener implements View.OnClickListener {
	final RouterListFragment fragment;

	RouterOrderClickListener(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissPopup();
		fragment.orderArrow.setImageDrawable(fragment.getActivity()
				.getResources().getDrawable(R.drawable.down_arrow));
	}
}
