/*
 * Handles the navigation popup's buttons by view ID. walk hands a walking route to the Baidu Map
 * app, drive hands a route to the app with package com.autonavi.minimap, and bus only closes the
 * popup. Each app branch first checks that its app is installed and shows a toast if not. Both
 * routes run from myLatLng to targetLatLng, which MapLocationListener sets.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seltavio.daboo.landing.R;

import java.net.URISyntaxException;

class MapNavigationClickListener implements View.OnClickListener {

    final BusinessDetailMap map;

    MapNavigationClickListener(BusinessDetailMap map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.walk:  // 百度地图
                if (map.isBaiduMapInstalled(map.context, "com.baidu.BaiduMap")) {
                    try {
                        // 我的位置名称
                        String fromStr = "我的位置";
                        // 终点名称
                        String toStr = "终点";
                        String mode = "walking"; // 出行方式
                        String type = "bd09ll"; // 坐标类型
                        // The URI carries both points as latitude,longitude with coord_type
                        // bd09ll, mode walking and fixed names for the two ends. Intent.getIntent
                        // reads the #Intent;scheme=bdapp;package= suffix to aim the intent at that
                        // package.
                        String intentStr = "intent://map/direction?origin=name:" + fromStr +
                                "|latlng:" + map.myLatLng.latitude + "," + map.myLatLng.longitude +
                                "&destination=latlng:" + map.targetLatLng.latitude + "," +
                                map.targetLatLng.longitude + "|name:" + toStr + "&mode=" + mode +
                                "&coord_type=" + type + "&src=yourCompanyName|yourAppName#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end";
                        Intent intent = Intent.getIntent(intentStr);
                        map.startActivity(intent);
                        map.dismissNavPopup();
                    } catch (URISyntaxException e) {
                        map.toast(R.string.map_error);
                    }
                } else {
                    map.toast(R.string.baidu_map_not_installed);
                }
                break;
            case R.id.drive:  // 高德地图
                if (map.isAmapInstalled(map.context, "com.autonavi.minimap")) {
                    try {
                        // Both points first go through BusinessDetailMap.convertCoordinate; index
                        // 0 of each result is used as the latitude and index 1 as the longitude in
                        // the route URI.
                        double[] gaodePoint = BusinessDetailMap.convertCoordinate(map.targetLatLng.latitude,
                                map.targetLatLng.longitude);
                        double[] myGaodePoint = BusinessDetailMap.convertCoordinate(map.myLatLng.latitude,
                                map.myLatLng.longitude);
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("androidamap://route?sourceApplication=softname&slat=" + myGaodePoint[0] + "&slon=" +
                                        myGaodePoint[1] + "&sname=我的位置&dlat=" +
                                        gaodePoint[0] + "&dlon=" +
                                        gaodePoint[1] + "&dname=目的地&dev=0&m=0&t=4&showType=1"));
                        // setPackage limits the VIEW intent to that one app, so no other handler
                        // of the scheme is offered.
                        intent.setPackage("com.autonavi.minimap");
                        map.startActivity(intent);
                        map.dismissNavPopup();
                    } catch (Exception e) {
                        map.toast(R.string.map_error);
                    }
                } else {
                    map.toast(R.string.gaode_map_not_installed);
                }
                break;
            case R.id.bus: // 取消
                map.dismissNavPopup();
                break;
            default:
                break;
        }
    }
}
