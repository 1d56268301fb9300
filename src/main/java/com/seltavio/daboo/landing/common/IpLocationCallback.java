/*
 * Handles the IP lookup that LocationHelper falls back on. It reads the "city" key of the JSON
 * reply and records it on the helper, which restarts the helper's throttle window. It then
 * persists the city with the helper's last coordinates; a failed request is ignored.
 */
package com.seltavio.daboo.landing.common;

import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IpLocationCallback extends RequestCallBack<String> {
	final LocationHelper helper;

	IpLocationCallback(LocationHelper locationHelper) {
		this.helper = locationHelper;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		JSONObject localJSONObject = JsonParser.parseObject(
				info.result, JSONObject.class);

		String city = (String) localJSONObject.get("city");
		this.helper.setCity(city);
		this.helper.saveLocation(city, this.helper.latitude,
				this.helper.longitude);
	}
}
