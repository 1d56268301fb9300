/*
 * Sends results of the account query to the withdrawal screen. When what is 0, it toasts a network
 * error. When what is 1 and arg1 is 0, it parses the JSON body into the owner's balance and
 * withdrawal limits. When what is 2, it logs and toasts the message text.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;

class GetMoneyAccountHandler extends Handler {
	
	final GetMoneyActivity owner;
	GetMoneyAccountHandler(GetMoneyActivity owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.toast(owner.getResources().getString(R.string.net_error));
			break;
		case 1:
			if(msg.arg1 == 0) {
				// An empty or absent body leaves the owner's previous values untouched.
				if(msg.obj==null||"".equals(msg.obj))return;
				JSONObject obj = JSON.parseObject(msg.obj.toString());
				if(obj!=null){
					// Each missing key falls back to "0", and the input hint shows the balance.
					owner.balance=obj.getString("myaccount")==null?"0":obj.getString("myaccount");
					owner.maxWithdraw=obj.getString("maxusing")==null?"0":obj.getString("maxusing");
					owner.minWithdraw=obj.getString("minusing")==null?"0":obj.getString("minusing");
					owner.amountInput.setHint("最高可提金额"+owner.balance+"元");
				}
			}
			break;
		case 2:
			Log.i("msg", msg.obj==null?"":(String)msg.obj);
			owner.toast((String)msg.obj);
			break;
		default:
			break;
		}
	}

}
