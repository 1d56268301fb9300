/*
 * Finishes the detail screen, first broadcasting the refreshData action if the data changed, so
 * that receivers of that action can reload.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

/**
 * 返回按钮点击事件监听
 */
class BusinessDetailCloseListener implements View.OnClickListener {

    final BusinessDetail detail;

    BusinessDetailCloseListener(BusinessDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View arg0) {
        if (detail.dataChanged) {
            detail.sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshData"));
        }
        detail.finish();
    }
}
