/*
 * Applies a business search reply to the contact search screen. On success the reply is parsed
 * before the progress bar is hidden, and the bar is hidden unconditionally. Status code "-3" or
 * "-2" on an empty reply calls the activity's login failure handling. Other empty replies show the
 * no-result text and clear the list. Data fills the list, and the search button becomes clickable
 * again in every case.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.Business;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessListFallbackCallback extends RequestCallBack<String> {

	final SearchContantAcitvity activity;

	BusinessListFallbackCallback(SearchContantAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		activity.searchButton.setClickable(true);

		// The failure text is set only while the progress bar is showing. The toast appears either
		// way.
		if (activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
			activity.emptyView.setText(R.string.load_data_fail);
		}
		activity.toast(R.string.load_data_fail);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Business business = JsonParser.parseObject(responseInfo.result, Business.class);

		activity.progressBar.setVisibility(View.GONE);

		// A null parse result, a null list and a zero-size list are handled alike.
		if (business == null || business.getData() == null || business.getData().size() == 0) {
			if ((business != null && business.getStatus().getCode().equals("-3"))
					|| (business != null && business.getStatus().getCode().equals("-2"))) {
				activity.loginFail(activity.context, null);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyView.setText(R.string.no_search_result);
				// Null empties the adapter so stale results disappear.
				activity.resultAdapter.replaceItems(null);
			}
		} else {

			activity.resultList.setVisibility(View.VISIBLE);
			activity.resultAdapter.replaceItems(business.getData());
			// Scrolls to the top of the new results.
			activity.resultList.setSelection(0);
		}
		activity.searchButton.setClickable(true);
	}

}
