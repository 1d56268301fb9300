/*
 * Handles the HTTP response for one page of terminal authorization records and writes straight
 * into YunDieCertificationFragment's fields. currentPage 0 marks the first load, where each
 * outcome switches the fragment's view; later loads end the pull-up refresh and show a toast
 * instead. A non-empty page stores the last record's time in lastTime, appends the records to
 * mList and refreshes mAdapter.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterAuth;
import com.seltavio.daboo.landing.entity.RouterAuthBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 终端认证请求
 *
 */
class RouterAuthCallback extends RequestCallBack<String> {

	final YunDieCertificationFragment fragment;

	RouterAuthCallback(YunDieCertificationFragment fragment) {
		this.fragment = fragment;
    }

	@Override
    public void onFailure(HttpException error, String msg) {
        // currentPage 0 means the first load. A failure there switches to view 0; later pages call
        // pullList.onPullUpRefreshComplete() and show a toast.
        if (fragment.currentPage == 0)
            {
            fragment.changeView(YunDieDetailActivity.REQEUST_FAIL);
        } else {
            fragment.pullList.onPullUpRefreshComplete();
            fragment.toast(fragment.application.getResources().getString(R.string.network_error));
        }
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    	// A body that does not parse yields null and is sent through onFailure with null
    	// arguments, which reads only fragment state.
    	RouterAuthBean obj = JsonParser.parseObject(responseInfo.result, RouterAuthBean.class);
        if (obj == null) {
            onFailure(null, null);
            return;
        }
    	Status status = obj.getStatus();
    	List<RouterAuth> list = obj.getList();

        // Ends the pull-up refresh for every later page; the empty-result and error branches below
        // call it again.
        if (fragment.currentPage > 0) {
            fragment.pullList.onPullUpRefreshComplete();
        }
        // Only the string "0" counts as success; any other code is handled like an empty result.
        if (status.getCode().equals("0")) {

            if (list == null || list.size() <= 0) {
                if (fragment.currentPage == 0) {
                	fragment.changeView(YunDieDetailActivity.REQEUST_NO_DATA);
                } else {
                	fragment.pullList.onPullUpRefreshComplete();
                    fragment.toast(fragment.application.getResources().getString(R.string.data_null));
                }
            } else {
            	// Taken from the final element, so the order the server returns decides which time
            	// is kept.
            	fragment.lastTime = list.get(list.size() - 1).getTime();

                // On the first success currentPage becomes 1, and mList is cleared before the add,
                // so rows left from earlier are dropped; requestSuccess runs before the data is
                // added. currentPage is not changed again here, so every later response takes the
                // > 0 path.
                if (fragment.currentPage == 0) { //第一次请求成功
                	fragment.currentPage = 1;
                	fragment.mList.clear();
                	fragment.requestSuccess();
                }

                fragment.mList.addAll(list);
                
                fragment.mAdapter.notifyDataSetChanged(); //刷新数据 
            }

        } else {
            if (fragment.currentPage == 0) {
            	fragment.changeView(YunDieDetailActivity.REQEUST_NO_DATA);
            } else {
            	fragment.pullList.onPullUpRefreshComplete();
                fragment.toast(fragment.application.getResources().getString(R.string.data_null));
            }
        }
    }
}
