/*
 * Handles the reply to handing a salesman's merchants over to another salesman. Both callbacks
 * first close the loading dialog. On status code 1, a turn action goes back to the detail
 * fragment. A leave action instead broadcasts the employee refresh action and closes the screen.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.content.Intent;

import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.seltavio.daboo.landing.entity.Status;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TurnCallback extends RequestCallBack<String> {

    final EmployeeDetailActivity activity;

    TurnCallback(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissDialog();
        activity.toast(activity.getResources().getString(R.string.get_data_failed));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissDialog();
        SaveSuccessEntity entity = JsonParser.parseObject(responseInfo.result, SaveSuccessEntity.class);
        if (entity == null) {
            activity.toast("\u79fb\u4ea4\u5931\u8d25");
            return;
        }
        Status status = entity.getStatus();
        // The server message is toasted for every parsed reply, followed by a second toast with a
        // fixed success or failure text.
        activity.toast(status.getMeassage());
        if (status.getCode().equals("1")) {
            activity.toast("\u79fb\u4ea4\u6210\u529f");
            // Any action other than "turn" or "leave" gets only the toasts on success.
            if (activity.action.equals("turn")) {
                activity.showDetailFragment();
            } else if (activity.action.equals("leave")) {
                Intent intent = new Intent("com.daboo.landing.refreshEmployee");
                activity.sendBroadcast(intent);
                activity.finish();
            }
        } else {
            activity.toast("\u79fb\u4ea4\u5931\u8d25");
        }
    }
}
