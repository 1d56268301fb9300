/*
 * Back-button handler for the multi-level area picker: it lowers the activity's selection count,
 * empties the shown areas, and then either closes the screen or goes back to the province or city
 * fragment.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class AreaChooseBackClickListener implements View.OnClickListener {

    final AreaChooseActivity activity;

    AreaChooseBackClickListener(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //关闭之前将选中的计数减少
        activity.selectedCount--;
        activity.areas.clear();
        if(activity.selectedCount < 0) {//退回选择页面
            activity.selectedCards.clear();
            activity.finish();
        }else if(activity.selectedCount == 0){//退回省选择
            // Example: on the city step with selectedCount 1, a press makes it 0, drops the first
            // chosen card if present and shows provinces again; counts of 2 or more after the
            // decrement only clear the areas.
            if(activity.selectedCards.size() > 0){
                activity.selectedCards.remove(0);
            }
            activity.showProvinceFragment();
        }else if(activity.selectedCount == 1){//退回市选择
            if(activity.selectedCards.size() > 1){
                activity.selectedCards.remove(1);
            }
            activity.showCityFragment();
        }
    }
}
