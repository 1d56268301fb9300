/*
 * Focus listener for the employee screen that shows the soft keyboard on the view when it gains
 * focus and hides it through the view's window token when focus is lost.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class FocusKeyboardListener implements View.OnFocusChangeListener {

    final EmployeeActivity activity;

    FocusKeyboardListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputMethodManager.showSoftInput(v, 0);
        } else {
            activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
