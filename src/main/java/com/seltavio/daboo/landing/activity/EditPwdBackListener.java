/*
 * Handles the back button of the password screen.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;

class EditPwdBackListener implements View.OnClickListener {

    final EditPwdActivity activity;

    EditPwdBackListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //查看是否是找回密码或首次设置密码，跳转到登陆页面
        if ("find_pwd".equals(activity.status) || "set_pwd".equals(activity.status)) {
            Intent intent = new Intent(activity, UserValidationActivity.class);
            intent.putExtra("intentType", "intentLogin");
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
