/*
 * Receives the reply to the city-ID lookup that GlobalContext sends for a city name. On success it
 * passes the first returned location's ID to setCityId, which caches and persists it. A failed
 * request only shows a short connection-error toast and is not retried.
 */
package com.seltavio.daboo.landing.common;

import android.util.Log;
import android.widget.Toast;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.AreaSearchBean;
import com.seltavio.daboo.landing.entity.AreaSearchBean.LocationInfo;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class CityIdCallback extends RequestCallBack<String> {
	final GlobalContext app;

	CityIdCallback(GlobalContext globalContext) {
		this.app = globalContext;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(this.app.getApplicationContext(), R.string.connect_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		Log.i("queryCityId", "response" + info.result);
		AreaSearchBean bean = JsonParser.parseObject(info.result, AreaSearchBean.class);
		Status status = bean == null ? null : bean.getStatus();
		List<LocationInfo> localList = bean == null ? null : bean.getData();
		// An unparseable body gives a null bean, so neither branch runs and the previous city ID
		// stays.
		if ((bean != null) && (status.getCode().equals("1"))) {
			if ((localList == null) || (localList.size() == 0)) {
				Log.i("queryCityId", "没有相应的城市ID");
			} else {
				// Any further matches are ignored.
				this.app.setCityId(localList.get(0).getLocationID());
			}
		} else if ((bean != null) && (status.getCode().equals("-1"))) {

		}
	}
}
