/*
 * Turns the results of area loading into UI on the handler's thread. A what of 0 shows a
 * network-error toast, and 2 toasts the text in obj. A what of 1 with arg1 equal to 2 parses the
 * JSON in obj into the province, city or area list, chosen by the activity's selectedCount, and
 * then shows the matching fragment.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Handler;
import android.os.Message;

import com.seltavio.daboo.landing.R;

class AreaChooseHandler extends Handler {

    final AreaChooseActivity activity;

    AreaChooseHandler(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed first for every message, including what values that no
        // case handles.
        activity.dismissLoadingDialog();
        switch (msg.what) {
            case 0:
                // 加载省市区失败
                activity.toast(activity.getResources().getString(R.string.tip_network_error));
                break;
            case 1:
                if (msg.arg1 == 2) {
                    if (activity.selectedCount == 0) {
                        // Only cities and areas are cleared before they are refilled; new
                        // provinces are appended to the list as it stands.
                        activity.provinces.addAll(activity.parseBankCards((String) msg.obj));
                        activity.showProvinceFragment();
                    } else if (activity.selectedCount == 1) {
                        activity.cities.clear();
                        activity.cities.addAll(activity.parseBankCards((String) msg.obj));
                        activity.showCityFragment();
                    } else if (activity.selectedCount == 2) {
                        activity.areas.clear();
                        activity.areas.addAll(activity.parseBankCards((String) msg.obj));
                        activity.showAreaFragment();
                    }
                }
                break;
            case 2:
                // 显示错误信息
                activity.toast((String) msg.obj);
                break;
        }
    }
}
