/*
 * Watches edits in the employee search box. It keeps the text from before each change, shows the
 * clear button only while the box holds text, and closes the drop-down on every change. If an edit
 * fails NetworkUtils.isValidInput, it puts the earlier text back.
 */
package com.seltavio.daboo.landing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seltavio.daboo.landing.utils.NetworkUtils;

class SearchTextWatcher implements TextWatcher {

    final EmployeeActivity activity;

    /**
     * Snapshot taken in beforeTextChanged and used to roll back an invalid edit.
     */
    String previousText;

    SearchTextWatcher(EmployeeActivity activity) {
        this.activity = activity;
        previousText = "";
    }

    @Override
    public void afterTextChanged(Editable s) {
        //关闭搜索下拉
        activity.searchInput.dismissDropDown();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            //隐藏删除按钮
            activity.clearButton.setVisibility(View.GONE);
        } else {
            //显示删除按钮
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        //隐藏搜索下拉
        activity.searchInput.dismissDropDown();
        activity.searchInput.setClickable(true);
        //输入不合法时恢复之前的内容
        if (!NetworkUtils.isValidInput(s.toString())) {
            // Example: with previousText "ab", typing at index 2 a character that isValidInput
            // rejects restores "ab" and puts the caret at 2; setText fires this watcher again,
            // this time with the earlier text.
            activity.searchInput.setText(previousText);
            activity.searchInput.setSelection(start);
        }
    }
}
