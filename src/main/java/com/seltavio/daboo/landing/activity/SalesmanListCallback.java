/*
 * Loads pages of salesmen into EmployeeActivity's pull-to-refresh list. A refresh replaces the
 * rows, and a load-more appends them. Both callbacks first stop the pull-down and pull-up
 * indicators. On success the server's totalCount goes into pageCount, and is then checked against
 * pageIndex times pageSize to decide whether more can be loaded. Expired-login codes -3 and -2 go
 * to loginFail. A null parse is handled by the failure path.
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

class SalesmanListCallback extends RequestCallBack<String> {

    /**
     * True for a first load or pull-down refresh, which replaces the list; false for a load-more
     * page, which appends to it.
     */
    private final boolean refresh;

    final EmployeeActivity activity;

    SalesmanListCallback(EmployeeActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.refreshList.onPullDownRefreshComplete();
        activity.refreshList.onPullUpRefreshComplete();
        // A failed refresh shows the error notice and turns scroll loading off; a failed load-more
        // steps pageIndex back by one because that page never arrived.
        if (refresh) {
            activity.noticeView.showErrorNotice();
            activity.refreshList.setScrollLoadEnabled(false);
        } else {
            activity.pageIndex--;
            activity.toast(R.string.network_request_error);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        //隐藏刷新View
        activity.refreshList.onPullDownRefreshComplete();
        activity.refreshList.onPullUpRefreshComplete();

        BaseSalemanBean baseSalemanBean = JsonParser.parseObject(responseInfo.result, BaseSalemanBean.class);
        if (baseSalemanBean == null) {
            onFailure(null, null);
            return;
        }
        if (baseSalemanBean.getStatus().getCode().equals("1")) {
            //从子账户总数
            activity.pageCount = Integer.parseInt(baseSalemanBean.getTotalCount());
            List<Salesman> list = baseSalemanBean.getData();
            if (refresh) {
                activity.showEmployees(list);
            } else {
                activity.appendEmployees(list);
            }
            //判断是否还可以加载更多
            boolean hasMore = (activity.pageCount) > (activity.pageIndex * activity.pageSize);
            activity.refreshList.setHasMoreData(hasMore, activity.pageCount);
        } else if (baseSalemanBean.getStatus().getCode().equals("-3") || baseSalemanBean.getStatus().getCode().equals("-2")) {
            activity.loginFail(activity.context, null);
            activity.toast(R.string.login_expired);
        } else if (activity.listView.getCount() == 0) {
            //第一次没有加载到数据
            activity.noticeView.setVisibility(View.VISIBLE);
            activity.noticeView.showEmptyNotice();
        } else {
            activity.noticeView.setVisibility(View.GONE);
            activity.toast(baseSalemanBean.getStatus().getMeassage());
        }
    }
}
