/*
 * Relabels the action text with the edit string before switching to the page keyed "editName".
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

import com.seltavio.daboo.landing.R;

class WeixinNameEditListener implements View.OnClickListener {
    final WeixinSetting activity;

    WeixinNameEditListener(WeixinSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionText.setText(R.string.edit);
        activity.openPage("editName");// 跳转到编辑公众号名称界面进行编辑
    }
}
