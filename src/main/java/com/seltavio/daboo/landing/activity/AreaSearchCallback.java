/*
 * Handles the reply to an area search made from FillInInfoActivity. The JSON is parsed into
 * AreaSearchBean. On status code 1 the first match's location ID is written into the activity's
 * locationId. Code -1 shows the server message, and a transport failure only shows a generic
 * request-failed toast.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.AreaSearchBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AreaSearchCallback extends RequestCallBack<String> {

    final FillInInfoActivity activity;

    AreaSearchCallback(FillInInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.toast(R.string.request_failed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AreaSearchBean areaSearchBean = JsonParser.parseObject(responseInfo.result, AreaSearchBean.class);
        if (areaSearchBean != null && areaSearchBean.getStatus().getCode().equals("1")) {
            //取查询结果的第一项
            if (areaSearchBean.getData() == null || areaSearchBean.getData().size() == 0) {
                // A missing or empty data list returns early, so locationId keeps whatever value
                // it held before this reply.
                return;
            }
            activity.locationId = areaSearchBean.getData().get(0).getLocationID();
        } else if (areaSearchBean != null && areaSearchBean.getStatus().getCode().equals("-1")) {
            activity.toast(areaSearchBean.getStatus().getMeassage());
        } else {
            // A null parse result or any code other than 1 and -1 ends here, handing the
            // activity's current session to loginFail.
            activity.loginFail(activity, activity.session);
        }
    }
}
