/*
 * Opens the business detail screen for a tapped search result. The item's ID goes in the
 * "BusinessID" extra and its status name in "status".
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.entity.Business.BusinessList;

class SearchContactItemClickListener implements AdapterView.OnItemClickListener {

	final SearchContantAcitvity activity;

	SearchContactItemClickListener(SearchContantAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(activity.context, BusinessDetail.class);
		BusinessList businessInfo = (BusinessList) activity.resultAdapter.getItem(position);
		// If the adapter gives no item for the position, no screen is started.
		if (businessInfo != null) {
			intent.putExtra("BusinessID", businessInfo.getBusinessID());
			intent.putExtra("status", businessInfo.getStatusName());
			activity.startActivity(intent);
		}
	}
}
