/*
 * Reads the tapped row's selectArea TextView, taking its text as locationName and its tag as
 * locationId.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

// 省市区列表每一项的点击事件监听
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityChoose choose;

    CityItemClickListener(CityChoose choose) {
        this.choose = choose;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        TextView text = (TextView) arg1.findViewById(R.id.selectArea);
        choose.locationName = text.getText().toString();
        choose.locationId = (String) text.getTag();
        // A name containing 市 (city) ends the choice at once. Otherwise selectedIndex rises by one
        // per tap: at 0 it becomes 1 and the children load from the cache; at 1 it becomes 2 and
        // the choice is returned.
        if (choose.locationName.contains("市")) {
            choose.returnSelectedLocation();
        } else {
            choose.selectedIndex++;
            if (choose.selectedIndex > 1) {
                // 返回列表选择结果
                choose.returnSelectedLocation();
            } else {
                choose.loadCachedAreas((String) text.getTag());
            }
        }
    }
}
