/*
 * Handles the reply to a lookup for one MAC address. Both outcomes dismiss the activity's dialog
 * first, and a parsed reply gets the queried MAC attached. With status "0", rstatus "3" or "4"
 * shows a toast; other values save the reply to history and open the detail screen. A parse
 * failure or other status shows a generic error.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class YunDieCheckCallback extends RequestCallBack<String> {

	final YunDieCheckActivity activity;
	private final String routerMac;

	YunDieCheckCallback(YunDieCheckActivity activity, String routerMac) {
		this.activity = activity;
		this.routerMac = routerMac;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		activity.dismissDialog();
		activity.toast(R.string.no_locate_result); // 没有定位到
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissDialog();
		RouterDetailBean routerResponse = JsonParser.parseObject(
				responseInfo.result, RouterDetailBean.class);
		if (routerResponse != null) {
			// Set before any branch, so the history entry and detail screen carry the MAC that was
			// queried.
			routerResponse.setMac(routerMac);
		}

		if (routerResponse != null && routerResponse.getStatus().getCode().equals("0")) {// 接口返回成功
			String resultStaus = routerResponse.getRstatus(); // 成功时会有这个
																// status
			if (resultStaus != null) {
				if (resultStaus.equals("3")) { // 不存在
					activity.toast(activity.getResources().getString(
							R.string.scan_yundie_not_exists));
				} else if (resultStaus.equals("4")) { // 格式错误
					activity.toast("云碟格式不正确");
				} else { // 正常出现结果、展示详情

					activity.saveHistory(routerResponse); // 将查询结果保存为历史记录

					activity.openDetail(routerResponse, routerMac);

				}
			}
		} else {
			activity.toast(activity.getResources().getString(
					R.string.scan_yundie_error));
		}
	}
}
