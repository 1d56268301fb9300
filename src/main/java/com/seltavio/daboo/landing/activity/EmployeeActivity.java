/*
 * Lists the logged-in user's subordinate employees with search and paging. Every request hits one
 * list endpoint with EmpID, Content, pageIndex and pageSize. onCreate builds the title bar with an
 * add button, wires up the search box and the pull-to-refresh list, and starts a refresh. It also
 * registers a receiver for "com.daboo.landing.refreshEmployee", which onDestroy unregisters.
 * Search and pull-down reset pageIndex to 1 and replace the rows through showEmployees. Pull-up
 * increments pageIndex, resends currentContent, and adds rows through appendEmployees. The single
 * SalesmanAdapter over employees backs both the ListView and the search box's drop-down.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.SalesmanAdapter;
import com.seltavio.daboo.landing.callback.ToggleCallback;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.NoticeView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 员工管理
 * 
 */
public class EmployeeActivity extends BaseActivity implements View.OnClickListener,
		ToggleCallback, OnRefreshListener<ListView> {

	AutoCompleteTextView searchInput;
	ImageButton clearButton;
	ProgressBar progressBar;
	PullToRefreshListView refreshList;
	ListView listView;
	SalesmanAdapter employeeAdapter;
	NoticeView noticeView;
	InputMethodManager inputMethodManager;
	private EmployeeActivityRefreshReceiver refreshReceiver;
	
	Context context = EmployeeActivity.this;
	/**
	 * The adapter owns this list object, so the list is only cleared and refilled in place, never
	 * reassigned.
	 */
	List<Salesman> employees = new ArrayList<Salesman>();
	int pageCount = 0;
	private int initialPage = 1;
	/**
	 * Pages are counted from 1. A failed pull-up in loadPage decrements the index, so the next
	 * attempt asks for the same page again.
	 */
	int pageIndex = initialPage;
	int pageSize = 20;
	/**
	 * Holds the last search text so pull-up pages continue the same query. A pull-down resets it
	 * to "".
	 */
	private String currentContent = "";
	
	/**
	 * Gives month-day hour:minute with no year, for the last-updated label.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private AdapterView.OnItemClickListener itemClickListener = new EmployeeItemClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_activity);
		
		initTitle();//标题
		initSearchView();//搜索框
		
		registerRefreshReceiver();
	}

	private String formatTime(long timeInMilliseconds) {
		// A value of 0 is treated as unset and produces an empty label.
		return 0L == timeInMilliseconds ? "" :dateFormat.format(new Date(timeInMilliseconds));
	}
	
	// 搜索
	private void loadList(RequestParams params) {
		// Used only by search. When offline, it hides the progress bar that search made visible,
		// since no callback will arrive to hide it.
		if (NetworkUtils.isNetworkAvailable(context)) {
			loadData(HttpMethod.GET, "https://server.example/api/EmployeeInfoV2/GetChildUserList", params,
					new SearchResultCallback(this));
		} else {
			toast(R.string.network_error);
			progressBar.setVisibility(View.GONE);
		}
	}
	
	// 分页
	private void loadPage(RequestParams params, boolean onPullDownToRefresh) {
		// Both callers check connectivity first, so the offline branch runs only if the network
		// drops between the two checks. It then completes whichever refresh is pending, and for a
		// pull-up it undoes the pageIndex increment.
		if (NetworkUtils.isNetworkAvailable(context)) {
			loadData(HttpMethod.GET, "https://server.example/api/EmployeeInfoV2/GetChildUserList", params,
					new SalesmanListCallback(this, onPullDownToRefresh));
		} else {
			toast(R.string.network_error);
			if (onPullDownToRefresh) {
				refreshList.onPullDownRefreshComplete();
			} else {
				refreshList.onPullUpRefreshComplete();
				pageIndex--;
			}
		}
	}
	
	/**
	 * noticeView is shown first and hidden again only when there are rows. An empty result clears
	 * the list, shows the empty notice and turns off scroll loading so no further page is
	 * requested. Rows replace the old list, update the time label, scroll to the top, and turn on
	 * both pull refresh and scroll loading.
	 */
	void showEmployees(List<Salesman> displayedEmployees) {
		noticeView.setVisibility(View.VISIBLE);
		if (displayedEmployees.size() == 0) {
			employees.clear();
			noticeView.showEmptyNotice();
			employeeAdapter.notifyDataSetChanged();

			refreshList.setScrollLoadEnabled(false);
		} else {
			noticeView.setVisibility(View.GONE);
			updateRefreshTime();//更新时间
			employees.clear();
			employees.addAll(displayedEmployees);//显示要显示的员工
			employeeAdapter.notifyDataSetChanged();
			listView.setSelection(0);

			refreshList.setPullRefreshEnabled(true);
			refreshList.setScrollLoadEnabled(true);
		}
	}
	
	private void registerRefreshReceiver() {
		refreshReceiver = new EmployeeActivityRefreshReceiver(EmployeeActivity.this);
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("com.daboo.landing.refreshEmployee");
		registerReceiver(refreshReceiver, refreshFilter);
	}
	
	/**
	 * Hides the notice if it is showing and appends the page to the end. It then re-enables
	 * pull-down, which onPullUpToRefresh turned off while the page was loading.
	 */
	final void appendEmployees(List<Salesman> appendEmployees) {
		if(noticeView.getVisibility() == View.VISIBLE){
			noticeView.setVisibility(View.GONE);
		}
		//显示要显示的员工
		employees.addAll(appendEmployees);
		employeeAdapter.notifyDataSetChanged();

		refreshList.setPullRefreshEnabled(true);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 初始化标题样式
	private void initTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_employee));
		titleView.setUp(true);
		titleView.addCustomView(createTitleAction());

		titleView.setOnIconClicked(new EmployeeBackClickListener(this));
	}

	// 初始化搜索控件
	private void initSearchView() {
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		clearButton = (ImageButton) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// A threshold of 1 lets the drop-down appear after a single typed character.
		searchInput.setThreshold(1);
		
		searchInput.setOnFocusChangeListener(new FocusKeyboardListener(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		noticeView = (NoticeView) findViewById(R.id.userNoticeView);
		refreshList = (PullToRefreshListView) findViewById(R.id.user_pull_list);
		// Both pull gestures start off and only scroll loading is on. The first load comes from
		// triggerRefresh at the end of this method.
		refreshList.setPullRefreshEnabled(false);
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		listView = refreshList.getRefreshableView();
		listView.setDivider(null);
		employeeAdapter = new SalesmanAdapter(context, employees, this);
		listView.setAdapter(employeeAdapter);
		refreshList.setOnRefreshListener(this);
		listView.setOnItemClickListener(itemClickListener);
		
		searchInput.setAdapter(employeeAdapter);
		
		triggerRefresh();
	}
	
	private void triggerRefresh() {
		refreshList.doPullRefreshing(false, 500L);//手动刷新
	}
	
	// 添加员工按钮
	private View createTitleAction() {
		ImageButton actionBtn;
		LinearLayout.LayoutParams params;
		int pParams;
		actionBtn = new ImageButton(this);
		// The button is 48 dp wide, converted by NetworkUtils.dpToPx, and as tall as the title
		// bar.
		pParams = NetworkUtils.dpToPx(context, 48.0f);
		params = new LinearLayout.LayoutParams(pParams,
				LinearLayout.LayoutParams.MATCH_PARENT);

		actionBtn.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.action_menu_bg));
		actionBtn.setLayoutParams(params);
		actionBtn.setImageResource(R.drawable.add_btn_icon);

		actionBtn.setOnClickListener(new AddSalesmanClickListener(this));
		return actionBtn;
	}

	@Override
	public void onShow() {

	}
	
	public void search(String searchContent){
		// The clear button is hidden and the progress bar shown while the search request is
		// pending.
		clearButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		//获取列表数据
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		// Resetting to page 1 and recording the content means later pull-ups continue this query.
		pageIndex = 1;
		params.addQueryStringParameter("EmpID", application.getUserInfo().getEmpID());//登录用户ID
		currentContent = searchContent;
		params.addQueryStringParameter("Content", searchContent);//搜索内容
		params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));//页数
		params.addQueryStringParameter("pageSize", String.valueOf(pageSize));//条数
		
		loadList(params);
	}

	@Override
	public void onToggle(boolean value) {
		// Only non-blank text triggers a search; blank input leaves the list unchanged.
		String searchContent = searchInput.getText().toString().trim();
		if(!TextUtils.isEmpty(searchContent)){
			search(searchContent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clear_button:
			// 清除搜索结果，更新状态
			searchInput.setText("");
			
			search("");
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// This pairs with registerRefreshReceiver in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	/**
	 * Offline, this only completes the pull-down. Otherwise it requests page 1 with empty Content
	 * and clears currentContent, so later pages are unfiltered.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			toast(R.string.network_error);
			refreshList.onPullDownRefreshComplete();
		} else {
			// Scroll loading is turned off so a next-page load cannot overlap the reload.
			// showEmployees turns it back on when rows arrive.
			refreshList.setScrollLoadEnabled(false);

			RequestParams params = new RequestParams();
			params.addHeader("token", application.getToken());
			pageIndex = 1;
			params.addQueryStringParameter("EmpID", application.getUserInfo().getEmpID());//登录用户ID
			currentContent = "";
			params.addQueryStringParameter("Content", "");//搜索内容
			params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));//页数
			params.addQueryStringParameter("pageSize", String.valueOf(pageSize));//条数
			
			loadPage(params, true);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			toast(R.string.network_error);
			refreshList.onPullUpRefreshComplete();
		} else {
			// Pull-down is turned off while a page loads. appendEmployees turns it back on.
			refreshList.setPullRefreshEnabled(false);

			RequestParams params = new RequestParams();
			// After page 1, the first pull-up asks for page 2 with pageSize 20, which is rows 21
			// to 40.
			pageIndex++;
			params.addHeader("token", application.getToken());
			params.addQueryStringParameter("EmpID", application.getUserInfo().getEmpID());//登录用户ID
			params.addQueryStringParameter("Content", currentContent);//搜索内容
			params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));//页数
			params.addQueryStringParameter("pageSize", String.valueOf(pageSize));//条数
			
			loadPage(params, false);
		}
	}
	
	private void updateRefreshTime() {
		// Update the LastUpdatedLabel
		String refreshTime = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(refreshTime);
	}
}
