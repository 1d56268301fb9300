/*
 * Applies the outcome of a bind-card request, posted as a Message whose what is the result code
 * and whose obj is the response text. Code 0 reports failure. Code 1 stores the returned user JSON
 * in session preferences and shows the bound or unbound card view based on it. Code 2 shows the
 * bound card and toasts the message text.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;

class BindCardHandler extends Handler {
    final BindCardActivity activity;

    BindCardHandler(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String data;
        // A null obj is replaced only for the log line. Cases 1 and 2 still read msg.obj itself.
        if (msg.obj == null) {
            data = "nothing";
        } else {
            data = (String) msg.obj;
        }
        Log.i("boundCard", data);
        // The loading indicator is dismissed for every code, including codes the switch ignores.
        this.activity.dismissLoading();
        switch (msg.what) {
            case 0: {
                this.activity.toast(this.activity.getResources().getString(R.string.request_failed));
                break;
            }
            case 1: {
                // The reply is committed first and then read back under the same key, so proxyUser
                // matches what is stored.
                SharedPreferences.Editor editor = this.activity.application.getSessionPrefs().edit();
                editor.putString("", (String) msg.obj);
                editor.commit();
                this.activity.proxyUser = JsonParser.parseObject(this.activity.application.getSessionPrefs().getString("", ""), ProxyUser.class);
                // A card counts as bound only when isBank is "1" and a real name is present.
                if (this.activity.proxyUser.getIsBank().equals("1") && !TextUtils.isEmpty(this.activity.proxyUser.getTruename())) {
                    this.activity.showBoundCard();
                } else {
                    this.activity.showUnbindCard("unbind");
                }
                break;
            }
            case 2: {
                this.activity.showBoundCard();
                this.activity.toast((String) msg.obj);
                break;
            }
        }
    }
}
