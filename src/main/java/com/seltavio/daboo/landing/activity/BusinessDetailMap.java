/*
 * Shows a business's position on a Baidu map, together with the device's position. initMap centres
 * on the device coordinates cached in GlobalContext, then puts markers on both points and moves
 * the camera to the target taken from the mLat/mLon extras. startLocation starts a fresh location
 * fix only when the cached one is more than a minute old; the results go to MapLocationListener.
 * The navigation button opens a popup offering walk, drive and bus options. There are also checks
 * for whether two map apps are installed, and a static coordinate conversion. Map and location
 * lifecycles follow the activity's onResume, onPause and onDestroy.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.ui.TitleView;

import java.util.List;

public class BusinessDetailMap extends BaseActivity implements View.OnClickListener {

	/**
	 * Obtained in initMap. moveCamera and showMarkers both need it, so they must not run earlier.
	 */
	BaiduMap baiduMap;
	// 当前定位的经纬度
	LatLng myLatLng;
	// 定位的经纬度
	double targetLat, targetLng;
	// 商家的经纬度
	LatLng targetLatLng;
	
	/**
	 * Created in startLocation; onDestroy checks for null before stopping it.
	 */
	LocationClient locationClient = null;
	private BDLocationListener locationListener;
	/**
	 * Set true at the end of startLocation, whether or not a fix was requested, and false in
	 * onDestroy.
	 */
	boolean locating;
	// 缩放等级
	float zoomLevel = 14;
	// 地图视图
	private MapView mapView;
	// 标题
	private TitleView titleView;
	// 按钮
	ImageView zoomInButton, zoomOutButton, locateButton;
	// 查找路线按钮
	private Button navButton;
	// 上下文
	Context context = this;
	// 导航窗口
	PopupWindow navPopup;
	/**
	 * Both listeners are built at field initialisation and hold a reference to this activity.
	 */
	private View.OnClickListener navClickListener = new MapNavigationClickListener(BusinessDetailMap.this);
	private View.OnClickListener zoomClickListener = new MapControlClickListener(BusinessDetailMap.this);
	/**
	 * Assigned in onCreate before initMap and startLocation, which both read it.
	 */
	GlobalContext globalContext;
	// 起点标志图标
	private BitmapDescriptor startIcon;
	// 终点图标
	private BitmapDescriptor endIcon;
	// 圆周率
	public static double PI = 3.14159265358979324;
	
	private void setupTitle() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.business_location));
		// Shows the title bar's up affordance; the icon click is handled by MapCloseClickListener.
		titleView.setUp(true);
		titleView.setOnIconClicked(new MapCloseClickListener(BusinessDetailMap.this));
	}

	/**
	 * Only the centre changes; the zoom the user already has is read back and kept.
	 */
	final void moveCamera(LatLng latLng) {
		float zoom = baiduMap.getMapStatus().zoom;
		MapStatusUpdate mapSU = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
		baiduMap.setMapStatus(mapSU);
	}

	// 标注位置标圈
	void showMarkers(LatLng targetLatLng, LatLng myLatLng) {
		// The target marker uses startIcon (map_marker) and the device marker uses endIcon.
		// Clearing first means repeated calls replace the markers instead of piling them up.
		MarkerOptions endOption = new MarkerOptions().position(targetLatLng).icon(startIcon).title("你好");
		baiduMap.clear();
		baiduMap.addOverlay(endOption);
		// A null device position, or a latitude of exactly 0, is treated as having no fix, and no
		// device marker is drawn.
		if (myLatLng != null && myLatLng.latitude != 0) {
			MarkerOptions myOption = new MarkerOptions().icon(endIcon).position(myLatLng);
			baiduMap.addOverlay(myOption);
		}
	}

	/**
	 * Scans every installed package and returns true on the first name equal to
	 * "com.baidu.BaiduMap". The packageName argument is not used in the comparison.
	 */
	boolean isBaiduMapInstalled(Context context, String packageName) {
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String pName = packageInfos.get(i).packageName;
				if (pName.equals("com.baidu.BaiduMap"))
					return true;
			}
		}
		return false;
	}

	/** 百度地图，高德地图经纬度坐标转换 */
	public static double[] convertCoordinate(double lat, double lon) {
		double x = lon - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI * 3000.0 / 180.0);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI * 3000.0 / 180.0);
		double gd_lon = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		return new double[] { gg_lat, gd_lon };
	}

	/**
	 * The zoom-in, zoom-out and locate buttons all share zoomClickListener. Only the navigation
	 * button is routed to this activity's onClick.
	 */
	private void bindViews() {
		// 路线按钮
		navButton = (Button) findViewById(R.id.actionNavigation);
		navButton.setOnClickListener(this);
		// 地图的缩放按钮
		zoomInButton = (ImageView) findViewById(R.id.mapZoomIn);
		zoomInButton.setOnClickListener(zoomClickListener);
		zoomOutButton = (ImageView) findViewById(R.id.mapZoomOut);
		zoomOutButton.setOnClickListener(zoomClickListener);
		// 定位按钮
		locateButton = (ImageView) findViewById(R.id.mapLocate);
		locateButton.setOnClickListener(zoomClickListener);
	}

	/**
	 * Same scan as isBaiduMapInstalled, but matching "com.autonavi.minimap".
	 */
	final boolean isAmapInstalled(Context context, String packageName) {
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String pName = packageInfos.get(i).packageName;
				if (pName.equals("com.autonavi.minimap"))
					return true;
			}
		}
		return false;
	}

	/**
	 * Both marker icons are built before showMarkers can run. removeViewAt(1) drops the MapView's
	 * child at index 1.
	 */
	private void initMap() {
		startIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);

		endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_end);

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		mapView.removeViewAt(1);

		// GlobalContext keeps the coordinates as strings. They are parsed here to place the first
		// camera position at zoom level 14.
		myLatLng = new LatLng(Double.valueOf(globalContext.getLatitude()), Double.valueOf(globalContext
				.getLongitude()));
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		MapStatusUpdate initStatus = MapStatusUpdateFactory.newLatLngZoom(myLatLng, zoomLevel);
		baiduMap.setMapStatus(initStatus);
		// 设置地图为标准地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 定位启用
		baiduMap.setMyLocationEnabled(true);
		baiduMap.getUiSettings().setAllGesturesEnabled(true);
		// 获取传递过来的参数
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The extras are strings. The doubles are kept both as the separate fields and as
			// targetLatLng.
			targetLat = Double.valueOf(extras.getString("mLat"));
			targetLng = Double.valueOf(extras.getString("mLon"));
			targetLatLng = new LatLng(Double.valueOf(extras.getString("mLat")), Double.valueOf(extras
					.getString("mLon")));
			showMarkers(targetLatLng, myLatLng);
			moveCamera(targetLatLng);
		}
	}
	
	/**
	 * The listener is registered before start so that no result is missed. Example: a last fix 45
	 * 000 ms ago skips start, leaving the client idle; a fix 90 000 ms ago is over 60 000, so the
	 * client starts and a location is requested.
	 */
	private void startLocation() {
		locationListener = new MapLocationListener(BusinessDetailMap.this);
		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		setLocationOption();
		long currentTime = System.currentTimeMillis();
		long lastLocationTime = globalContext.getLocationTime();
		if (currentTime - lastLocationTime > 60 * 1000) {
			locationClient.start();
			locationClient.requestLocation();
		}
		locating = true;
	}

	/**
	 * A new content view is inflated on every call, but the PopupWindow is built only on the first
	 * call and reused after that.
	 */
	private void showNavPopup() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.window_route_line, null);
		view.findViewById(R.id.walk).setOnClickListener(navClickListener);
		view.findViewById(R.id.drive).setOnClickListener(navClickListener);
		view.findViewById(R.id.bus).setOnClickListener(navClickListener);
		view.setFocusableInTouchMode(true);
		view.setFocusable(true);

		if (navPopup == null) {
			navPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// The PopupWindow needs a background, even a transparent one, to close on outside touches
		// and on back.
		navPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		navPopup.setFocusable(true);
		navPopup.setOutsideTouchable(true);
		navPopup.setAnimationStyle(R.style.popupAnimation);
		navPopup.setOnDismissListener(new MapPopupDismissListener(this));
		navPopup.update();
		// Anchored to the title view's window and placed at the bottom of the screen.
		navPopup.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
		view.setOnKeyListener(new MapMenuKeyListener(this));
	}

	final void dismissNavPopup() {
		if (navPopup != null) {
			navPopup.dismiss();
		}
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		// 高精度定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 设置返回的定位结果坐标系
		option.setCoorType("bd09ll");
		// 设置定位结果包含地址信息
		option.setIsNeedAddress(true);
		// 设置需要设备方向结果
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionNavigation:
			showNavPopup();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_detail_map);
		// Must come before initMap and startLocation, which read the cached location from it.
		globalContext = (GlobalContext) getApplicationContext();
		setupTitle();
		bindViews();
		initMap();
		startLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView has to receive the lifecycle calls itself to resume and pause its rendering.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The listener is unregistered before stop. The map view is destroyed before
		// super.onDestroy.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		locating = false;
		mapView.onDestroy();
		super.onDestroy();
	}
}
