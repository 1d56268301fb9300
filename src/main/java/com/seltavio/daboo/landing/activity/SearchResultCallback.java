/*
 * Shows the results of an employee search in EmployeeActivity's list. Both callbacks first restore
 * the clear button when the box still holds text and hide the progress bar. On status code 1 the
 * employees list is replaced with the results, load-more is set, and the adapter is notified.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.view.View;

import com.seltavio.daboo.landing.entity.BaseSalemanBean;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class SearchResultCallback extends RequestCallBack<String> {

    final EmployeeActivity activity;

    SearchResultCallback(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (!activity.searchInput.getText().toString().trim().equals("")) {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setVisibility(View.GONE);
        //提示获取数据失败
        activity.toast(activity.getResources().getString(R.string.get_data_failed));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (!activity.searchInput.getText().toString().trim().equals("")) {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setVisibility(View.GONE);
        BaseSalemanBean baseSalemanBean = JsonParser.parseObject(responseInfo.result, BaseSalemanBean.class);
        if (baseSalemanBean == null) {
            activity.toast(activity.getResources().getString(R.string.get_data_failed));
            return;
        }
        if (baseSalemanBean.getStatus().getCode().equals("1")) {
            List<Salesman> list = baseSalemanBean.getData();
            // Results replace employees completely; pageCount and pageIndex are left alone, and
            // setHasMoreData is given a total of 0 in every branch here.
            activity.employees.clear();
            if (list.size() == 0) {
                activity.refreshList.setHasMoreData(false, 0);
            } else {
                activity.employees.addAll(list);
                // A non-empty result switches load-more on and an empty one switches it off.
                activity.refreshList.setHasMoreData(true, 0);
            }
            activity.employeeAdapter.notifyDataSetChanged();
        } else if (baseSalemanBean.getStatus().getCode().equals("-3") || baseSalemanBean.getStatus().getCode().equals("-2")) {
            // Codes -3 and -2 go to loginFail and leave the current list exactly as it was.
            activity.loginFail(activity.context, null);
            activity.toast(R.string.login_expired);
        } else {
            // Any other code empties the list and turns load-more off, the same as a search with
            // no matches.
            activity.employees.clear();
            activity.refreshList.setHasMoreData(false, 0);
            activity.employeeAdapter.notifyDataSetChanged();
        }
    }
}
