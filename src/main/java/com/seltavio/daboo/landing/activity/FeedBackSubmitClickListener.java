package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.view.View;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class FeedBackSubmitClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            activity.toast(2131361981);
        } else if (NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.submitException(activity.routeMac, content);
        } else {
            activity.toast(2131361906);
        }
    }
}
