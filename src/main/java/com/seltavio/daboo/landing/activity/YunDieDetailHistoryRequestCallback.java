/*
 * Handles the reply to a device-detail lookup made from the history screen. The progress indicator
 * is closed on every outcome. A parsed reply with status 0 opens the detail view and saves it to
 * history. The exceptions are rstatus 3, which shows the not-found toast, and rstatus 4, which
 * toasts the server message.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class YunDieDetailHistoryRequestCallback extends RequestCallBack<String> {
    final YunDieDetailHistoryActivity activity;
    /**
     * MAC the lookup was made for. It is set on the parsed bean so that the detail view and the
     * history entry carry it.
     */
    private final String mac;

    YunDieDetailHistoryRequestCallback(YunDieDetailHistoryActivity activity, String mac) {
        super();
        this.activity = activity;
        this.mac = mac;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        this.activity.dismissProgress();
        this.activity.toast(this.activity.getResources().getString(R.string.request_failed));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.dismissProgress();
        RouterDetailBean detail = JsonParser.parseObject(responseInfo.result, RouterDetailBean.class);
        if (detail == null) {
            this.activity.toast("无法获取云碟信息");
            return;
        }
        detail.setMac(this.mac);
        Status status = detail.getStatus();
        // A non-zero status code gets the same could-not-fetch toast as an unparsable reply.
        if (status.getCode().equals("0")) {
            String reStatus = detail.getRstatus();
            // A null rstatus with status 0 shows nothing at all.
            if (reStatus != null) {
                if (reStatus.equals("3")) {
                    this.activity.toast(this.activity.getResources().getString(R.string.yundie_not_found));
                } else if (reStatus.equals("4")) {
                    this.activity.toast(status.getMeassage());
                } else {
                    this.activity.openDetail(detail);
                    this.activity.saveHistory(detail);
                }
            }
        } else {
            this.activity.toast("无法获取云碟信息");
        }
    }
}
