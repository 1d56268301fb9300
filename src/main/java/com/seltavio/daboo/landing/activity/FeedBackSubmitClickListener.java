/*
 * Submit-button handler for the feedback form that checks the typed text and network state before
 * calling submitException on the activity. Empty content and a missing network each show a toast,
 * and nothing is sent.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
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
            activity.toast(R.string.feedback_content_empty);
        } else if (NetworkUtils.isNetworkAvailable(activity.context)) {
            // The text is sent untrimmed, so content made only of spaces passes the emptiness
            // check; routeMac is passed exactly as stored on the activity.
            activity.submitException(activity.routeMac, content);
        } else {
            activity.toast(R.string.network_not_connected);
        }
    }
}
