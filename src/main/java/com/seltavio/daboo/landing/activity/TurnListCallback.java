/*
 * Fetches the salesmen who can take over merchants and passes them to EmployeeDetailActivity's
 * employees fragment. Both callbacks first close the loading dialog. On status code 1 the current
 * salesman's entry is removed from the list. The list is shown, or a toast appears when it is
 * empty. Expired-login codes -3 and -2 go to loginFail, and other codes show the server message.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.BaseSalemanBean;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class TurnListCallback extends RequestCallBack<String> {

    final EmployeeDetailActivity activity;

    TurnListCallback(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissDialog();
        activity.toast(R.string.network_request_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissDialog();
        BaseSalemanBean baseSalemanBean = JsonParser.parseObject(responseInfo.result, BaseSalemanBean.class);
        if (baseSalemanBean == null) {
            // A null parse reuses the failure path, which dismisses the dialog again and toasts a
            // network request error.
            onFailure(null, null);
            return;
        }
        if (baseSalemanBean.getStatus().getCode().equals("1")) {
            List<Salesman> list = baseSalemanBean.getData();
            if (list.size() != 0) {
                //移除本业务员
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getEmpID().equals(activity.empId)) {
                        list.remove(i);
                    }
                }
                activity.showEmployeesFragment(list);
            } else {
                // An empty list shows a fixed toast instead of opening the employees fragment.
                activity.toast("\u60a8\u6ca1\u6709\u53ef\u79fb\u4ea4\u7684\u4e1a\u52a1\u5458");
            }
        } else if (baseSalemanBean.getStatus().getCode().equals("-3") || baseSalemanBean.getStatus().getCode().equals("-2")) {
            activity.loginFail(activity.context, null);
            activity.toast(R.string.login_expired);
        } else {
            activity.toast(baseSalemanBean.getStatus().getMeassage());
        }
    }
}
