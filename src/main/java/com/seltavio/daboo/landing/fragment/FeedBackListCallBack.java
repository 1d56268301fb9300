/*
 * Handles the answer to the feedback-list request that FeedBackListFragment sends. It closes the
 * fragment's loading dialog, parses the JSON body and acts on the status code: it replaces the
 * fragment's list and refreshes the adapter, or it shows the server message. It works directly on
 * the fragment's package-private feedBackList and adapter fields.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BaseFeedBackBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedBackListCallBack extends RequestCallBack<String> {
	final FeedBackListFragment fragment;
	
	FeedBackListCallBack(FeedBackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On a network failure the list is left as it was; only a toast is shown and the dialog is
		// closed.
		this.fragment.toast(R.string.net_error);
		this.fragment.dismissDialog();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog is dismissed before parsing, so it also closes when parsing gives null and
		// the method returns early.
		this.fragment.dismissDialog();
		BaseFeedBackBean result = JsonParser.parseObject(responseInfo.result,
				BaseFeedBackBean.class);
		if (result == null) {
			return;
		}
		Status status = result.getStatus();
		// Code "1" is success. Clear-then-addAll keeps only the latest response and keeps the list
		// object the adapter was built with.
		if (result != null && status.getCode().equals("1")) {
			this.fragment.feedBackList.clear();
			this.fragment.feedBackList.addAll(result.getData());
			this.fragment.adapter.notifyDataSetChanged();
		}  else if (status.getCode().equals("-1")) {
			this.fragment.toast(status.getMeassage());
    	} else if (status.getCode().equals("-2") || status.getCode().equals("-3")) {
    		this.fragment.loginFail(fragment.getActivity(), null);
			this.fragment.toast(status.getMeassage());
		} else {
			this.fragment.toast(status.getMeassage());
		}
	}
}
