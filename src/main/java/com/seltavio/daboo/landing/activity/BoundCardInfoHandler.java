/*
 * Handles the merchant-info reply for the bound-card screen. Every message is logged and the
 * loading dialog is dismissed first. For what 1, the JSON string is stored in the application
 * preferences and parsed back into the activity's proxyUser. When that user already has a bound
 * card and a real name, the saved fields are filled in and the name is locked.
 */
package com.seltavio.daboo.landing.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;

class BoundCardInfoHandler extends Handler {
    final BoundCardActivity activity;

    BoundCardInfoHandler(BoundCardActivity boundCardActivity) {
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
			// 获取商户信息成功
			SharedPreferences.Editor editor = activity.application.getPreferences().edit();
			editor.putString("", (String) msg.obj);
			editor.commit();
			// The user is parsed from the value just committed to preferences, not straight from
			// msg.obj.
			activity.proxyUser = JsonParser.parseObject(activity.application.getPreferences().getString("", ""), ProxyUser.class);
			//填上次填写的信息(如果该商家已绑卡，显示已填信息并不可编辑)
			if(activity.proxyUser.getIsBank().equals("1") && !TextUtils.isEmpty(activity.proxyUser.getTruename())){
				activity.nameEditText.setText(activity.proxyUser.getTruename());
				// With no focus and no background, the name field can no longer be edited.
				activity.nameEditText.setFocusable(false);
				activity.nameEditText.setBackgroundColor(Color.TRANSPARENT);
				// Only bank type id "1" is filled in; any other id leaves the bank type field as
				// it was.
				if(activity.proxyUser.getBankTypeId().equals("1")){
					activity.bankTypeView.setTag("1");
					activity.bankTypeView.setText("中国工商银行");
				}
				activity.openCityView.setText("开户行所在城市：" + activity.proxyUser.getBankCityName());
				activity.openCityView.setTag(activity.proxyUser.getBankCityId());
				activity.provinceView.setTag(activity.proxyUser.getBankProvinceId());
				activity.cityView.setTag(activity.proxyUser.getBankCityId());
				activity.areaView.setTag(activity.proxyUser.getBankAreaId());
				// 卡号只显示前6位和后4位
				String no = activity.proxyUser.getBankNO();
				StringBuilder sBuilder = new StringBuilder();
				for(int i=0; i<no.length(); i++){
					if(i>5 && i<no.length()-4){
						sBuilder.append("*");
					}else{
						sBuilder.append(no.charAt(i));
					}
				}
				activity.cardNoEditText.setText(sBuilder.toString());
			}
			break;
		default:
			break;
		}
	}
}
