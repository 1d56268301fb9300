/*
 * Opens BusinessAdd in edit mode for the loaded business, passing isEdit as true and the bean as
 * the mInfo parcelable.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.proxy.activity.BusinessAdd;

/**
 * “编辑商家”按钮点击事件监听
 */
class BusinessEditClickListener implements View.OnClickListener {

    final BusinessDetail detail;

    BusinessEditClickListener(BusinessDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View arg0) {
        // Editing needs a loaded bean with a non-empty business ID. Before the detail request
        // succeeds, or when the reply has no ID, the click only shows a load-failed toast.
        if (detail.businessInfo != null && !TextUtils.isEmpty(detail.businessInfo.getBusinessID())) {
            Intent intent = new Intent(detail.context, BusinessAdd.class);
            Bundle b = new Bundle();
            b.putBoolean("isEdit", true);
            b.putParcelable("mInfo", detail.businessInfo);
            intent.putExtras(b);
            detail.startActivity(intent);
        } else {
            detail.toast(R.string.tip_data_load_failed);
        }
    }
}
