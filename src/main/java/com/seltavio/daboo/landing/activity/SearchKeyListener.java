package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

    final EmployeeActivity activity;

    SearchKeyListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //键盘上的搜索键和回车键
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            String searchWord = activity.searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(searchWord)) {
                //执行搜索
                activity.search(searchWord);
            } else {
                activity.toast(2131361895);
            }
        }
        return false;
    }
}
