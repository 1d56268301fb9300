/*
 * Finishes the city chooser on click; it does not call returnSelectedLocation.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class CityChooseCloseListener implements View.OnClickListener {

    final CityChoose choose;

    CityChooseCloseListener(CityChoose choose) {
        this.choose = choose;
    }

    public void onClick(View v) {
        choose.finish();
    }
}
