/*
 * Handles the server reply after a feedback submission from FeedBackActivity. Both callbacks first
 * close the loading dialog. The result then shows as a toast built from string resources.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedBackSubmitCallback extends RequestCallBack<String> {

    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissDialog();
        activity.toast(activity.context.getResources().getString(
                R.string.request_failed));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissDialog();
        SaveSuccessEntity entity = JsonParser.parseObject(responseInfo.result, SaveSuccessEntity.class);
        // Only status code 1 counts as success and closes the form; a null parse or any other code
        // keeps the screen open with the typed text still in place.
        if (entity != null && entity.getStatus().getCode().equals("1")) {
            activity.toast(activity.context.getResources().getString(R.string.submit_succeed));
            activity.finish();
        } else {
            activity.toast(activity.context.getResources().getString(R.string.submit_failed));
        }
    }
}
