/*
 * Applies the result of loading WeChat account info to WeixinSettingFragment. When details exist
 * it fills the name, number, QR, app-id and bind-URL views and clears bindFailed. A network
 * failure or missing details opens the "editName" page through the fragment's listener and sets
 * bindFailed.
 */
package com.seltavio.daboo.landing.fragment;

import android.text.TextUtils;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.WeiXinBean;
import com.seltavio.daboo.landing.entity.WeiXinDetail;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WeixinLoadCallback extends RequestCallBack<String> {

	final WeixinSettingFragment fragment;

	WeixinLoadCallback(WeixinSettingFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.hideLoading();
        fragment.toast(fragment.getActivity().getResources().getString(R.string.network_error));
        fragment.listener.openPage("editName");
        fragment.bindFailed = true;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    	fragment.hideLoading();
    	// obj is dereferenced without a null check, so this path needs the body to parse.
    	WeiXinBean obj = JsonParser.parseObject(responseInfo.result, WeiXinBean.class);
    	WeiXinDetail detail = obj.getWeixinInfo();
    	// The listener gets the whole bean before any views are filled, even when detail is null.
    	fragment.listener.onWeiXinLoaded(obj);
    	
        if (detail != null) {
        	fragment.nameItem.setRightText(detail.getWeixinName());
        	// The raw name, QR URL and bind URL are kept as view tags next to the displayed text.
        	fragment.nameItem.setTag(detail.getWeixinName());
        	fragment.numberItem.setRightText(detail.getWeixinNum());
        	fragment.qrUrlView.setTag(detail.getQrUrl());
        	fragment.appIdItem.setRightText(detail.getAppID());
        	fragment.bindUrlItem.setTag(obj.getBindUrl());
        	
        	// The QR image is requested only for a non-empty URL; its tag is set either way.
        	if(!TextUtils.isEmpty(detail.getQrUrl())) {
        		fragment.showQrCode(detail.getQrUrl());
        	}
        	fragment.bindFailed = false;
        } else {
       	 fragment.listener.openPage("editName");
       	 fragment.bindFailed = true;
        }
    }
}
