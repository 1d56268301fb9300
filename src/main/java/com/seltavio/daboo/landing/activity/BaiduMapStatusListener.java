/*
 * Follows map moves for BaiduMapActivity. Each finished move stores the map centre as the
 * activity's latitude and longitude and clears isEditMode. If the move started outside edit mode,
 * a reverse geocode of the centre also starts and is marked as a current-location lookup.
 */
package com.seltavio.daboo.landing.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class BaiduMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final BaiduMapActivity activity;

    BaiduMapStatusListener(BaiduMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        LatLng target = status.target;
        this.activity.latitude = target.latitude;
        this.activity.longitude = target.longitude;
        this.activity.isEditMode = false;
        if (this.activity.isLocationPending) {
            // pageIndex goes back to 0 so the next place search counts as a first page.
            this.activity.pageIndex = 0;
            this.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
            this.activity.isCurrentLocation = true;
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // Edit mode is read at the start of a move and cleared at its finish, so setting it
        // exempts only the next move from a lookup.
        if (this.activity.isEditMode) {
            this.activity.isLocationPending = false;
        } else {
            this.activity.isLocationPending = true;
        }
    }
}
