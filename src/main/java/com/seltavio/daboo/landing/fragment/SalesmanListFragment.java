/*
 * Shows the current user's child salesmen as a single-choice paged list and lets the user confirm
 * a hand-over to the chosen one. Pull-down resets pageIndex to 1 and requests with refresh true.
 * Pull-up first increments pageIndex and requests with refresh false. SalesmanListCallback then
 * calls replaceSalesmen or appendSalesmen. While one direction loads, the other is disabled;
 * replaceSalesmen with rows and appendSalesmen turn it back on. The selection lives in each
 * Salesman's checked flag plus selectedEmpId, and the transfer button needs that ID before asking
 * the navigator for "confirmTurnOver".
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.SalesmanChoiceAdapter;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：业务员列表
 */
public class SalesmanListFragment extends BaseFragment  implements View.OnClickListener, OnRefreshListener<ListView> {
	
	private Button transferButton;
	
	private PageCallback navigator;
	
	private String searchKeyword = "";
	
	List<Salesman> salesmen = new ArrayList<Salesman>();
	
	/**
	 * First page number in the server query; pull-down resets pageIndex to it.
	 */
	private int initialPageIndex = 1;
	
	
	/**
	 * Page number most recently requested; it is stepped back when a request cannot be sent.
	 */
	int pageIndex = initialPageIndex;
	
	/**
	 * 分页参数，一页显示20条
	 */
	int pageSize = 20;
	
	/**
	 * 列表总条数
	 */
	int totalCount = 0;
	
	/**
	 * Package-private so SalesmanItemClickListener can redraw the list after changing checks.
	 */
	SalesmanChoiceAdapter salesmanAdapter;
	
	/**
	 * 下拉及加载刷新控件
	 */
	PullToRefreshListView refreshListView;

	private ListView listView;
	
	/**
	 * 用于显示时间的对象
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	/**
	 * Empty means nothing is chosen; SalesmanItemClickListener sets it, and hiding clears it.
	 */
	String selectedEmpId = "";
	
	/**
	 * 格式化时间，并将其返回
	 * @param date
	 * @return
	 */
	private String formatTime(long date){
		// A zero timestamp gives an empty label; otherwise the label shows month-day and 24-hour
		// time.
		return 0 == date ? "" : dateFormat.format(new Date(date));
	}
	
	/**
	 * 请求服务器，获取业务员列表
	 * 
	 * @param params
	 * @param refresh
	 */
	private void requestSalesmen(RequestParams params, boolean refresh) {
		// The network is checked again here; when offline, both indicators stop and pageIndex is
		// stepped back.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			String url = "https://service.example/api/EmployeeInfoV2/GetChildUserList";
			loadData(HttpMethod.GET, url, params, new SalesmanListCallback(this, refresh));
		} else {
			toast(R.string.network_not_available);
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			// Undoes the increment made by onPullUpToRefresh, for example from 3 back to 2.
			pageIndex --;
		}
	}
	
	/**
	 * 刷新下拉时间
	 */
	private void updateRefreshTime(){
		String lastUpdateTime = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(lastUpdateTime);
	}
	
	/**
	 * 替换业务员列表
	 * @param salesmanList
	 */
	final void replaceSalesmen(List<Salesman> salesmanList) {
		// An empty first page clears the list and turns off load-more, since there is nothing
		// beyond it.
		if (salesmanList.size()==0) {
			salesmen.clear();
			salesmanAdapter.notifyDataSetChanged();
			refreshListView.setScrollLoadEnabled(false);
		} else {
			// The pull header's time is updated only when rows arrive.
			updateRefreshTime();
			salesmen.clear();
			salesmen.addAll(salesmanList);
			salesmanAdapter.notifyDataSetChanged();
			// Scrolls to the top to show the new first page, then re-enables pull-down and the
			// load-more that pull-down had switched off.
			listView.setSelection(0);
			refreshListView.setPullRefreshEnabled(true);
			refreshListView.setScrollLoadEnabled(true);
		}
	}
	
	/**
	 * 追加业务员列表
	 * @param salesmanList
	 */
	final void appendSalesmen(List<Salesman> salesmanList) {
		// Appends without scrolling and re-enables pull-down, which onPullUpToRefresh switched off
		// while the page loaded.
		salesmen.addAll(salesmanList);
		salesmanAdapter.notifyDataSetChanged();
		refreshListView.setPullRefreshEnabled(true);
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new SalesmanItemClickListener(this);
	
	
	public String getSelectedEmpId() {
		return selectedEmpId;
	}

	public void setNavigator(PageCallback navigator) {
		this.navigator = navigator;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	/**
	 * Null leaves the list unchanged; the adapter is not notified here.
	 */
	public void setSalesmen(List<Salesman> salesmen) {
		if(salesmen != null){
			this.salesmen.clear();
			this.salesmen.addAll(salesmen);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setDivider(null);
		// The adapter wraps the same salesmen list object, so replace and append only need
		// notifyDataSetChanged.
		salesmanAdapter = new SalesmanChoiceAdapter(getActivity(), salesmen);
		listView.setAdapter(salesmanAdapter);
		listView.setOnItemClickListener(itemClickListener);
		transferButton.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.transfer:
				// selectedEmpId is the only check; the toast asks the user to pick the salesman to
				// hand over to.
				if(TextUtils.isEmpty(selectedEmpId)){
					toast("请选择要移交给的业务员");
				}else{
					navigator.requestData("confirmTurnOver");
				}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.employee_salesman_layout, null);

		listView = (ListView)view.findViewById(R.id.salesman_list);
		transferButton = (Button)view.findViewById(R.id.transfer);

		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding drops the selection but keeps the loaded rows.
		if(hidden){
			for (int i = 0; i < salesmen.size(); i++) {
				Salesman s = salesmen.get(i);
				s.setChecked(false);
			}
			selectedEmpId = "";
			salesmanAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(!NetworkUtils.isNetworkAvailable(getActivity())){
			toast(R.string.network_not_available);
			refreshListView.onPullDownRefreshComplete();
		}else{
			// Load-more is blocked while the first page reloads; replaceSalesmen turns it back on
			// when rows arrive.
			refreshListView.setScrollLoadEnabled(false);		
			RequestParams params = new RequestParams();
			params.addHeader("token", application.getToken());
			// Reset before the query is built so the pageIndex parameter sent is 1.
			pageIndex=initialPageIndex;
			params.addQueryStringParameter("EmpID", application.getUserInfo().getEmpID());
			// Content is sent empty on refresh; the load-more query leaves it out.
			params.addQueryStringParameter("Content", "");
			params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));
			params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
			requestSalesmen(params,true);
		}
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		if(!NetworkUtils.isNetworkAvailable(getActivity())){
			toast(R.string.network_not_available);
			refreshListView.onPullUpRefreshComplete();
		}
		else{
			refreshListView.setPullRefreshEnabled(false);		
			RequestParams params = new RequestParams();
			// Incremented before the query is built so it asks for the next page, for example 2
			// after the first; failure paths step it back.
			pageIndex++;
			params.addHeader("token", application.getToken());
			params.addQueryStringParameter("EmpID", application.getUserInfo().getEmpID());
			params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));
			params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
			requestSalesmen(params,false);
		}
	}
}
