/*
 * Handles replies for the bound-card screen's list and submit requests. Every message is logged
 * and the loading dialog is dismissed first. For what 1, arg1 of 3 means the operation is done;
 * otherwise msg.obj is a JSON array that is rebuilt into the activity's bankCards and shown in the
 * selection dialog. For what 2 the server's text is toasted, and for what 0 a load failure is
 * toasted.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

class BoundCardListHandler extends Handler {
    final BoundCardActivity activity;

    BoundCardListHandler(BoundCardActivity boundCardActivity) {
        this.activity = boundCardActivity;
    }

    @Override
	public void handleMessage(Message msg) {
		String msgStr = "nothing";
		if(msg.obj!=null)
			msgStr = (String) msg.obj;
		Log.i("boundCard", msgStr);
		activity.dismissLoading();
		switch(msg.what) {
		case 1:
			if(msg.arg1==3){
				//操作已完成，提示并关闭界面
				activity.toast(R.string.operate_success);
				activity.finish();
			} else {
				String banksJSON = (String) msg.obj;
				JSONArray banksArray= JSON.parseArray(banksJSON);
				//先将已经存好的列表清空
				activity.bankCards.clear();
				//逐条解析对象 并封装成List<BankCard>
				for (int i = 0; i < banksArray.size(); i++) {
					try {
						JSONObject jb = banksArray.getJSONObject(i);
						// Skips the placeholder prompt entry; an entry that fails to read or parse
						// is dropped by the empty catch, and the others are kept.
						if (!"请选择".equals(jb.getString("Content").toString())) {
							BankCard card = JSON.parseObject(jb.toJSONString(), BankCard.class);
							activity.bankCards.add(card);
						}
					} catch (Exception e) {
					}
				}
				//弹出选择对话框
				activity.showBankListDialog(activity.bankCards);
			}
			break;
        case 2:
            activity.toast((String)msg.obj);
            break;
		case 0:
            activity.toast(activity.getResources().getString(R.string.load_failed));
            break;
		default:
			break;
		}
	}
}
