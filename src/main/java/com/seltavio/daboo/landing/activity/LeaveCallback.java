/*
 * Handles the reply to a leave request from EmployeeDetailActivity. Both callbacks first close the
 * loading dialog. On status code 1 it toasts, sends a refresh broadcast and closes the screen.
 * Otherwise it toasts a fixed failure text.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.content.Intent;

import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LeaveCallback extends RequestCallBack<String> {

    final EmployeeDetailActivity activity;

    LeaveCallback(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissDialog();
        activity.toast(R.string.get_data_failed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissDialog();
        SaveSuccessEntity entity = JsonParser.parseObject(responseInfo.result, SaveSuccessEntity.class);
        if (entity != null && entity.getStatus().getCode().equals("1")) {
            activity.toast("\u79bb\u804c\u64cd\u4f5c\u6210\u529f");
            // Anything registered for this action string receives the broadcast before the screen
            // closes; TurnCallback sends the same action after a completed leave.
            Intent intent = new Intent("com.daboo.landing.refreshEmployee");
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            activity.toast("\u79bb\u804c\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u6216\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
        }
    }
}
