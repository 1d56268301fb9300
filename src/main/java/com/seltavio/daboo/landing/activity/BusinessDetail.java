/*
 * Shows one business's details and sends the user on to related screens. onCreate reads the
 * BusinessID and status extras, binds the views, starts an uncached GET that carries the session
 * token, and registers a receiver for the refreshBusinessDetail broadcast, which onDestroy
 * unregisters. The response goes to BusinessDetailCallback. showImages, dismissLoadingDialog and
 * the businessInfo, dataChanged and isMyGroup fields are package-visible, unlike most helpers
 * here. The cover, location, Weixin and bind clicks all act only once businessInfo is non-null,
 * and the back key sends a refreshData broadcast only when dataChanged is true.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.BusinessDetailBean;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.utils.ImageLoaderUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.MsgItems;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BusinessDetail extends BaseActivity implements View.OnClickListener {

	/**
	 * The activity itself, used as the Context for dialogs, intents and the image loader.
	 */
	Context context = BusinessDetail.this;

	/**
	 * Replaced in onCreate by the BusinessID extra, which is null if that extra is absent. It is
	 * sent as the query parameter and forwarded to the Weixin and bind screens.
	 */
	private String businessId = "";
	String status = "";
	TextView statusText;
	private ImageView coverImage;
	private TextView imageCountText;
	TextView nameText, accountText, areaText;
	MsgItems itemDetail, itemCategory, itemArea, itemContact, itemLocation, itemBind;
	private MsgItems itemWeixin;
	/**
	 * Cover images followed by shop images. showImages rebuilds it, and the whole list is what the
	 * image preview receives.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Stays null until something assigns it. Each click branch in onClick checks it before reading
	 * any field.
	 */
	BusinessDetailBean.BusinessInfo businessInfo;
	TextView rightButton;
	/**
	 * Read only on back press, where true triggers the refreshData broadcast.
	 */
	boolean dataChanged = false;
	/**
	 * Created lazily on the first showLoadingDialog call and reused after that.
	 */
	private AlertDialog loadingDialog;
	/**
	 * Forwarded unchanged to BindActivity. It is "0" unless something assigns it.
	 */
	String isMyGroup = "0";
	private BusinessRefreshReceiver refreshReceiver;

	/**
	 * The receiver is kept in a field so onDestroy can unregister the same instance.
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new BusinessRefreshReceiver(BusinessDetail.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.seltavio.daboo.landing.refreshBusinessDetail");
		registerReceiver(refreshReceiver, filter);
	}
	
	/**
	 * The layout is set after show() because the AlertDialog builds its own content when it is
	 * first shown. findViewById can only find loadingMsg once view_loading_dialog has been
	 * installed.
	 */
	private void showLoadingDialog(String message) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(context).create();
		}
		// If the dialog is already showing, the new message is ignored and the old text stays.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			Window window = loadingDialog.getWindow();
			window.setContentView(R.layout.view_loading_dialog);
			window.setGravity(Gravity.CENTER_VERTICAL);
			window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView messageText = (TextView) window.findViewById(R.id.loadingMsg);
			messageText.setText(message);
		}
	}

	/**
	 * The cast needs the list to really be an ArrayList, which imageUrls is. The list travels to
	 * BigImageActivity under the key "imgList".
	 */
	private void openImagePreview(List<String> imageList, String coverImage) {
		Intent imgPager = new Intent(context, BigImageActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> imgList = (ArrayList<String>) imageList;
		bundle.putStringArrayList("imgList", imgList);
		imgPager.putExtras(bundle);
		startActivity(imgPager);
	}

	/**
	 * Both lists must be non-null. Example: 1 cover URL and 3 shop URLs give imageUrls of size 4;
	 * the cover view loads the cover URL and the count shows "4". With two empty lists the cover
	 * view keeps its old image and the count shows "0".
	 */
	void showImages(List<String> coverImages, List<String> shopImages) {
		imageUrls.clear();
		if (coverImages.size() > 0) {
			imageUrls.addAll(coverImages);
		}
		if (shopImages.size() > 0) {
			imageUrls.addAll(shopImages);
		}
		if (imageUrls.size() > 0) {
			imageLoader.displayImage(imageUrls.get(0), coverImage, displayOptions);
		}
		imageCountText.setText(String.valueOf(imageUrls.size()));
	}

	/**
	 * The loader and options are set first because showImages depends on them. Only the cover,
	 * location, Weixin and bind views get this activity as click listener, so the other items do
	 * nothing when tapped here.
	 */
	private void bindViews() {
		displayOptions = ImageLoaderUtils.getDisplayOptions();
		imageLoader = ImageLoaderUtils.getImageLoader(context);
		// 状态文本
		statusText = (TextView) findViewById(R.id.statusText);
		// 店铺信息头部
		coverImage = (ImageView) findViewById(R.id.cover_image);
		coverImage.setOnClickListener(this);
		imageCountText = (TextView) findViewById(R.id.image_count);
		// 帐号
		accountText = (TextView) findViewById(R.id.accountText);
		// 店铺名
		nameText = (TextView) findViewById(R.id.nameTextView);
		// 地址文本视图
		areaText = (TextView) findViewById(R.id.addressTextView);
		// 微信设置按钮
		itemWeixin = (MsgItems) findViewById(R.id.itemWeixin);
		itemDetail = (MsgItems) findViewById(R.id.businessDetail);
		itemCategory = (MsgItems) findViewById(R.id.itemCategory);
		itemArea = (MsgItems) findViewById(R.id.itemArea);
		itemContact = (MsgItems) findViewById(R.id.itemContact);
		itemLocation = (MsgItems) findViewById(R.id.itemLocation);
		itemBind = (MsgItems) findViewById(R.id.itemBind);
		// 绑定事件
		itemLocation.setOnClickListener(this);
		itemWeixin.setOnClickListener(this);
		itemBind.setOnClickListener(this);
	}

	/** 加载店铺详情 */
	final void loadBusinessInfo() {
		// The token header comes from the application object. When offline, only a toast is shown:
		// no dialog appears and no request is made.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("BusinessID", businessId);
		params.addHeader("token", application.getToken());
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The dialog stays up until dismissLoadingDialog is called.
			showLoadingDialog("正在加载...");
			// Uncached: the refreshBusinessDetail broadcast reloads within seconds of the first load.
			loadDataNoCache(HttpMethod.GET, "https://app.example/api/BusinessInfo/Get", params,
					new BusinessDetailCallback(BusinessDetail.this));
		} else {
			toast(R.string.error_network);
		}
	}

	/**
	 * The close icon is handled by BusinessDetailCloseListener. The edit button is inserted into
	 * the title bar as a custom view.
	 */
	private void setupTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.menu_business_manage));
		titleView.setOnIconClicked(new BusinessDetailCloseListener(BusinessDetail.this));
		titleView.insertCustomView(createRightButton());
	}

	private View createRightButton() {
		// 8 dp are converted to pixels so the horizontal padding looks the same across screen
		// densities.
		int paddingH = DensityUtils.dpToPx(getResources(), 8);
		rightButton = new TextView(context);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setText(R.string.edit);
		rightButton.setTextSize(18);
		rightButton.setPadding(paddingH, 0, paddingH, 0);
		rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_logout));
		// MATCH_PARENT height makes the button fill the title bar's height, so its pressed
		// background covers the whole bar height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rightButton.setLayoutParams(params);
		rightButton.setTextColor(getResources().getColor(R.color.white));
		rightButton.setOnClickListener(new BusinessEditClickListener(BusinessDetail.this));
		return rightButton;
	}

	/**
	 * Does nothing when no image URLs have been collected.
	 */
	private void previewCoverImages() {
		if (imageUrls.size() != 0) {
			openImagePreview(imageUrls, "");
		}
	}

	/**
	 * Does nothing if the dialog was never created or is already hidden, so it can be called
	 * unconditionally.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cover_image:
			if (businessInfo != null) {
				previewCoverImages();
			}
			break;
		case R.id.itemLocation:
			if (businessInfo != null) {
			    // The map opens only when longitude is present and not zero; latitude is not
			    // checked. Both values become the mLat/mLon extras that BusinessDetailMap parses.
			    if(businessInfo.getLongitude() != null && Double.valueOf(businessInfo.getLongitude()) != 0) {
					Intent intentMap = new Intent(this, BusinessDetailMap.class);
					intentMap.putExtra("mLat", businessInfo.getLatitude());
					intentMap.putExtra("mLon", businessInfo.getLongitude());
					startActivity(intentMap);
				} else {
					toast(R.string.nologation);
				}
			} else {
				toast(R.string.nologation);
			}
			break;
		case R.id.itemWeixin:
			if (businessInfo != null) {
				Intent intentWeixin = new Intent(this, WeixinSetting.class);
				intentWeixin.putExtra("BusinessID", businessId);
				startActivity(intentWeixin);
			} else {
				toast(R.string.business_not_found);
			}
			break;
		case R.id.itemBind:
			// Passes name, account and location text so BindActivity can show the business without
			// loading it again.
			if (businessInfo != null) {
				Intent intentBind = new Intent(this, BindActivity.class);
				intentBind.putExtra("BusinessID", businessId);
				intentBind.putExtra("businessName", businessInfo.getBusinessName());
				intentBind.putExtra("businessAccount", businessInfo.getBusinessAccount());
				intentBind.putExtra("businessArea", businessInfo.getLocationStr());
				intentBind.putExtra("isMyGroup", isMyGroup);
				startActivity(intentBind);
			} else {
				toast(R.string.business_not_found);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_detail);
		setupTitle();
		businessId = getIntent().getStringExtra("BusinessID");
		status = getIntent().getStringExtra("status");
		// bindViews must run before loadBusinessInfo, because the load shows a dialog and its
		// results need the bound views and the image loader.
		bindViews();
		loadBusinessInfo();
		// Registered after the first load has started, so a broadcast can only trigger a reload
		// from that point on.
		registerRefreshReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against the receiver never having been created.
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on ACTION_DOWN and returns true to consume the back key. Any other key returns
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (dataChanged) {
				sendBroadcast(new Intent("com.seltavio.daboo.landing.refreshData"));
			}
			finish();
			return true;
		} else {
			return false;
		}
	}

}
