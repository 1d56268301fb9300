/*
 * Handles location fixes from the Baidu location client for BaiduMapActivity. While the activity
 * is still locating, each fix updates its coordinates and recentres the map. If the fix carries an
 * address, that address becomes the selected place and the first page of nearby places is loaded.
 * Otherwise a reverse geocode of the fix is started instead.
 */
package com.seltavio.daboo.landing.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.Location;

public class BaiduLocationReceiver implements BDLocationListener {
    final BaiduMapActivity activity;

    public BaiduLocationReceiver(BaiduMapActivity baiduMapActivity) {
        this.activity = baiduMapActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // A network failure only shows the network_dead toast. Coordinates and the map are left
            // unchanged.
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                this.activity.toast(R.string.network_dead);
            } else if (this.activity.isLocating) {
                this.activity.latitude = location.getLatitude();
                this.activity.longitude = location.getLongitude();
                this.activity.currentLatLng = new LatLng(this.activity.latitude, this.activity.longitude);
                this.activity.moveMapTo(this.activity.currentLatLng);
                if (location.hasAddr()) {
                    this.activity.setSelectedPlace(true, new Location(String.valueOf(this.activity.latitude), String.valueOf(this.activity.longitude)), location.getAddrStr(), "", location.getProvince(), location.getCity(), location.getDistrict());
                    this.activity.isLocationPending = false;
                    // pageIndex goes back to 0 so BaiduPlaceSearchTask treats this load as a first
                    // page: it shows the spinner and puts the selected place at the top.
                    this.activity.pageIndex = 0;
                    this.activity.loadPlaces(String.valueOf(this.activity.latitude), String.valueOf(this.activity.longitude), String.valueOf(this.activity.pageIndex), "0");
                    return;
                }
                // Without an address the place comes from a reverse geocode. isCurrentLocation is
                // set for it, as the map-move lookup also does, while the locate button clears it.
                this.activity.isCurrentLocation = true;
                this.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(this.activity.currentLatLng));
            }
        }
    }
}
