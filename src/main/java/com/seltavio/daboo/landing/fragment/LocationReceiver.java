/*
 * Handles location fixes started by BusinessListFragment.startLocation and decides how the list
 * gets its first city and its first refresh.
 */
package com.seltavio.daboo.landing.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.seltavio.daboo.landing.R;

/**
 * 业务列表定位结果的回调
 */
public class LocationReceiver implements BDLocationListener {

    final BusinessListFragment owner;

    public LocationReceiver(BusinessListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix or a network failure only ends the pull-down header; no list query is sent.
        if (null == location) {
            owner.listContainer.onPullDownRefreshComplete();
            return;
        }

        if (location.getLocType() == BDLocation.TypeNetWorkException) {
            owner.listContainer.onPullDownRefreshComplete();
            owner.toast(R.string.date_connect_ofail);
            return;
        }

        // The latitude and longitude are saved with the current time. With an address, the city is
        // set and a refresh follows; otherwise the fragment's geocoder is asked, and its callback
        // sets the city and refreshes.
        owner.application.saveLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), System.currentTimeMillis());
        if (location.hasAddr()) {
            owner.application.setCity(location.getCity());
            owner.listContainer.doPullRefreshing(false, 500L);
        } else {
            owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
