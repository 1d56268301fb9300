/*
 * Applies one page of the child salesman list to SalesmanListFragment. Both outcomes first stop
 * the pull indicators. Status "1" stores the total count, replaces or appends rows depending on
 * isRefresh, and decides whether more pages exist. Codes "-2" and "-3" go through the fragment's
 * login-failure path, and other codes show the server's message.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BaseSalemanBean;
import com.seltavio.daboo.landing.entity.Salesman;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class SalesmanListCallback extends RequestCallBack<String>{
	final SalesmanListFragment owner;
	private final boolean isRefresh;
	SalesmanListCallback(SalesmanListFragment salesmanListFragment,
			boolean isRefresh) {
		owner = salesmanListFragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.refreshListView.onPullDownRefreshComplete();
		owner.refreshListView.onPullUpRefreshComplete();
		// A failed refresh turns off load-more; a failed load-more steps pageIndex back so the
		// same page is requested again.
		if(isRefresh){
			owner.refreshListView.setScrollLoadEnabled(false);
		}else{
			owner.pageIndex--;
			owner.toast(R.string.get_server_fail);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		owner.refreshListView.onPullDownRefreshComplete();
		owner.refreshListView.onPullUpRefreshComplete();
		BaseSalemanBean baseSalemanBean = JsonParser.parseObject(info.result, BaseSalemanBean.class);
		if (baseSalemanBean == null) {
			// A null parse result is handled as a failure, with error and message both null.
			onFailure(null, null);
			return;
		}
		if (baseSalemanBean.getStatus().getCode().equals("1")) {
			owner.totalCount = Integer.parseInt(baseSalemanBean.getTotalCount());
			List<Salesman> salesman = baseSalemanBean.getData();
			if(isRefresh){// 刷新，替换列表
				owner.replaceSalesmen(salesman);
			}else{// 追加到列表
				owner.appendSalesmen(salesman);
			}
			
			// With 45 total rows, pageIndex 2 and pageSize 20, 45 > 40, so another page is
			// offered; at pageIndex 3, 45 > 60 is false and paging ends.
			boolean hasMore = owner.totalCount > owner.pageIndex*owner.pageSize;
			owner.refreshListView.setHasMoreData(hasMore, owner.totalCount);
		} else {//token失效
			if (baseSalemanBean.getStatus().getCode().equals("-2")
					|| baseSalemanBean.getStatus().getCode().equals("-3")) {
					owner.loginFail(owner.getActivity(),null);
					owner.toast(R.string.user_token_valid);
			} else { 
				owner.toast(baseSalemanBean.getStatus().getMeassage());// 后台返回的错误原因
			}
		}
	}
}
