/*
 * Receives the area list for one picker level. A success status with a non-zero total fills and
 * shows the list and caches the raw response. A zero total returns the picker's result, and any
 * other status toasts the server message and returns the result. A network failure only toasts.
 */
package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.BaseAreaBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProvinceChooseRequestCallback extends RequestCallBack<String> {

	final ProvinceChoose owner;
	private final String provinceName;
	ProvinceChooseRequestCallback(ProvinceChoose owner,String provinceName){
		this.owner=owner;
		this.provinceName=provinceName;
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		owner.toast(R.string.no_network);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseAreaBean baseAreaBean=JsonParser.parseObject(arg0.result,BaseAreaBean.class);
		if(baseAreaBean.getStatus().getCode().equals("1")) {
			int total=Integer.valueOf(baseAreaBean.getTotalCount());
			if(total==0){
				owner.finishWithResult();
			}else{
				owner.progressBar.setVisibility(View.GONE);
				owner.listView.setVisibility(View.VISIBLE);
				owner.displayList.clear();
				owner.displayList.addAll(baseAreaBean.getData());
				owner.areaAdapter.notifyDataSetChanged();
				owner.listView.setSelection(0);
				// The cache key is the province name when one was given, otherwise the fixed key
				// for the top-level province list.
				if(!TextUtils.isEmpty(provinceName)){
					owner.saveCache(provinceName,arg0.result);
				}else{
					owner.saveCache("sp_province", arg0.result);
				}
			}
		} else {
			owner.toast(baseAreaBean.getStatus().getMeassage());
			owner.finishWithResult();
		}	
	}

}
