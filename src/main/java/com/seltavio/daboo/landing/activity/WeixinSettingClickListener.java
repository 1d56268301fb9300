/*
 * Handles the back control according to the current fragment. The settings page closes the
 * activity, and the Bluetooth page returns to the print code page. Any other page goes back to
 * settings without refreshing it.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class WeixinSettingClickListener implements View.OnClickListener {
    final WeixinSetting activity;

    WeixinSettingClickListener(WeixinSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalContext.hideKeyboard(activity.titleView);
        if (activity.currentFragment==activity.settingFragment) {
            activity.finish();
        }else if (activity.currentFragment==activity.bluetoothFragment) {
            activity.showPrintCode("editCode");
        }else {
            // The edit page also finishes when binding failed, yet the lines below still run.
            if (activity.currentFragment==activity.editFragment && activity.settingFragment.bindFailed) {
                activity.finish();
            }
            activity.settingFragment.setRefreshOnShow(false);
            activity.showSettingPage();
        }
    }
}
