/*
 * Lists the proxy user's balance records in a pull-to-refresh list with three filter tabs, loading
 * them page by page from the API. onActivityCreated wires up the tabs and the list, reads the user
 * from the session prefs and starts the first refresh. Pull-down resets page to 1 and pull-up
 * advances it, and both call requestBalanceList. That method sends statusFilter, page and
 * pageSize, and its results go to a handler bound to this fragment. The adapter shows balanceList.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

@SuppressLint("InflateParams")
public class ProxyBalanceFragment extends BaseFragment implements
		OnClickListener, OnRefreshListener<ListView> {
	private TextView tabAll, tabIncome, tabWithdraw;
	private View indicatorView;
	PullToRefreshListView pullList;
	ListView listView;
	private ProxyUser proxyUser;
	ProxyBalanceAdapter adapter;
	/**
	 * Filter values: "-1" all, "0" the income tab and "2" the withdraw tab, passed to the API
	 * as-is.
	 */
	private String statusFilter = "-1";
	int page = 1;
	int pageSize = 20;
	/**
	 * Set to true by pull-down (a reload of page 1) and to false by pull-up (the next page) before
	 * each request.
	 */
	boolean refreshing = false;
	List<ProxyBalance> balanceList = new ArrayList<ProxyBalance>();
	private Handler handler = new ProxyBalanceHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_proxy_balance, null);
		tabAll = (TextView) view.findViewById(R.id.textview_tabAll);
		tabIncome = (TextView) view.findViewById(R.id.textview_tabType0);
		tabWithdraw = (TextView) view.findViewById(R.id.textview_tabType2);
		indicatorView = view.findViewById(R.id.indicatorview);
		pullList = (PullToRefreshListView) view.findViewById(R.id.pulllist);
		listView = pullList.getRefreshableView();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		indicatorView.setLayoutParams(createIndicatorParams(0));
		tabAll.setOnClickListener(this);
		tabIncome.setOnClickListener(this);
		tabWithdraw.setOnClickListener(this);
		pullList.setPullLoadEnabled(false);
		pullList.setScrollLoadEnabled(true);
		pullList.setOnRefreshListener(this);
		String session = application.getSessionPrefs().getString("", "");
		// proxyUser must be set here before any refresh fires, because requestBalanceList reads
		// its user id.
		proxyUser = JsonParser.parseObject(session, ProxyUser.class);
		adapter = new ProxyBalanceAdapter(getActivity(), balanceList);
		adapter.setSource("AccountDetailFragment");
		listView.setAdapter(adapter);
		// Called last, once the adapter and the refresh listener are in place.
		pullList.doPullRefreshing(false, 500L);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textview_tabAll:
			indicatorView.setLayoutParams(createIndicatorParams(0));
			// Tapping the tab that is already selected only moves the indicator; the list reloads
			// only when the filter actually changes.
			if (!statusFilter.equals("-1")) {
				statusFilter = "-1";
				pullList.doPullRefreshing(false, 500L);
			}
			break;
		case R.id.textview_tabType0:
			if (!statusFilter.equals("0")) {
				statusFilter = "0";
				pullList.doPullRefreshing(false, 500L);
			}
			indicatorView.setLayoutParams(createIndicatorParams(1));
			break;
		case R.id.textview_tabType2:
			if (!statusFilter.equals("2")) {
				statusFilter = "2";
				pullList.doPullRefreshing(false, 500L);
			}
			indicatorView.setLayoutParams(createIndicatorParams(2));
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		refreshing = true;
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			requestBalanceList();
		} else {
			toast(getActivity().getResources().getString(R.string.no_network));
			pullList.onPullDownRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = false;
		// page is advanced before the request. Without a network it is stepped back, so page 3
		// goes to 4 and back to 3, and the next pull-up asks for 4 again.
		page++;
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			requestBalanceList();
		} else {
			toast(getActivity().getResources().getString(R.string.no_network));
			pullList.onPullUpRefreshComplete();
			page--;
		}
	}

	/**
	 * Sizes the tab underline to a third of the screen width and shifts it right by num thirds. On
	 * a 1080 px screen, num 2 gives a width of 360 and a left margin of 720. Because of integer
	 * division, a 1081 px screen also gives 360.
	 */
	private RelativeLayout.LayoutParams createIndicatorParams(int num) {
		int height = NetworkUtils.dpToPx(getActivity(), 2.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				application.getScreenWidth() / 3, height);
		params.setMargins(application.getScreenWidth() / 3 * num, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return params;
	}

	/**
	 * Sends the auth token from the session prefs, the terminal type, the user id, the filter and
	 * the paging values as strings. proxyUser must already have been set by onActivityCreated.
	 */
	public void requestBalanceList() {
		String cookie = application.getSessionPrefs().getString("Authorization",
				"");
		String terminalType = NetworkUtils.getTerminalType(getActivity());
		ApiClient.getBalanceList(handler, proxyUser.getUserId(), statusFilter, cookie,
				terminalType, String.valueOf(page), String.valueOf(pageSize));
	}
}
