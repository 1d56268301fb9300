/*
 * Shows each password field's clear icon only while that field holds text.
 */
package com.seltavio.daboo.landing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditPwdTextWatcher implements TextWatcher {

    final EditPwdActivity activity;

    EditPwdTextWatcher(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * All three fields are checked after any change, not just the edited one, so one watcher can
     * serve every field; the Editable argument is ignored.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        // 输入框有内容，显示清除图标
        if (!activity.oldPasswordEdit.getText().toString().equals("")) {
            activity.clearOldIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearOldIcon.setVisibility(View.GONE);
        }
        // The new-password field controls the icon named clearBothIcon.
        if (!activity.newPasswordEdit.getText().toString().equals("")) {
            activity.clearBothIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearBothIcon.setVisibility(View.GONE);
        }
        if (!activity.confirmPasswordEdit.getText().toString().equals("")) {
            activity.clearConfirmIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearConfirmIcon.setVisibility(View.GONE);
        }
    }
}
