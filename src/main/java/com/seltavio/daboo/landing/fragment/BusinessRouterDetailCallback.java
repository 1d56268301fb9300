/*
 * Handles the router-detail reply for one MAC address on behalf of BusinessRouterListFragment. The
 * progress dialog is dismissed first, and then the fragment either shows a toast or opens the
 * detail screen with that MAC.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessRouterDetailCallback extends RequestCallBack<String> {
    final BusinessRouterListFragment fragment;
    private final String mac;

    BusinessRouterDetailCallback(BusinessRouterListFragment fragment, String mac) {
        this.fragment = fragment;
        this.mac = mac;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.dismissProgress();
        fragment.toast(R.string.ok_bad_network);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgress();
        RouterDetailBean detailBean = JsonParser.parseObject(responseInfo.result,
                RouterDetailBean.class);
        // An unparseable body is treated as a network failure; dismissProgress runs again there
        // but acts only if the dialog is still showing.
        if (detailBean == null) {
            onFailure(null, null);
            return;
        }
        Status status = detailBean.getStatus();
        String rstatus = detailBean.getRstatus();
        // Router state picks the outcome: "3" shows the offline text, "4" shows the server status
        // message, and any other non-null value opens the detail screen. A null state does
        // nothing.
        if (rstatus != null)
            if (rstatus.equals("3"))
                fragment.toast(fragment.getResources().getString(R.string.offline_router_detail));
            else if (rstatus.equals("4"))
                fragment.toast(status.getMeassage());
            else
                fragment.openDetail(detailBean, mac);
    }
}
