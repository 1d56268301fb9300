/*
 * Lists businesses page by page in a pull-to-refresh list, filtered by city, owner, state and sort
 * order, all held in one QueryCondition. onCreateView inflates and binds the views.
 * onActivityCreated then fills the condition from saved preferences, decides whether a new
 * location fix or only a reverse geocode is needed, installs the adapter and starts location.
 * Pull-down and scroll-to-bottom callbacks send the condition through ApiClient, and
 * QueryResultHandler applies each reply through the package-visible fields currentPage, isRefresh,
 * totalCount and adapter. Three tabs open popup menus whose option and close listeners call back
 * into this fragment.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.CityChoose;
import com.seltavio.daboo.landing.activity.SearchContantAcitvity;
import com.seltavio.daboo.landing.adapter.BusinessAdapter;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.entity.QueryCondition;
import com.seltavio.daboo.landing.proxy.activity.BusinessAdd;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 业务列表
 */
public class BusinessListFragment extends TitleFragment implements OnClickListener,
		OnGetGeoCoderResultListener, OnRefreshListener<ListView> {

	private View rootView;

	private TextView cityText; // 城市选择
	private TextView searchText;// 搜索框
	private ImageButton addButton;// 添加业务按钮
	private ImageButton moreButton;// 更多
	private RelativeLayout indicatorLayout;
	private ImageView indicatorImage;
	private LinearLayout ownerTab;// 业主筛选
	TextView ownerTabText;
	ImageView ownerTabArrow;
	private LinearLayout stateTab;
	TextView stateTabText;
	ImageView stateTabArrow;
	private LinearLayout orderTab;
	TextView orderTabText;
	ImageView orderTabArrow;
	/**
	 * Shown in place of the list when there are no rows; QueryResultHandler always sets the two to
	 * opposite visibility.
	 */
	View emptyView;
	public PullToRefreshListView listContainer;
	ListView listView;

	public SharedPreferences preferences;

	/**
	 * Created in initAdapter during onActivityCreated; the item click listener and
	 * QueryResultHandler both read it through the package.
	 */
	BusinessAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new BusinessItemClickListener(this);

	/**
	 * Count of pages already received. A pull-down resets it to 0, and QueryResultHandler
	 * increments it after each successful reply and copies it into queryCondition as the page for
	 * the next request.
	 */
	int currentPage = 0;
	/**
	 * Must equal the page size set on queryCondition, because QueryResultHandler decides whether
	 * more pages exist by testing totalCount > currentPage * pageSize.
	 */
	int pageSize = 20;

	/**
	 * True for a pull-down, which replaces the rows, and false for a scroll-load, which appends
	 * them; QueryResultHandler branches on it.
	 */
	boolean isRefresh = true;

	public String selectedFilter = "-1"; // 列表筛选器

	/**
	 * Month-day hour:minute pattern for the last-updated label in the list header.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	int totalCount = 0; // 总条数

	/**
	 * The single request state sent with every list query; the tabs, the city choice and the
	 * location results all change it in place.
	 */
	QueryCondition queryCondition = new QueryCondition();

	/**
	 * Null whenever no popup is open, because PopupDismissListener clears it on dismiss; the next
	 * tab tap then builds a new window around the menu it just created.
	 */
	PopupWindow popupWindow;

	private LocationClient locationClient = null;
	private BDLocationListener locationListener;
	/**
	 * Created in startLocation and also used by LocationReceiver, which asks it for a reverse
	 * geocode when a fix has no address. onDestroy destroys it and sets it to null.
	 */
	GeoCoder geoCoder;
	/**
	 * Set in onActivityCreated when no usable coordinates are saved. While it is set, initAdapter
	 * skips the automatic first refresh and onPullDownToRefresh reloads the city and coordinates
	 * from preferences.
	 */
	private boolean needLocate = false;
	/**
	 * Set when coordinates are saved but the city is empty, so startLocation only asks the
	 * geocoder for the city instead of starting a new fix.
	 */
	private boolean needReverseGeocode = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_business_main, null);
		cityText = (TextView) rootView.findViewById(R.id.text_city);
		searchText = (TextView) rootView.findViewById(R.id.text_search);
		addButton = (ImageButton) rootView.findViewById(R.id.btn_add);
		moreButton = (ImageButton) rootView.findViewById(R.id.btn_more);
		emptyView = rootView.findViewById(R.id.empty);
		listContainer = (PullToRefreshListView) rootView.findViewById(R.id.listview_container);
		// 关闭上拉加载
		listContainer.setPullLoadEnabled(false);
		// 滚动到底自动加载
		listContainer.setScrollLoadEnabled(true);
		// 实际加载的内容视图
		listView = listContainer.getRefreshableView();

		// bindViews runs here, so the tab views and their tags exist before onActivityCreated and
		// the click handlers use them.
		bindViews();

		return rootView;
	}

	/**
	 * Builds a left margin that centres the indicator under one of three equal tab columns: half
	 * the column's spare width plus index whole columns. For a 1080 px screen, a 60 px indicator
	 * and index 1: (360 - 60) / 2 + 360 = 510.
	 */
	private RelativeLayout.LayoutParams createIndicatorParams(int screenWidth, int itemWidth, int index) {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins((screenWidth / 3 - itemWidth) / 2 + screenWidth / 3 * index, 0, 0, 0);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return lp;
	}

	/**
	 * Each tab's tag holds its current filter value and decides which popup option is highlighted.
	 * The owner tag starts at "0" with the main_my_business label when
	 * NetworkUtils.isOwnBusinessOnly is true, otherwise at "-1". The indicator stays hidden until
	 * a tab is selected.
	 */
	private void bindViews() {
		indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.layout_indicator);
		ownerTab = (LinearLayout) rootView.findViewById(R.id.tab_owner);
		ownerTab.setOnClickListener(this);
		ownerTabText = (TextView) rootView.findViewById(R.id.text_owner);
		if (NetworkUtils.isOwnBusinessOnly(application)) {
			ownerTabText.setTag("0");
			ownerTabText.setText(getActivity().getString(R.string.main_my_business));
		} else {
			ownerTabText.setTag("-1");
		}

		ownerTabArrow = (ImageView) rootView.findViewById(R.id.img_owner_arraw);
		stateTab = (LinearLayout) rootView.findViewById(R.id.tab_state);
		stateTab.setOnClickListener(this);
		stateTabText = (TextView) rootView.findViewById(R.id.text_state);
		stateTabText.setTag("-1");
		stateTabArrow = (ImageView) rootView.findViewById(R.id.img_state_arraw);
		orderTab = (LinearLayout) rootView.findViewById(R.id.tab_order);
		orderTab.setOnClickListener(this);
		orderTabText = (TextView) rootView.findViewById(R.id.text_order);
		orderTabText.setTag("0");
		orderTabArrow = (ImageView) rootView.findViewById(R.id.img_order_arraw);

		indicatorImage = (ImageView) rootView.findViewById(R.id.img_indicator);
		indicatorImage.setVisibility(View.GONE);
	}

	/**
	 * Registers LocationReceiver with the client and this fragment with the geocoder, then does at
	 * most one of the two jobs chosen in onActivityCreated: start a new fix, or reverse-geocode
	 * the saved coordinates. The geocoder is created before the client starts because
	 * LocationReceiver may use it from the fix callback.
	 */
	private void startLocation(String lon, String lat) {

		locationListener = new LocationReceiver(this);

		// 实例化定位
		locationClient = new LocationClient(getActivity().getApplicationContext());
		// 注册位置监听器
		locationClient.registerLocationListener(locationListener);
		// 配置定位SDK参数
		configLocation();
		// 实例化转码，以便得到城市
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		if (needLocate) {
			// 尚未定位，需要重新定位
			locationClient.start();
			locationClient.requestLocation();
		}

		// LatLng takes latitude first, while this method receives longitude first, so the
		// arguments are swapped here on purpose.
		if (needReverseGeocode) {
			// 已定位，仅仅反向转化即可
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(new LatLng(Double.valueOf(lat), Double.valueOf(lon))));
		}
	}

	/**
	 * 设置 BaiduMap 的定位参数
	 */
	private void configLocation() {
		// Runs after locationClient is created, because it applies the options to that instance.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 不使用GPS
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); // 低功耗模式
		option.setCoorType("bd09ll");// 百度坐标
		option.setIsNeedAddress(true); // 定位结果中返回地址信息
		option.setNeedDeviceDirect(true); // 定位结果中返回手机当前方向
		locationClient.setLocOption(option);
	}

	/**
	 * Installs a new adapter marked as having more pages. While a fix is pending, the first
	 * refresh is left to LocationReceiver or to the reverse geocode callback, and each of them
	 * calls doPullRefreshing once a city is known.
	 */
	private void initAdapter() {

		adapter = new BusinessAdapter(getActivity());
		adapter.setHasMore(true);
		listView.setAdapter(adapter);

		if (!needLocate) {
			listContainer.doPullRefreshing(true, 500L);
		}
	}

	/**
	 * 选中业主筛选
	 */
	private void selectOwnerTab() {
		// Highlights this tab and resets the other two to the normal colour and down arrow, then
		// places the indicator in column 0. The three select methods differ only in which tab is
		// highlighted and which column index is used.
		ownerTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		ownerTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_up_hover));
		stateTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_normal));
		stateTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));
		orderTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_normal));
		orderTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));

		indicatorImage.setVisibility(View.VISIBLE);
		indicatorImage.setLayoutParams(createIndicatorParams(application.getScreenWidth(),
				indicatorImage.getWidth(), 0));
	}

	/**
	 * 选中业务状态tab
	 */
	private void selectStateTab() {
		// Same pattern with the state tab highlighted and the indicator in column 1.
		ownerTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_normal));
		ownerTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));
		stateTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		stateTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_up_hover));
		orderTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_normal));
		orderTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));

		indicatorImage.setVisibility(View.VISIBLE);
		indicatorImage.setLayoutParams(createIndicatorParams(application.getScreenWidth(),
				indicatorImage.getWidth(), 1));

	}

	/**
	 * 选中排序tab
	 */
	private void selectOrderTab() {
		// Same pattern with the sort tab highlighted and the indicator in column 2.
		ownerTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_normal));
		ownerTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));
		stateTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_normal));
		stateTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));
		orderTabText.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		orderTabArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_up_hover));

		indicatorImage.setVisibility(View.VISIBLE);
		indicatorImage.setLayoutParams(createIndicatorParams(application.getScreenWidth(),
				indicatorImage.getWidth(), 2));
	}

	private String formatTime(long time) {

		// A time of 0 gives an empty label instead of a formatted date.
		if (0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}

	/**
	 * Called by QueryResultHandler after a pull-down reply, to stamp the header with the current
	 * time.
	 */
	final void updateRefreshLabel() {
		String time = formatTime(System.currentTimeMillis());
		listContainer.setLastUpdatedLabel(time);
	}

	/**
	 * Each option's tag is its owner filter value. The option matching ownerTabText's current tag
	 * is coloured as selected, and the all option is hidden for own-business-only users. Each
	 * option gets a FilterClickListener built from this fragment and the option view.
	 */
	private View buildOwnerMenu() {
		final View layout = getActivity().getLayoutInflater().inflate(R.layout.menu_owner, null);
		TextView all = (TextView) layout.findViewById(R.id.filter_all);
		TextView own = (TextView) layout.findViewById(R.id.filter_my_business);
		TextView related = (TextView) layout.findViewById(R.id.filter_related_business);
		if (NetworkUtils.isOwnBusinessOnly(application)) {
			all.setVisibility(View.GONE);
		}
		all.setTag("-1");
		own.setTag("0");
		related.setTag("1");

		// A tag matching none of the three values leaves every option in the normal colour.
		if (ownerTabText.getTag().equals("-1")) {
			all.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		} else if (ownerTabText.getTag().equals("0")) {
			own.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		} else if (ownerTabText.getTag().equals("1")) {
			related.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		}

		all.setOnClickListener(new FilterClickListener(this, all));
		own.setOnClickListener(new FilterClickListener(this, own));
		related.setOnClickListener(new FilterClickListener(this, related));
		layout.findViewById(R.id.btn_close).setOnClickListener(new CloseOwnerMenuListener(this));
		return layout;
	}

	/**
	 * Built the same way for the state menu: the option whose tag string equals stateTabText's tag
	 * is highlighted, so any new option needs both a tag and a matching branch here.
	 */
	private View buildStateMenu() {
		final View layout = getActivity().getLayoutInflater().inflate(R.layout.menu_state, null);
		TextView all = (TextView) layout.findViewById(R.id.filter_state_all);
		TextView hasOpened = (TextView) layout.findViewById(R.id.filter_has_open_wifi);
		TextView noOpened = (TextView) layout.findViewById(R.id.filter_no_open_wifi);
		TextView removed = (TextView) layout.findViewById(R.id.filter_removed);

		all.setTag("-1");
		hasOpened.setTag("10261");
		noOpened.setTag("10262");
		removed.setTag("exception");

		if (stateTabText.getTag().equals("-1")) {
			all.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		} else if (stateTabText.getTag().equals("10261")) {
			hasOpened.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		} else if (stateTabText.getTag().equals("10262")) {
			noOpened.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		} else if (stateTabText.getTag().equals("exception")) {
			removed.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		}

		all.setOnClickListener(new FilterClickListener(this, all));
		hasOpened.setOnClickListener(new FilterClickListener(this, hasOpened));
		noOpened.setOnClickListener(new FilterClickListener(this, noOpened));
		removed.setOnClickListener(new FilterClickListener(this, removed));
		layout.findViewById(R.id.btn_close).setOnClickListener(new CloseStateMenuListener(this));
		return layout;
	}


	/**
	 * Sort menu with tags "0" and "1"; QueryResultHandler shows distances only when the order type
	 * is "1".
	 */
	private View buildOrderMenu() {
		final View layout = getActivity().getLayoutInflater().inflate(R.layout.menu_order, null);
		TextView byUpdateDate = (TextView) layout.findViewById(R.id.order_by_update_date);
		TextView byDistance = (TextView) layout.findViewById(R.id.order_by_distance);

		byUpdateDate.setTag("0");
		byDistance.setTag("1");

		if (orderTabText.getTag().equals("0")) {
			byUpdateDate.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		} else if (orderTabText.getTag().equals("1")) {
			byDistance.setTextColor(getActivity().getResources().getColor(R.color.text_color_tab_selected));
		}

		byUpdateDate.setOnClickListener(new FilterClickListener(this, byUpdateDate));
		byDistance.setOnClickListener(new FilterClickListener(this, byDistance));
		layout.findViewById(R.id.btn_close).setOnClickListener(new CloseOrderMenuListener(this));
		return layout;
	}


	/**
	 * A window is created only when popupWindow is null, and PopupDismissListener restores null
	 * after each dismissal, so each tap normally gets a new full-screen window below
	 * indicatorLayout. The transparent background and the outside-touchable setting let a touch
	 * outside the window dismiss it.
	 */
	private void showPopup(String tag, View view) {

		if (popupWindow == null) {
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.update();
		popupWindow.showAsDropDown(indicatorLayout, 0, 1);

		// register menu key listener

		rootView.setOnKeyListener(new MenuKeyListener(this));
	}

	/**
	 * 关闭筛选弹窗并隐藏指示条
	 */
	final void dismissPopup() {
		// Package-visible so the close and key listeners can call it. Dismissing runs
		// PopupDismissListener, which sets popupWindow back to null; the tab arrows are reset by
		// the close listeners, not here.
		if (popupWindow != null) {
			popupWindow.dismiss();
			indicatorImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		cityText.setOnClickListener(this);
		searchText.setOnClickListener(this);
		addButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		listContainer.setOnRefreshListener(this);
		listView.setOnItemClickListener(itemClickListener);

		// preferences must be assigned before any refresh, since onPullDownToRefresh reads it.
		// initAdapter can start that refresh, so it runs further down.
		preferences = application.getPreferences();
		String city = preferences.getString("location_city", "");
		queryCondition.setCity(city);
		String cityId = preferences.getString("location_city_id", "");
		queryCondition.setCityId(cityId);

		// 获取定位信息
		String lon = preferences.getString("longitude", "0");
		String lat = preferences.getString("latitude", "0");

		// There is no usable fix when both saved coordinates are 0, which is also the default when
		// nothing is saved, or when both equal "4.9E-324", the string form of Double.MIN_VALUE.
		// Saved text that is not a number makes Double.valueOf throw NumberFormatException.
		if ((Double.valueOf(lon) == 0 && Double.valueOf(lat) == 0)||
				(lon.equals("4.9E-324") && lat.equals("4.9E-324"))) {
			// 未定位，用百度SDK定位一次
			needLocate = true;
		} else {
			if (TextUtils.isEmpty(city)) {
				// 已定位，但是城市值为空，反向转化定位一次
				needReverseGeocode = true;
			}
		}

		// These default to empty strings when nothing is saved, unlike the "0" defaults used for
		// the check above.
		queryCondition.setLon(preferences.getString("longitude", ""));
		queryCondition.setLat(preferences.getString("latitude", ""));
		// The owner filter starts at "0" or "-1", the same tag that bindViews gave ownerTabText.
		if (NetworkUtils.isOwnBusinessOnly(application)) {
			queryCondition.setSelfAll("0");
		} else {
			queryCondition.setSelfAll("-1");
		}

		// These defaults match the initial tab tags: state "-1" and order "0". The page size of 20
		// must equal pageSize.
		queryCondition.setState("-1");
		queryCondition.setOrderType("0");
		queryCondition.setIsException("0");
		queryCondition.setContent("");
		queryCondition.setPageSize(20);
		queryCondition.setUrl("https://service.example/api/BusinessInfoV2/GetBusinessDetailsListV2");


		cityText.setText(queryCondition.getCity());

		// initAdapter runs before startLocation, so the adapter exists before any location
		// callback can refresh the list.
		initAdapter();

		startLocation(lon, lat);

	}

	/**
	 * One handler per fragment; every query, whether from a pull-down or a scroll-load, replies to
	 * it.
	 */
	private QueryResultHandler resultHandler = new QueryResultHandler(this);

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// While a fix is pending, each pull-down copies the city, city ID and coordinates from
		// preferences into the condition. needLocate is cleared only once a longitude has been
		// saved.
		if (needLocate) {
			String city = preferences.getString("location_city", "");
			queryCondition.setCity(city);
			String cityId = preferences.getString("location_city_id", "");
			queryCondition.setCityId(cityId);
			queryCondition.setLon(preferences.getString("longitude", ""));
			queryCondition.setLat(preferences.getString("latitude", ""));
			if (TextUtils.isEmpty(preferences.getString("longitude", ""))) {
				needLocate = true;
			} else {
				needLocate = false;
			}

			// 头部城市的选择
			cityText.setText(city);
		}

		// A pull-down always restarts at page 0 and sets isRefresh, so the reply replaces the
		// rows.
		listContainer.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		isRefresh = true;
		currentPage = 0;
		queryCondition.setCurrentPage(currentPage);
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			ApiClient.queryBusinessList(resultHandler, application.getToken(), queryCondition);
		} else {
			toast(getActivity().getResources().getString(R.string.net_error));
			// With no network no request is sent, so the header is completed here instead of in
			// QueryResultHandler.
			listContainer.onPullDownRefreshComplete();

		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A scroll-load reuses the page that the last successful reply stored in queryCondition,
		// so a failed request asks for the same page again next time.
		isRefresh = false;
		emptyView.setVisibility(View.GONE);
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			ApiClient.queryBusinessList(resultHandler, application.getToken(), queryCondition);
		} else {
			toast(getActivity().getResources().getString(R.string.net_error));
			// The footer is completed here because no request goes out.
			listContainer.onPullUpRefreshComplete();
		}
	}

	/**
	 * No forward geocoding is requested in this class, so this callback does nothing.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Handles the replies to both reverse geocode requests, the one from startLocation and the
		// one from LocationReceiver; a null or failed result changes nothing. An empty city falls
		// back to a fixed default name, which is stored in the application and the condition,
		// shown in the header and followed by a refresh.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			String city = "";
			if (TextUtils.isEmpty(result.getAddressDetail().city)) {
				city = "武汉市";
			} else {
				city = result.getAddressDetail().city;
			}
			application.setCity(city);
			queryCondition.setCity(city);
			cityText.setText(city);
			listContainer.doPullRefreshing(false, 500L);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The location client is stopped and unregistered only if startLocation created it. The
		// geocoder is set to null after destroy.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		if (locationClient != null && locationListener != null) {
			locationClient.unRegisterLocationListener(locationListener);
		}
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//从选择城市界面返回
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			String locationName = data.getStringExtra("locationName");
			String locationID = data.getStringExtra("locationID");
			if (locationName.length() > 4) {
				String shortName = locationName.substring(0, 3) + "...";
				cityText.setText(shortName);
			} else {
				cityText.setText(locationName);
			}
			// Only the label is shortened; the full name and ID go into the condition below.
			cityText.setTag(locationID);

			//非仅限本人业务时，业主筛选重置为 “所有业务”
			if (!NetworkUtils.isOwnBusinessOnly(application)) {
				ownerTabText.setText(getResources().getString(R.string.all_business));
				ownerTabText.setTag("-1");
				queryCondition.setSelfAll("-1");
			}

			//更新条件
			queryCondition.setCity(locationName);
			queryCondition.setCityId(locationID);
			// The refresh runs onPullDownToRefresh, which starts again from page 0 with the new
			// city.
			if (listContainer != null) {
				listContainer.doPullRefreshing(true, 500L);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Choosing a city and adding a business need a network, while search does not. Each tab
		// first restyles the tabs, then builds its menu and shows it.
		switch (v.getId()) {
			case R.id.text_city:
				//选择城市
				if (NetworkUtils.isNetworkAvailable(getActivity())) {
					Intent intent_location = new Intent(getActivity(), CityChoose.class);
					// Request code 0 is the one onActivityResult matches.
					startActivityForResult(intent_location, 0);
				} else {
					toast(getResources().getString(R.string.max_net_error));
				}
				break;
			case R.id.text_search:
				//搜索框
				Intent intent = new Intent(getActivity(), SearchContantAcitvity.class);
				intent.putExtra("search", "operation");
				startActivity(intent);
				break;
			case R.id.btn_add:
				if(NetworkUtils.isNetworkAvailable(getActivity())){
				//添加业务
					application.setFromPage("BusinessFragment");
					Intent intentAdd = new Intent(getActivity(), BusinessAdd.class);
					startActivity(intentAdd);
				}else{
					Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_more:
				Toast.makeText(getActivity(), "功能开发中...",Toast.LENGTH_SHORT).show();
				break;

			case R.id.tab_owner:
				selectOwnerTab();
				showPopup("tab_owner", buildOwnerMenu());
				break;

			case R.id.tab_state:
				selectStateTab();
				showPopup("tab_state", buildStateMenu());
				break;

			case R.id.tab_order:
				selectOrderTab();
				showPopup("tab_order", buildOrderMenu());
				break;
		}
	}

	/**
	 * Public entry point for other classes to reload the list from page 0 through the same
	 * pull-down path.
	 */
	public void refreshList() {
		listContainer.doPullRefreshing(false, 500L);
	}
}
