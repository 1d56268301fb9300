/*
 * Nav button handler whose target depends on the visible fragment. The detail fragment opens
 * QuestionActivity, the feedback fragment opens FeedBackActivity, and any other fragment does
 * nothing.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class YunDieDetailNavListener implements View.OnClickListener {
    final YunDieDetailActivity activity;

    YunDieDetailNavListener(YunDieDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentFragment == this.activity.yudieDetailFragment) {
            Intent intent = new Intent(this.activity.mContext, QuestionActivity.class);
            this.activity.startActivity(intent);
        } else if (this.activity.currentFragment == this.activity.feedBackFragment) {
            Intent intent = new Intent(this.activity.mContext, FeedBackActivity.class);
            // The device MAC this activity was started with is forwarded under the rmac extra.
            intent.putExtra("rmac", this.activity.getIntent().getStringExtra("mac"));
            this.activity.startActivity(intent);
        }
    }
}
