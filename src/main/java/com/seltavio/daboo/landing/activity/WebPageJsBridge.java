/*
 * Lets page script report a login result as JSON. Status code "1" marks the session logged in,
 * stores the user, closes the screen and toasts success. Any other code toasts the message from
 * the reply.
 */
package com.seltavio.daboo.landing.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.User;

class WebPageJsBridge {

    Activity context;

    final WebPageActivity activity;

    public WebPageJsBridge(WebPageActivity activity, Activity om) {
        this.activity  = activity;
        context = om;
    }

    @JavascriptInterface
    public void login(String infoJson) {
        User loginInfo = JsonParser.parseObject(infoJson, User.class);
        if ("1".equals(loginInfo.getStatus().getCode())) {
            activity.session.isLogin = true;
            activity.session.setUser(loginInfo);
            activity.finish();
			activity.toast(R.string.login_success);
        } else {
            activity.toast(loginInfo.getStatus().getMeassage());
        }

    }
}
