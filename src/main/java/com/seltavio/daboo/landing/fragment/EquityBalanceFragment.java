/*
 * Shows a paged balance list with pull-to-refresh. onActivityCreated parses the user, attaches the
 * adapter and starts a refresh. Pull-down resets to page 1 and pull-up advances one page, and each
 * sends requestUserDetail with the current page and size. The reply goes to EquityBalanceHandler,
 * which is built with this fragment and so can reach balances, adapter, page and isRefreshing.
 * When offline, the refresh ends at once and a page advance is undone.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.ProxyBalanceAdapter;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.ProxyBalance;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class EquityBalanceFragment extends BaseFragment implements
		View.OnClickListener, OnRefreshListener<ListView> {
	private RelativeLayout emptyLayout;
	PullToRefreshListView refreshListView;
	ListView listView;
	ProxyBalanceAdapter adapter;
	private ProxyUser user;
	/**
	 * One-based page number; 1 is the first page requested.
	 */
	int page = 1;
	int pageSize = 20;
	/**
	 * Set before each request: true for a first-page reload, false for a next-page load.
	 */
	boolean isRefreshing = false;
	List<ProxyBalance> balances = new ArrayList<ProxyBalance>();

	/**
	 * Receives the requestUserDetail reply; it is constructed with this fragment.
	 */
	private Handler handler = new EquityBalanceHandler(this);

	/**
	 * Needs user parsed first, which onActivityCreated does. Page and size are sent as text, so
	 * page 2 with size 20 goes out as "2" and "20", along with the stored Authorization value and
	 * the device MAC.
	 */
	public void loadBalances() {
		ApiClient.requestUserDetail(handler, user.getUserId(), "0",
				application.getPreferences().getString("Authorization", ""),
				NetworkUtils.getMacAddress(getActivity()), String.valueOf(page),
				String.valueOf(pageSize));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Later pages load by scrolling to the end rather than by pulling up.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		// Parsed before the refresh below starts, because loadBalances reads the user id.
		user = JsonParser.parseObject(
				application.getPreferences().getString("", ""), ProxyUser.class);
		adapter = new ProxyBalanceAdapter(getActivity(), balances);
		adapter.setSource("EquityAccountDetailFragment");
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(this);
		// Starts the first load programmatically after a delay of 500, so no manual pull is
		// needed.
		refreshListView.doPullRefreshing(false, 500L);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_user_detail, null);

		emptyLayout = (RelativeLayout) view.findViewById(R.id.request_failed);
		emptyLayout.setVisibility(View.GONE);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.detail_list);
		listView = refreshListView.getRefreshableView();
		return view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset so that a pull-down always reloads from the first page.
		page = 1;
		isRefreshing = true;
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			loadBalances();
		} else {
			toast(getActivity().getResources().getString(R.string.network_invalid));
			refreshListView.onPullDownRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advanced before the request; for example, page 3 becomes 4 and returns to 3 below if
		// there is no network.
		page += 1;
		isRefreshing = false;
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			loadBalances();
		} else {
			toast(getActivity().getResources().getString(R.string.network_invalid));
			refreshListView.onPullUpRefreshComplete();
			page -= 1;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
