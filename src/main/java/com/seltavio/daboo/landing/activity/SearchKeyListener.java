/*
 * Key listener for the employee search box that runs activity.search with the trimmed text when
 * Search or Enter is pressed down. Empty input shows a toast instead.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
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
                activity.toast(R.string.search_keyword_empty);
            }
        }
        // Returning false leaves every key event unconsumed, so the view still handles Search and
        // Enter itself after the search starts.
        return false;
    }
}
