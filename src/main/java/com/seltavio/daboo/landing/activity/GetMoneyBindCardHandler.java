/*
 * Handles replies for the bound-card lookup and for withdrawal. Every message first dismisses the
 * loading indicator. Then what 1 shows the bound card (arg1 2) or confirms a withdrawal (arg1 0),
 * what 2 toasts a server message or shows the failure dialog, and what 5 toasts the text.
 */
package com.seltavio.daboo.landing.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;

class GetMoneyBindCardHandler extends Handler{
	
	final GetMoneyActivity owner;
	GetMoneyBindCardHandler(GetMoneyActivity owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		Log.i("boundCard", msg.obj == null ? "nothing" : (String) msg.obj);
		owner.dismissLoading();
		switch (msg.what) {
		case 0:
			owner.toast(owner.getResources().getString(R.string.net_error));
			break;
		case 1:
			if(msg.arg1 == 2) {
				// The response is committed to preferences, then read back from the same key and
				// parsed into the owner's proxyUser.
				SharedPreferences.Editor prefEditor = owner.application.getPreferences().edit();
				prefEditor.putString("", (String) msg.obj);
				prefEditor.commit();
				owner.proxyUser = JsonParser.parseObject(owner.application.getPreferences().getString("", ""), ProxyUser.class);
				owner.nameView.setText(owner.proxyUser.getTruename());
				owner.bankView.setText(owner.proxyUser.getBank());
				String cardNumber = owner.proxyUser.getBankNO();
				// The card tail is the last four characters, so "6222001234" shows 1234; a number
				// of four or fewer characters is shown whole.
				if(cardNumber.length()<=4){
					owner.cardTailView.setText("（尾号：" + cardNumber + "）");
				}else{
					owner.cardTailView.setText("（尾号：" + cardNumber.substring(cardNumber.length()-4, cardNumber.length()) + "）");	
				}
			} else if(msg.arg1 == 0) {
				owner.toast("提现成功");
				owner.showDialog("1");
			}
			
			break;
		case 2:
			if(msg.arg2 == 2) {
				owner.toast((String)msg.obj);
			} else if(msg.arg1 == 0) {
				owner.showDialog("0");
			}
			break;
		case 5:
			owner.toast((String) msg.obj);
			break;
		default:
			break;
		}
	}

}
