/*
 * Shows a pull-to-refresh list of salesmen fetched page by page from the EmployeeInfo GetAll
 * endpoint. The title button and item clicks are handed to listener classes that receive this
 * activity. onCreate sets up the title and then the views, and initViews ends by starting a
 * pull-down, so the first request goes through onPullDownToRefresh. A pull-down resets pageIndex
 * to 1 and loads with refresh=true, while a pull-up increments it and loads with refresh=false.
 * The request callback is given that flag, and the package-visible showSalesmen and appendSalesmen
 * replace or extend the salesmen list the adapter reads.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.SalesmanAdapter;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.NoticeView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalesmanManage extends BaseActivity implements OnRefreshListener<ListView> {

	Context context = this;
	ListView listView;
	NoticeView noticeView;
	PullToRefreshListView refreshList;

	private SalesmanAdapter adapter;
	/**
	 * The adapter receives this list in initViews, so it is changed in place with clear/addAll and
	 * followed by notifyDataSetChanged, never reassigned.
	 */
	private List<Salesman> salesmen = new ArrayList<Salesman>();
	int totalCount = 0;
	private int initialPage = 1;
	/**
	 * pageIndex holds the page last requested; a pull-up pre-increments it and an offline pull-up
	 * rolls it back, e.g. a request for page 3 made offline leaves pageIndex at 2.
	 */
	int pageIndex = initialPage, pageSize = 20;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * A value of 0 means no time and yields an empty string; any other epoch-millisecond value
	 * becomes month-day hour:minute text.
	 */
	private String formatTime(long timeValue) {
		return (0 == timeValue) ? "" : dateFormat.format(new Date(timeValue));
	}
	private void initTitle() {
		TitleView title = getTitleView();

		title.setTitle(getResources().getString(R.string.SalesmanManage_title));
		title.setUp(true);
		title.insertCustomView(createRightView());

		title.setOnIconClicked(new SalesmanManageCloseListener(this));
	}
	/**
	 * When offline, refresh decides which indicator is closed: the pull-down one, or the pull-up
	 * one together with the page rollback.
	 */
	private void loadSalesmen(RequestParams params, final boolean refresh) {

		if (NetworkUtils.isNetworkAvailable(context)) {
			loadData(HttpMethod.GET,
				"https://service.example/api/EmployeeInfo/GetAll",
				params,
				new SalesmanManageRequestCallback(this, refresh));
		} else {
			toast(R.string.network_unavailable);

			if (refresh) {
				refreshList.onPullDownRefreshComplete();
			} else {
				refreshList.onPullUpRefreshComplete();
				// Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
				// same page again.
				pageIndex--;
			}
		}

	}
	/**
	 * Replaces the whole list with a first page. The notice view starts visible and is hidden only
	 * when there are rows to show, and scroll loading is turned off whenever nothing is shown so
	 * no further page is requested.
	 */
	void showSalesmen(List<Salesman> data) {
		noticeView.setVisibility(View.VISIBLE);
		refreshList.onPullDownRefreshComplete();

		salesmen.clear();
		adapter.notifyDataSetChanged();
		if (data.size() == 0) {
			noticeView.showEmptyNotice();
			refreshList.setScrollLoadEnabled(false);
		} else if ((data.size() == 1) && data.get(0).getMobilePhone().equals(application.getUserInfo().getMobilePhone())) {
			// A single result whose mobile phone equals the logged-in user's is handled like an
			// empty result: the passed list is emptied and the empty notice is shown.
			data.clear();

			noticeView.showEmptyNotice();
			refreshList.setScrollLoadEnabled(false);
		} else {
			noticeView.setVisibility(View.GONE);

			updateLastUpdatedTime();
			salesmen.clear();
			salesmen.addAll(data);
			adapter.notifyDataSetChanged();
			// Scrolls back to the top so a refreshed list starts at its first row.
			listView.setSelection(0);

			// Pull-down starts disabled in initViews and is also disabled during a pull-up, so a
			// delivered page re-enables it together with scroll loading.
			refreshList.setPullRefreshEnabled(true);
			refreshList.setScrollLoadEnabled(true);
		}

	}
	/**
	 * Adds the next page below the current rows and re-enables the pull-down that
	 * onPullUpToRefresh disabled.
	 */
	final void appendSalesmen(List<Salesman> data) {
		if (noticeView.getVisibility() == View.VISIBLE) {
			noticeView.setVisibility(View.GONE);
		}
		refreshList.onPullUpRefreshComplete();
		salesmen.addAll(data);
		adapter.notifyDataSetChanged();

		refreshList.setPullRefreshEnabled(true);
	}
	private void initViews() {
		noticeView = (NoticeView) findViewById(R.id.nvSalesmanManage);

		refreshList = (PullToRefreshListView) findViewById(R.id.lvSalesmenManage);
		// Until a first page arrives, pull-down by drag is off and drag pull-up is off, which
		// leaves scroll-to-end as the only load-more trigger.
		refreshList.setPullRefreshEnabled(false);
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		refreshList.setHasMoreData(false, 0);
		listView = refreshList.getRefreshableView();
		adapter = new SalesmanAdapter(context, salesmen, null);
		listView.setAdapter(adapter);
		refreshList.setOnRefreshListener(this);
		listView.setOnItemClickListener(new SalesmanManageItemListener(this));

		autoRefresh();
	}
	private void autoRefresh() {
		// Triggers a pull-down refresh after a 500 ms delay.
		this.refreshList.doPullRefreshing(false, 500L);
	}
	private View createRightView() {
		final TextView rightButton = new TextView(this);
		// 8 dp converted to pixels for the current screen density, used as the left and right
		// padding.
		final int paddingWidth = DensityUtils.dpToPx(getResources(), 8);

		rightButton.setGravity(Gravity.CENTER);
		rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_button_bg));
		rightButton.setTextColor(getResources().getColor(R.color.white));
		rightButton.setText(R.string.add_friend);
		rightButton.setTextSize(18);
		rightButton.setPadding(paddingWidth, 0, paddingWidth, 0);
		rightButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

		rightButton.setOnClickListener(new SalesmanManageAddListener(this));

		return rightButton;
	}
	private void updateLastUpdatedTime() {
		String time = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(time);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			toast(R.string.network_unavailable);

			refreshList.onPullDownRefreshComplete();
		} else {
			// Scroll loading stays off while page 1 loads, and showSalesmen turns it back on only
			// when rows arrive.
			refreshList.setScrollLoadEnabled(false);
			RequestParams params = new RequestParams();
			params.addHeader("token", application.getAuthCode());
			pageIndex = 1;
			params.addQueryStringParameter("PID", application.getUserInfo().getEmpID());
			params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));
			params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
			loadSalesmen(params, true);
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			toast(R.string.network_unavailable);

			refreshList.onPullUpRefreshComplete();
		} else {
			// Blocks a pull-down while a page is being appended.
			refreshList.setPullRefreshEnabled(false);
			RequestParams params = new RequestParams();
			pageIndex++;
			params.addHeader("token", application.getAuthCode());
			params.addQueryStringParameter("PID", application.getUserInfo().getEmpID());
			params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));
			params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
			loadSalesmen(params, false);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from page 1 after 1 s each time the activity comes back from being stopped.
		refreshList.doPullRefreshing(false, 1000L);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salesman_manage);

		initTitle();
		initViews();
	}
}
