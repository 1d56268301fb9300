/*
 * Lets the user pick a business address on a Baidu map and a paged list of nearby places. onCreate
 * builds the title bar, reads optional starting coordinates from the intent, wires the category
 * tabs and the list, sets up the map and geocoder, then either requests a device fix or centres
 * the map on the given point and reverse-geocodes it. The shared fields latitude, longitude,
 * category and pageIndex feed every loadPlaces call, which drops any earlier BaiduPlaceSearchTask
 * before starting a new one. Geocoder callbacks fill selectedPlace. When isCurrentLocation is
 * false, a reverse-geocode result is instead forwarded with selectedPlace to BusinessAdd, and this
 * screen finishes.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.CheckablePlacesAdapter;
import com.seltavio.daboo.landing.entity.Location;
import com.seltavio.daboo.landing.entity.Places;
import com.seltavio.daboo.landing.proxy.activity.BusinessAdd;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnRefreshListener<ListView> {
	//UI
	private TitleView titleView;
	/**
	 * Its lifecycle is forwarded from onPause, onResume and onDestroy, as the Baidu MapView needs.
	 */
	private MapView mapView;
	private BaiduMap baiduMap;
	private BDLocationListener locationListener;
	/**
	 * Created in initGeoCoder, which must run before initLocation because initLocation may call
	 * reverseGeoCode on it.
	 */
	GeoCoder geoCoder;
	
	//View
	LatLng currentLatLng;
	/**
	 * Shares clickListener with the locate button and the four category tabs.
	 */
	TextView addressText;
	ImageView locateButton;
	TextView tabAll, tabFood, tabShopping, tabEntertainment;
	PullToRefreshListView placesListView;
	ListView placesListInner;
	/**
	 * Built in initViews over the places list below, so both refer to the same list instance.
	 */
	CheckablePlacesAdapter placesAdapter;
	ProgressBar progressBar;
	
	//Value
	private BaiduPlaceSearchTask loadTask;
	/**
	 * Held as a field so listener classes and the adapter can be given this activity as a Context.
	 */
	Context context = this;
	LocationClient locationClient = null;
	/**
	 * The pair 0 and 0 means no coordinates were passed in; initLocation then asks for a device
	 * fix. Geocode results and onNewIntent overwrite these values.
	 */
	double latitude = 0, longitude = 0;
	/**
	 * Handed to placesAdapter in initViews.
	 */
	List<Places> places = new ArrayList<Places>();
	private String category = "0";
	/**
	 * Filled from string-array resources in readArguments.
	 */
	String[] categoryNames = null;
	String[] distanceNames = null;
	String[] sortNames = null;
	String[] filterNames = null;
	/**
	 * Set to true only in onNewIntent, when a Places object arrives under "data".
	 */
	boolean isEditMode = false;
	
	//Listener
    private AdapterView.OnItemClickListener itemClickListener = new BaiduMapPlaceClickListener(this);
    /**
     * One listener serves the locate button, the address text and all four tabs.
     */
    private View.OnClickListener clickListener = new BaiduMapClickListener(this);
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMapStatusListener(this);
    
    // 标志位
    boolean isLocationPending = true;
    /**
     * Chooses the branch in onGetReverseGeoCodeResult. True stores the address and reloads places;
     * false sends selectedPlace on to BusinessAdd and finishes.
     */
    boolean isCurrentLocation = true;
    /**
     * Cleared in initLocation when coordinates came with the intent.
     */
    boolean isLocating = true;
    
    // 分页参数
	int pageIndex = 0;
    
	// 保存选中的地点信息，返回
	Places selectedPlace = null;

	/*
	 * *******************************************
	 * Private method
	 * *******************************************
	 */

	private void initTitleBar(){
		// The TitleView comes from BaseActivity, so this only works after super.onCreate has built
		// the base frame.
		titleView = this.getTitleView();
		titleView.setTitle(getResources().getString(R.string.flag_business_address));
		titleView.setUp(true);
		titleView.insertCustomView(createTitleButton());
		titleView.setOnIconClicked(new BaiduMapCloseListener(this));
	}
	
	// 移动地图至
    final void moveMapTo(LatLng latLng) {
        // Reuses the map's current zoom, so only the centre moves and any zoom the user chose is
        // kept.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, baiduMap.getMapStatus().zoom);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
    
    // 搜索商户
    final void loadPlaces(String lat, String lon, String index, String category){
		// Asks the previous search to stop and drops it, so a tab switch or page request replaces
		// it rather than running beside it.
		if (loadTask != null) {
			loadTask.cancelSearch();
			loadTask.cancel(true);
			loadTask = null;
		}
		
		loadTask = new BaiduPlaceSearchTask(this);
		// From API 11 on, execute() runs tasks one after another on a shared serial executor. The
		// thread pool lets this search start without waiting behind other AsyncTasks.
		if (Build.VERSION.SDK_INT > 9) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, lat, lon, index, category);
		} else {
			loadTask.execute(lat, lon, index, category);
		}
	}
    
    // 保存选中的信息
    final void setSelectedPlace(boolean checked, Location location, String address, String name, String province, String city, String district){
		// selectedPlace must already exist; initViews creates it, and onNewIntent may replace it
		// with the parcelled one. A null address is stored as an empty string.
		selectedPlace.setChecked(checked);
		selectedPlace.setLocation(location);
		selectedPlace.setVicinity(address == null ? "" : address);
		selectedPlace.setName(name);
		selectedPlace.setProvince(province);
		selectedPlace.setCity(city);
		selectedPlace.setDistrict(district);
	}
    
	// 初始化控件并加载周边商户
	private void initViews(){
		// Created first so that geocoder callbacks and setSelectedPlace always have an object to
		// fill.
		selectedPlace = new Places();
		
		locateButton = (ImageView) findViewById(R.id.ib_baidu_map_locate_button);
		locateButton.setOnClickListener(clickListener);
		
		addressText = (TextView) findViewById(R.id.tv_baidu_map_address);
		addressText.setOnClickListener(clickListener);
		
		tabAll = (TextView) findViewById(R.id.tv_baidu_map_tab_all);
		tabAll.setOnClickListener(clickListener);
		tabAll.setTextColor(getResources().getColor(R.color.font_tab_selected));
		
		tabFood = (TextView) findViewById(R.id.tv_baidu_map_tab_food);
		tabFood.setOnClickListener(clickListener);
		
		tabShopping = (TextView) findViewById(R.id.tv_baidu_map_tab_shopping);
		tabShopping.setOnClickListener(clickListener);
		
		tabEntertainment = (TextView) findViewById(R.id.tv_baidu_map_tab_entertainment);
		tabEntertainment.setOnClickListener(clickListener);

		placesListView = (PullToRefreshListView) findViewById(R.id.prlv_baidu_map_places);
		// Only pull-up loading is enabled; it drives onPullUpToRefresh to fetch the next page.
		placesListView.setPullRefreshEnabled(false);
		placesListView.setPullLoadEnabled(true);
		placesListView.setScrollLoadEnabled(true);
		placesListView.setOnRefreshListener(this);
		
		// The adapter and the item-click listener go on the inner ListView that
		// PullToRefreshListView wraps.
		placesListInner = placesListView.getRefreshableView();
		placesAdapter = new CheckablePlacesAdapter(context, places);
		placesListInner.setAdapter(placesAdapter);
		placesListInner.setOnItemClickListener(itemClickListener);
		
		progressBar = (ProgressBar) findViewById(R.id.pb_baidu_map_loading);

		// Starts the first search with the coordinates read by readArguments, so readArguments
		// must run before initViews. With no extras this search uses 0 and 0.
		selectAllTab();
	}

	// 获取前一个activity传递过来的参数（地址标识）
	private void readArguments(){
		categoryNames = getResources().getStringArray(R.array.places_category_items);
		distanceNames = getResources().getStringArray(R.array.places_distance_items);
		sortNames = getResources().getStringArray(R.array.places_sort_items);
		filterNames = getResources().getStringArray(R.array.places_filter_items);
		
		Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Both "mLat" and "mLon" must be present as decimal strings. Double.valueOf throws on
            // a missing or non-numeric value.
            latitude = Double.valueOf(extras.getString("mLat"));
            longitude = Double.valueOf(extras.getString("mLon"));
        }
	}
	
	private void initMap(){
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mapView.removeViewAt(1);
        
        baiduMap = mapView.getMap();
        // NORMAL mode with direction shown and the default marker (null) for the device position.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        
        // 16原始比例尺
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        
        // Status changes of the map, such as panning, are handed to BaiduMapStatusListener.
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        
        baiduMap.setMyLocationEnabled(true);
        baiduMap.getUiSettings().setAllGesturesEnabled(true);
	}
	
	private void initGeoCoder(){
		geoCoder = GeoCoder.newInstance();
		// Results of both forward and reverse lookups come back to this activity's
		// onGetGeoCodeResult and onGetReverseGeoCodeResult.
		geoCoder.setOnGetGeoCodeResultListener(this);
	}
	
	private void initLocation(){
		locationListener = new BaiduLocationReceiver(this);
		// Uses the application context, so the client is not tied to this activity's context.
		locationClient = new LocationClient(this.context.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		setLocationOption();
		locationClient.start();
        // A point of exactly 0 and 0 is treated as no coordinates given, so a fix is requested.
        if(latitude == 0 && longitude == 0){
        	// 需要定位
        	locationClient.requestLocation();
        	isLocating = true;
        }
        else{
        	currentLatLng = new LatLng(latitude, longitude);
        	moveMapTo(currentLatLng);
        	// With isCurrentLocation true, the result lands in the branch that stores the address
        	// and reloads places for this point.
        	geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
        	isCurrentLocation = true;
        	isLocating = false;
        }
	}
	
	private void setLocationOption(){
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);	//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");										//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		option.setIsNeedAddress(true);										//可选，设置是否需要地址信息，默认不需要
    	option.setNeedDeviceDirect(true);									//可选，设置是否需要设备方向结果
    	locationClient.setLocOption(option);
	}
	
	/**
	 * Each of the four tab methods highlights its own tab, sets category ("0" all, "1" food, "2"
	 * shopping, "3" entertainment), resets pageIndex to 0 and searches again around the current
	 * latitude and longitude.
	 */
	final void selectAllTab(){
		tabAll.setTextColor(getResources().getColor(R.color.font_tab_selected));
		tabFood.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabShopping.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabEntertainment.setTextColor(getResources().getColor(R.color.font_tab_normal));
		category = "0"; 
		pageIndex = 0;
		loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
	}
	
	final void selectFoodTab(){
		tabAll.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabFood.setTextColor(getResources().getColor(R.color.font_tab_selected));
		tabShopping.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabEntertainment.setTextColor(getResources().getColor(R.color.font_tab_normal));
		category = "1"; 
		pageIndex = 0;
		loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
	}

	final void selectShoppingTab(){
		tabAll.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabFood.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabShopping.setTextColor(getResources().getColor(R.color.font_tab_selected));
		tabEntertainment.setTextColor(getResources().getColor(R.color.font_tab_normal));
		category = "2"; 
		pageIndex = 0;
		loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
	}

	final void selectEntertainmentTab(){
		tabAll.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabFood.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabShopping.setTextColor(getResources().getColor(R.color.font_tab_normal));
		tabEntertainment.setTextColor(getResources().getColor(R.color.font_tab_selected));
		category = "3"; 
		pageIndex = 0;
		loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
	}
	
	/**
	 * Builds the title-bar button: centred white text, 8 dp of horizontal padding converted to
	 * pixels, full title height, and a click handler from BaiduMapLocateClickListener.
	 */
	private View createTitleButton(){
		TextView view = new TextView(this);
		
		int dp8 = DensityUtils.dpToPx(getResources(), 8);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(getResources().getColor(R.color.white));
		view.setText(R.string.refresh);
		view.setTextSize(18);
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title_button));
		view.setPadding(dp8, 0, dp8, 0);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		view.setOnClickListener(new BaiduMapLocateClickListener(this));
		
		return view;
	}
	
	/*
	 * *******************************************
	 * Override Activity methods
	 * *******************************************
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters. setContentView needs the base frame from super.onCreate. readArguments
		// runs before initViews because initViews triggers a search with the coordinates. initMap
		// and initGeoCoder run before initLocation because it may move the map and
		// reverse-geocode.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_place_baidu_map);
		initTitleBar();
		readArguments();
		initViews();
		initMap();
		initGeoCoder();
		initLocation();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the map, stops location updates and destroys the geocoder. The null checks
		// cover a failure before those objects were created.
		mapView.onDestroy();
		if(locationClient != null){
			locationClient.stop();
		}
		if(geoCoder != null){
			geoCoder.destroy();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent below returns the new one.
		setIntent(intent);
		
		// A parcelled Places under "data" puts the screen in edit mode, centred on that place's
		// stored coordinates when it has a Location.
		if (this.getIntent().getParcelableExtra("data") != null) {
			selectedPlace = this.getIntent().getParcelableExtra("data");
			
			Location location = selectedPlace.getLocation();
			if (location != null) {
				latitude = Double.valueOf(location.getLatitude());
				longitude = Double.valueOf(location.getLongitude());
			}
			
			isEditMode = true;
			moveMapTo(new LatLng(latitude, longitude));
			// selectAllTab resets the tab highlight and category to "0" and starts a search. The
			// loadPlaces call below then replaces it with another page-0 search of category "0".
			selectAllTab();
			selectedPlace.setChecked(true);
			pageIndex = 0;
			loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), "0");
		}
	}

	/*
	 * *******************************************
	 * Override Baidu callback methods
	 * *******************************************
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// On a null or failed result, only a toast is shown; coordinates, selection and list stay
		// as they were.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			toast(R.string.baidu_place_search_fail);
			return;
		}
		
		// A forward lookup moves the shared coordinates to the found point. The selection then
		// takes that point's address with blank name and region, and the list reloads from page 0
		// for the current category.
		latitude = result.getLocation().latitude;
		longitude = result.getLocation().longitude;
		currentLatLng = new LatLng(latitude, longitude);
		
		moveMapTo(currentLatLng);
		
		pageIndex = 0;
		setSelectedPlace(true, new Location(String.valueOf(latitude), String.valueOf(longitude)), result.getAddress(), "", "", "", "");
		loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			toast(R.string.baidu_place_search_fail);
			return;
		}
		
		// The selection takes the device or intent coordinates together with the reverse-geocoded
		// address and region, and the list reloads from page 0.
		if (isCurrentLocation) {
			setSelectedPlace(true, new Location(String.valueOf(latitude), String.valueOf(longitude)), result.getAddress(), "", result.getAddressDetail().province, result.getAddressDetail().city, result.getAddressDetail().district);
			
			pageIndex = 0;
			loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
		}
		else {
			// Only the region fields come from this result; the rest of selectedPlace was filled
			// earlier, and the whole object is passed on as "data".
			selectedPlace.setProvince(result.getAddressDetail().province);
			selectedPlace.setCity(result.getAddressDetail().city);
			selectedPlace.setDistrict(result.getAddressDetail().district);
			
			Intent intent = new Intent(context, BusinessAdd.class);
			intent.putExtra("data", selectedPlace);
			startActivity(intent);
			
			finish();
		}
	}
	
	/**
	 * Pull-down is disabled in initViews, so this callback has nothing to do.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Fetches the next page with the same coordinates and category; any tab switch resets
		// pageIndex to 0.
		pageIndex ++;
		loadPlaces(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(pageIndex), category);
		
	}
}
