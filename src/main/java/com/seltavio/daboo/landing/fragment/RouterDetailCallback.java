/*
 * Handles the HTTP reply for one router's detail on behalf of RouterListFragment. It parses the
 * body into a RouterDetailBean and hides the fragment's dialog. It then branches on the bean's
 * rstatus, passing the stored routerId through to openDetail when the detail can be shown.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RouterDetailCallback extends RequestCallBack<String> {
	final RouterListFragment fragment;
	private final String routerId;

	RouterDetailCallback(RouterListFragment fragment, String flag) {
		this.fragment = fragment;
		routerId = flag;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		fragment.dismissDialog();
		fragment.toast(R.string.network_error);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		RouterDetailBean b = JsonParser
				.parseObject(response.result, RouterDetailBean.class);
		if (b == null) {
			// A body that fails to parse takes the failure path, so the dialog is still hidden and
			// the network-error toast is shown.
			onFailure(null, null);
			return;
		}
		Status s = b.getStatus();
		String rstatus = b.getRstatus();
		fragment.dismissDialog();
		// A null rstatus only closes the dialog. "3" shows the router-not-found text, and "4"
		// shows the Status message, so Status must be present in that case. Any other value opens
		// the detail page.
		if (rstatus != null) {
			if (rstatus.equals("3"))
				fragment.toast(fragment.getResources().getString(
						R.string.router_not_exisit));
			else if (rstatus.equals("4"))
				fragment.toast(s.getMeassage());
			else
				fragment.openDetail(b, routerId);
		}
	}
}
