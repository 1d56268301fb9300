/*
 * Handles the server reply to a router bind request. The loading dialog is closed on every
 * outcome. The reply's status code then chooses between three results: success, which refreshes
 * the bind list and notifies other screens; a plain error toast; and a session error, which also
 * calls loginFail.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BindRequestCallback extends RequestCallBack<String> {
    final BindActivity activity;
    /**
     * MAC of the router being bound. On success it is compared with the activity's own macAddress.
     */
    private final String mac;

    BindRequestCallback(BindActivity activity, String mac) {
        super();
        this.activity = activity;
        this.mac = mac;
    }

    @Override
    public void onFailure(HttpException exception, String s) {
        this.activity.dismissLoadingDialog();
        this.activity.toast(R.string.connection_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.dismissLoadingDialog();
        JSONObject status = JSON.parseObject(responseInfo.result).getJSONObject("status");
        String code = status.getString("code");
        String meassage = status.getString("meassage");
        // A reply with an empty code or an empty message shows nothing.
        if (!code.isEmpty() && !meassage.isEmpty()) {
            if ("1".equals(code)) {
                this.activity.toast(R.string.text_state_binded);
                this.activity.bindListFragment.setNeedsReload(true);
                // Binding the router the device is on hides the content layout. The comparison
                // ignores letter case.
                if (this.mac.equalsIgnoreCase(this.activity.macAddress)) {
                    this.activity.contentLayout.setVisibility(View.GONE);
                }
                this.activity.showBindListFragment();
                // The broadcast asks listeners to refresh the business detail view.
                this.activity.sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshBusinessDetail"));
            } else if ("-1".equals(code)) {
                this.activity.toast(meassage);
            } else if ("-2".equals(code) || "-3".equals(code)) {
                this.activity.toast(meassage);
                this.activity.loginFail(this.activity.context, null);
            } else {
                this.activity.toast(meassage);
            }
        }
    }
}
