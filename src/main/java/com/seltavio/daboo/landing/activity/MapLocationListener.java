/*
 * Receives location fixes for the business map, ignoring a null location. A network-exception fix
 * only shows an error toast. Any other fix becomes myLatLng, is saved in the global context with
 * the current time, and redraws both markers.
 */
package com.seltavio.daboo.landing.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.seltavio.daboo.landing.R;

/**
 * 百度地图定位监听
 */
public class MapLocationListener implements BDLocationListener {

    final BusinessDetailMap map;

    public MapLocationListener(BusinessDetailMap map) {
        this.map = map;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                map.toast(R.string.location_error);
            } else {
                map.myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                map.globalContext.saveLocation(String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()), System.currentTimeMillis());
                // The target point is built from targetLat and targetLng on the first fix only,
                // and is reused after that.
                if (map.targetLatLng == null) {
                    map.targetLatLng = new LatLng(map.targetLat, map.targetLng);
                }
                map.showMarkers(map.targetLatLng, map.myLatLng);
                // locating chooses where the camera goes: to the target while it is set, otherwise
                // to the user's own position.
                if (map.locating) {
                    map.moveCamera(map.targetLatLng);
                } else {
                    map.moveCamera(map.myLatLng);
                }
            }
        }
    }
}
