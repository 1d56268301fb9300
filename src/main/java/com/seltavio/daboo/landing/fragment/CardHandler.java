/*
 * Receives the results of the bank-card requests on the UI thread and updates BindCardFragment.
 * Every message first logs msg.obj and hides the loading dialog. what selects the outcome: 0 is a
 * timeout, 1 a success whose kind is given by arg1, and 2 a message to show as text.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

class CardHandler extends Handler {
	final BindCardFragment fragment;

	CardHandler(BindCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj is cast to String here and below, so it must be a String or null.
		Log.i("boundCard", msg.obj == null ? "nothing" : (String) msg.obj);
		fragment.dismissLoading();
		switch (msg.what) {
		case 0:
			fragment.toast(fragment.getResources().getString(R.string.net_timeout));
			break;
		case 1:
			if (msg.arg1 == 3) { // 绑定银行卡
				fragment.toast(R.string.bind_card_success);
				fragment.getActivity().finish();
			} else if (msg.arg1 == 1) { // 展示银行卡数据列表
				// Entries whose Content equals the placeholder are left out. Entries that throw
				// while being read or converted are skipped, so one bad entry does not stop the
				// rest.
				JSONArray array = JSON.parseArray((String) msg.obj);
				fragment.bankCards.clear();
				for (int i = 0; i < array.size(); i++) {
					try {
						JSONObject object = array.getJSONObject(i);
						if ("请选择".equals(object.getString("Content")
								.toString()))
							continue;
						BankCard card = JSON.parseObject(
								object.toJSONString(), BankCard.class);
						fragment.bankCards.add(card);
					} catch (Exception e) {
					}
				}
				fragment.showBankPicker(fragment.bankCards);
			}
			break;
		case 2:
			// For this case msg.obj carries the text to show.
			fragment.toast((String) msg.obj);
			break;
		}
	}
}
