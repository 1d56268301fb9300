/*
 * Checks the trimmed email entry before binding. Empty input and a badly formatted address each
 * get their own toast. Only a valid address calls bindEmail.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.text.TextUtils;
import android.view.View;

import com.seltavio.daboo.landing.utils.ValidateUtils;

class BindEmailSubmitListener implements View.OnClickListener {
    final BindEmailActivity activity;

    BindEmailSubmitListener(BindEmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means that input of only spaces counts as empty.
        String email = this.activity.emailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            this.activity.toast(R.string.email_empty);
        } else if (!ValidateUtils.isEmail(email)) {
            this.activity.toast("请输入正确的邮箱格式");
        } else {
            this.activity.bindEmail();
        }
    }
}
