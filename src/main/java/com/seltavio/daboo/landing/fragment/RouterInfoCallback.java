/*
 * Handles the router info response for RouterCheckFragment and tags the parsed result with the MAC
 * that was queried.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RouterInfoCallback extends RequestCallBack<String> {
	final RouterCheckFragment fragment;
	private final String mac;
	
	RouterInfoCallback(RouterCheckFragment fragment, String mac) {
		this.fragment = fragment;
		this.mac = mac;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Both paths dismiss the loading dialog before doing anything else.
		fragment.dismissLoading();
		fragment.toast(fragment.getActivity().getString(R.string.network_fail));
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		  fragment.dismissLoading();
		  
		  RouterDetailBean r = JsonParser.parseObject(response.result, RouterDetailBean.class);
          // The MAC sent in the request is stored on the result, which saveHistory needs for
          // matching.
          if (r != null)
        	  r.setMac(mac);
          
          if (r != null && r.getStatus().getCode().equals("0")) {
        	  String q = r.getRstatus();
        	  
        	  // With status "0", an rstatus of "3" or "4" only shows a toast. Any other non-null
        	  // rstatus saves history and then opens the detail screen, and a null rstatus does
        	  // nothing.
        	  if ("3".equals(q)) {
        		  fragment.toast(fragment.getResources().getString(R.string.yundie_not_exist));
        	  } else if ("4".equals(q)) {
        		  fragment.toast("您输入的云碟格式不正确");
        	  } else if (q != null) {
        		  fragment.saveHistory(r);
        		  fragment.openDetail(r, mac);
        	  }
          } else {
        	  fragment.toast("无法获取云碟信息");
          }
	}
}
