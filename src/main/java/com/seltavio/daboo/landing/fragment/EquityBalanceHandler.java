/*
 * Applies the outcome of a balance-log page request, delivered as a Message, to the owning
 * EquityBalanceFragment by writing its balances, adapter, refresh view and page fields directly. A
 * what of 1 carries the JSON reply text, while 0 and 2 are failures. isRefreshing decides whether
 * new rows replace the list or are appended to it.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ProxyBalance;

import java.util.ArrayList;
import java.util.List;

class EquityBalanceHandler extends Handler {
	final EquityBalanceFragment fragment;
	
	EquityBalanceHandler(EquityBalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("EquityAccountDetailFragment", msg.obj == null ? "nothing"
				: (String) msg.obj);
		// A detached fragment has no activity for the resource lookups below, so the message is
		// dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		// Both pull indicators stop on every message, whichever direction started the request.
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();

		switch (msg.what) {
		case 0:
			fragment.toast(fragment.getActivity().getResources().getString(R.string.loading_failed));
			// Only a failed pull-up lowers page by one; a failed refresh leaves it as it is.
			if (!fragment.isRefreshing) fragment.page -= 1;
			break;
		case 1:
			String value = (String) msg.obj;
			if (!TextUtils.isEmpty(value)) {
				JSONArray ary = JSON.parseObject(value).getJSONArray(
						"agentmoneyloglist");
				// Entries missing time, balance or incomeexpenses get empty strings, and every row
				// is typed "0".
				if (ary.size() > 0) {
					List<ProxyBalance> list = new ArrayList<ProxyBalance>();
					for (int i = 0; i < ary.size(); i += 1) {
						JSONObject obj = ary.getJSONObject(i);
						ProxyBalance bal = new ProxyBalance();
						bal.setType("0");
						bal.setTime(obj.getString("time") == null ? "" : obj
								.getString("time"));
						bal.setBalance(obj.getString("balance") == null ? ""
								: obj.getString("balance"));
						bal.setIncomeexpenses(obj.getString("incomeexpenses") == null ? ""
								: obj.getString("incomeexpenses"));
						list.add(bal);
					}
					if (fragment.isRefreshing) {
						if (list.size() > 0) {
							fragment.balances.clear();
							fragment.balances.addAll(list);
							fragment.adapter.notifyDataSetChanged();
							fragment.listView.setSelection(0);
							fragment.adapter.notifyDataSetChanged();
							// A full page means more may follow: with pageSize 20, a page of 20
							// rows keeps load-more on, while 7 rows turn it off.
							fragment.refreshListView.setHasMoreData(list.size() >= fragment.pageSize, 0);
						}
					} else {
						if (list.size() > 0) {
							fragment.balances.addAll(list);
							fragment.adapter.notifyDataSetChanged();
							fragment.refreshListView.setHasMoreData(list.size() >= fragment.pageSize, 0);
						} else {
							fragment.refreshListView.setHasMoreData(false, 0);
						}
					}
				} else {
					// An empty array clears the list on refresh; on pull-up it ends paging and
					// tells the user all is loaded.
					if (fragment.isRefreshing) {
						fragment.balances.clear();
						fragment.adapter.notifyDataSetChanged();
					} else {
						fragment.refreshListView.setHasMoreData(false, 0);
						fragment.toast(fragment.getActivity().getResources()
								.getString(R.string.all_loading));
					}
					
				}
			}
			break;
		case 2:
			if (msg.obj != null && !msg.obj.toString().equals("")) {
				fragment.toast(msg.obj.toString());

			} else {
				fragment.toast(fragment.getActivity().getResources()
						.getString(R.string.loading_failed));
			}
			if (!fragment.isRefreshing) fragment.page -= 1;
			break;
		}
	}
}
