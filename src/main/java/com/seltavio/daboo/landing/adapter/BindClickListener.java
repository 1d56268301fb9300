/*
 * Click handler for one row of RouterDetailAdapter: a tap passes the MAC of the bound detail to
 * the adapter's page callback through requestData.
 */
package com.seltavio.daboo.landing.adapter;

import android.view.View;

import com.seltavio.daboo.landing.entity.RouterDetailBean;

class BindClickListener implements View.OnClickListener {

	final RouterDetailAdapter adapter;

	private final RouterDetailBean detail;

	BindClickListener(RouterDetailAdapter adapter, RouterDetailBean detail) {
		super();
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.requestData(detail.getMac());
	}

}
