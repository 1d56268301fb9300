/*
 * Dispatches the map's three control buttons by identity. zoomInButton recenters on the last saved
 * location, zoomOutButton zooms out one level, and locateButton zooms in one level.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.seltavio.daboo.landing.R;

/**
 * 地图定位及缩放按钮点击
 */
class MapControlClickListener implements View.OnClickListener {

    final BusinessDetailMap map;

    MapControlClickListener(BusinessDetailMap map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(map.zoomInButton)) {   // 回到当前位置
            // Clearing locating makes the next location fix move the camera to the user instead of
            // the target.
            map.locating = false;
            map.moveCamera(new LatLng(Double.valueOf(map.globalContext.getLatitude()), Double.valueOf(map.globalContext.getLongitude())));
            // A fresh fix is requested only when the saved one is more than 60000 ms (one minute)
            // old and the client is not already started.
            if (System.currentTimeMillis() - map.globalContext.getLocationTime() > 60000 &&
                    !map.locationClient.isStarted()) {
                map.locationClient.start();
                map.locationClient.requestLocation();
            }
        } else if (v.equals(map.zoomOutButton)) {   // 地图缩小
            map.zoomLevel = map.baiduMap.getMapStatus().zoom;
            // The level must stay above 3 after the step. From 5.5 it goes to 4.5, but from 4.0
            // the result 3.0 is refused with a toast.
            if (map.zoomLevel - 1.0f > 3.0f) {
                map.zoomLevel = map.zoomLevel - 1.0f;
            } else {
                map.toast(R.string.map_scale_min);
                return;
            }
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.zoomTo(map.zoomLevel);
            map.baiduMap.animateMapStatus(mMapStatusUpdate);
        } else if (v.equals(map.locateButton)) {    // 地图放大
            map.zoomLevel = map.baiduMap.getMapStatus().zoom;
            // Zooming in must stay below 19: 17.5 goes to 18.5, but 18.0 would reach 19.0 and is
            // refused.
            if (map.zoomLevel + 1.0f < 19.0f) {
                map.zoomLevel = map.zoomLevel + 1.0f;
            } else {
                map.toast(R.string.map_scale_max);
                return;
            }
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.zoomTo(map.zoomLevel);
            map.baiduMap.animateMapStatus(mMapStatusUpdate);
        }
    }
}
