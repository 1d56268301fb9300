/*
 * Handles the reply for one level of the province, city and area list. A code of -1 toasts the
 * message, and -2 or -3 calls loginFail before toasting it; any other code counts as success. A
 * total count of 0 means there is no deeper level, so the current selection is returned. Otherwise
 * the adapter's list is replaced and the raw JSON is cached.
 */
package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BaseAreaBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CityLoadCallback extends RequestCallBack<String> {

    final CityChoose choose;

    private final String parentCode;

    CityLoadCallback(CityChoose choose, String parentCode) {
        this.choose = choose;
        this.parentCode = parentCode;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        choose.toast(R.string.tip_network_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        BaseAreaBean response = JsonParser.parseObject(arg0.result, BaseAreaBean.class);
        if (response.getStatus().getCode().equals("-1")) {
            // 返回列表失败
            choose.toast(response.getStatus().getMeassage());
        } else if (response.getStatus().getCode().equals("-2")||response.getStatus().getCode().equals("-3")) {
            // 用户未登录
            choose.loginFail(choose.context, null);
            choose.toast(response.getStatus().getMeassage());
        } else {
            // 返回列表成功
            int totalCount = Integer.valueOf(response.getTotalCount());
            if (totalCount == 0) {
                // 返回列表选择结果
                choose.returnSelectedLocation();
            } else {
                // The list is cleared before the new rows are added, so rows from two levels never
                // mix.
                choose.displayedAreas.clear();
                choose.displayedAreas.addAll(response.getData());
                choose.adapter.notifyDataSetChanged();
                // 缓存数据
                if (!TextUtils.isEmpty(parentCode)) {
                    choose.saveCachedValue(parentCode, arg0.result);
                } else {
                    choose.saveCachedValue("sp_province", arg0.result);
                }
            }
        }
    }
}
