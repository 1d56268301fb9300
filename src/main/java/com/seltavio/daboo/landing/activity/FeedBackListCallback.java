/*
 * Fills FeedBackListActivity with the feedback history returned by the server. Both callbacks
 * first close the loading dialog. A transport failure shows a request-failed toast. On status code
 * 1 the activity's feedBackList is replaced with the reply's data and the adapter is notified to
 * redraw.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.view.Gravity;
import android.view.View;

import com.seltavio.daboo.landing.entity.BaseFeedBackBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedBackListCallback extends RequestCallBack<String> {

    final FeedBackListActivity activity;

    FeedBackListCallback(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissDialog();
        activity.toast(R.string.request_failed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissDialog();
        BaseFeedBackBean baseFeedBackBean = JsonParser.parseObject(responseInfo.result, BaseFeedBackBean.class);

        if (baseFeedBackBean != null && baseFeedBackBean.getStatus().getCode().equals("1")) {
            activity.emptyView.setVisibility(View.VISIBLE);
            // countView shows the created value of the first entry, so a code 1 reply must carry
            // at least one item or get(0) throws.
            activity.countView.setText(baseFeedBackBean.getData().get(0).getCreated());
            activity.feedBackList.clear();
            activity.feedBackList.addAll(baseFeedBackBean.getData());
            activity.adapter.notifyDataSetChanged();
        } else if (baseFeedBackBean != null && baseFeedBackBean.getStatus().getCode().equals("-1")) {
            // Code -1 puts a fixed centered message into the empty view and leaves the list
            // untouched; a null parse or any other code changes nothing on screen.
            activity.emptyView.setText("\u60a8\u8fd8\u672a\u53cd\u9988\u5f02\u5e38\u4fe1\u606f");
            activity.emptyView.setGravity(Gravity.CENTER);
        }
    }
}
