/*
 * Click handler that starts a reverse geocode of the activity's stored coordinates, or asks the
 * user to wait while no position is known yet.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class BaiduMapLocateClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    BaiduMapLocateClickListener(BaiduMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exact zeros for both values stand for the not-yet-located state, so a position of 0.0,
        // 0.0 gives the wait toast.
        if (this.activity.latitude == 0 && this.activity.longitude == 0) {
            this.activity.toast(R.string.map_locating_wait);
        } else {
            this.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(this.activity.latitude, this.activity.longitude)));
            this.activity.isCurrentLocation = false;
        }
    }
}
