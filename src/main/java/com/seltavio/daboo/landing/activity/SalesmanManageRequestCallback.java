/*
 * Handles one page of the salesman list. A refresh replaces the shown rows and a further page
 * appends them; the owner's total count then decides whether scroll loading may continue. A -3
 * status starts the login-failure flow, and other statuses show an empty notice or toast.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.BaseSalemanBean;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class SalesmanManageRequestCallback extends RequestCallBack<String> {
	
	final SalesmanManage owner;
	private final boolean refresh;
	SalesmanManageRequestCallback(SalesmanManage owner,
			boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// A refresh that fails shows the error notice and stops scroll loading; a failed further
		// page steps pageIndex back and toasts.
		if (refresh) {
			owner.noticeView.showErrorNotice();
			owner.refreshList.setScrollLoadEnabled(false);
		} else {
			owner.pageIndex--;
			owner.toast(R.string.load_fail);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseSalemanBean baseSalemanBean = JsonParser
				.parseObject(arg0.result, BaseSalemanBean.class);
		// A body that cannot be parsed is handled exactly like a network failure, including the
		// pageIndex rollback for a further page.
		if (baseSalemanBean == null) {
			onFailure(null, null);
			return;
		}
		if (baseSalemanBean.getStatus().getCode().equals("1")) {
			// parseInt throws on a non-numeric value.
			owner.totalCount = Integer.parseInt(baseSalemanBean.getTotalCount());
			List<Salesman> salesmen = baseSalemanBean.getData();
			if (refresh) {
				owner.showSalesmen(salesmen);
			} else {
				owner.appendSalesmen(salesmen);
			}
			// Example: totalCount 25, pageIndex 2 and pageSize 10 give 25 > 20, so more can load;
			// at pageIndex 3, 25 > 30 is false and loading stops.
			boolean canLoadMore = owner.totalCount > owner.pageIndex
					* owner.pageSize ? true : false;
			owner.refreshList.setHasMoreData(canLoadMore, owner.totalCount);// 更新记录数
		} else if(baseSalemanBean.getStatus().getCode().equals("-3")){
			owner.loginFail(owner.context, null);
		} else {
			// The empty notice appears only when no rows are shown yet; otherwise the rows stay
			// and the message is toasted.
			if (owner.listView.getCount() == 0) {
				owner.noticeView.setVisibility(View.VISIBLE);
				owner.noticeView.showEmptyNotice();
			} else {
				owner.noticeView.setVisibility(View.GONE);
				owner.toast(baseSalemanBean.getStatus().getMeassage());
			}
		}
	}

}
