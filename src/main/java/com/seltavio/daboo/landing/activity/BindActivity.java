/*
 * Hosts three fragments (router list, add router, charge cash) in one container and switches among
 * them by hiding and showing, changing the title and the right-hand title action each time. On
 * creation it reads the business id from the intent, takes the current Wi-Fi access point's BSSID
 * (or the device MAC when there is none) and posts it for a check, then shows the list first. The
 * fragments drive the flow through the BindCallback methods: bindRouter posts the MAC with token,
 * business id and a numbered remark; onRouterUnbound repeats the MAC check; onInfoLoaded opens the
 * charge screen; onChargeSubmitted returns to a reloaded list. currentFragment records the visible
 * fragment, and back-key handling depends on it.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.seltavio.daboo.landing.callback.BindCallback;
import com.seltavio.daboo.landing.entity.BindBean;
import com.seltavio.daboo.landing.fragment.BindRouterFragment;
import com.seltavio.daboo.landing.fragment.ChargeCashFragment;
import com.seltavio.daboo.landing.fragment.BusinessRouterListFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定云端
 */
public class BindActivity extends BaseActivity implements OnClickListener, BindCallback {
	BusinessRouterListFragment bindListFragment;
	ChargeCashFragment  chargeCashFragment;
	private BindRouterFragment bindAddFragment;
	private FragmentManager fragmentManager;
	Fragment currentFragment;
	private TitleView titleView;
	private TextView rightTitleView;
	LinearLayout contentLayout;

	/**
	 * Replaced in onCreate by the "BusinessID" extra, so it is null when that extra is absent; it
	 * is sent unchanged in bindRouter and handed to the charge fragment.
	 */
	private String businessId = "";


	private TextView bindButton;

	Context context = this;
	private WifiManager wifiManager;

	private AlertDialog loadingDialog = null;
	/**
	 * Stays "" until loadWifiMac finds connection info. It is then shown in the confirm dialog
	 * opened from the notice button, passed to the add fragment, and posted again when a router is
	 * unbound.
	 */
	String macAddress = "";

	Handler handler = new BindHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bind);

		// Read only from the launching intent. onNewIntent replaces the intent but does not read
		// this extra again, so the value holds for the activity's lifetime.
		businessId = getIntent().getStringExtra("BusinessID");
		loadWifiMac();
		initViews();
	}

	private void loadWifiMac() {
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// getConnectionInfo may return null. In that case macAddress stays "" and no check request
		// is sent.
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			String mac = wifiInfo.getMacAddress() == null ? "" : wifiInfo.getMacAddress();
			// The access point's BSSID takes priority, and the device's own MAC is the fallback.
			// If both are null the value is "".
			macAddress = wifiInfo.getBSSID() != null ? wifiInfo.getBSSID() : mac;

			checkMac(macAddress);
		}
	}

	private void checkMac(String macAddress) {
		RequestParams params = new RequestParams();
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		// Colons are stripped before posting, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
		values.add(new BasicNameValuePair("rmac", macAddress.replace(":", "")));
		params.addBodyParameter(values);
		loadData(HttpRequest.HttpMethod.POST, "http://biz.landing.example/v2/biz/checkmac", params, new BindCheckWifiCallback(this));
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls see the new extras. The dialog opens only when a
		// "mac" extra is present, and it confirms that MAC rather than the stored macAddress.
		setIntent(intent);
		if (getIntent().getStringExtra("mac") != null) {
			showBindDialog(getIntent().getStringExtra("mac"));
		}
	}

	private void initViews() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.bind_title));
		
		titleView.setOnIconClicked(new BindBackClickListener(this));
		
		// The right title view has to exist before showBindListFragment runs below, because that
		// method sets its visibility and text.
		titleView.setCustomView(createRightTitleView());
		fragmentManager = getSupportFragmentManager();
		 
		contentLayout = (LinearLayout) findViewById(R.id.bindNoticLin);
		
		bindButton = (TextView) findViewById(R.id.bindNoticeBtn);
		bindButton.setOnClickListener(this);
		
		showBindListFragment();
	}

	
	
	private void showBindDialog(final String mac) {

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// AlertDialog's default content instead of being overwritten by it.
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_confirm_message);
		
		window.setGravity(Gravity.CENTER_VERTICAL);
		// Width is the screen width minus the value dpToPx returns for 12, and height wraps the
		// content.
		window.setLayout(application.getScreenWidth() - NetworkUtils.dpToPx(context, 12), LayoutParams.WRAP_CONTENT);
		
		TextView messageView = (TextView) window.findViewById(R.id.dialogMessage);
		messageView.setText("确认绑定该云碟？\n" + "云碟mac:" + mac);
		messageView.setGravity(Gravity.CENTER);
		
		Button cancelButton = (Button) window.findViewById(R.id.cancelBtn);
		cancelButton.setText(getResources().getString(R.string.dialog_cancel));
		// Each listener receives the dialog. The confirm listener also receives the MAC shown in
		// the message.
		cancelButton.setOnClickListener(new BindCancelListener(this, dialog));

		Button confirmButton = (Button) window.findViewById(R.id.commitBtn);
		confirmButton.setText(getResources().getString(R.string.dialog_confirm));
		confirmButton.setOnClickListener(new BindConfirmListener(this, dialog, mac));
	}
	
	final void showBindAddFragment() {
		titleView.setTitle(getResources().getString(R.string.bind_title));
		rightTitleView.setVisibility(View.GONE);
		// Looking the fragment up by tag first reuses one the FragmentManager already holds,
		// including after recreation, so a second copy is not added. A new instance is created
		// only when none is registered.
		bindAddFragment = (BindRouterFragment) fragmentManager.findFragmentByTag("bindAddFragment");
		if (bindAddFragment == null) {
			bindAddFragment = new BindRouterFragment();
		}
		//设置云碟mac地址
		bindAddFragment.handleScanResult(macAddress);
		bindAddFragment.setBindListener(this);

		switchFragment(bindAddFragment, "bindAddFragment");
	}
	
	final void showBindListFragment() {
		titleView.setTitle(getResources().getString(R.string.bind_title));
		rightTitleView.setVisibility(View.VISIBLE);
		// The "add" text is restored here because showChargeCash replaces it with the submit
		// label.
		rightTitleView.setText(R.string.bind_action_add); 
		
		bindListFragment = (BusinessRouterListFragment) fragmentManager.findFragmentByTag("bindListFragment");
		if (bindListFragment == null) {
			bindListFragment = new BusinessRouterListFragment();
		}
		bindListFragment.setBindListener(this);
		switchFragment(bindListFragment, "bindListFragment");
	}

	final void dismissLoadingDialog() {
		// This can be called whether or not the dialog was ever created or is still open.
		if (loadingDialog == null  || !loadingDialog.isShowing()) {
			return;
		}
		loadingDialog.dismiss();
	}

	private View createRightTitleView() {
		rightTitleView = new TextView(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		int padding = DensityUtils.dpToPx(getResources(), 8);
		
		rightTitleView.setLayoutParams(params);
		rightTitleView.setGravity(Gravity.CENTER);
		rightTitleView.setText(R.string.bind_action_add); 
		rightTitleView.setTextSize(18);
		rightTitleView.setTextColor(getResources().getColor(R.color.white));
		rightTitleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_view_bg));
		rightTitleView.setPadding(padding, 0, padding, 0);
		// This single view serves as the add action on the list screen and the submit label on the
		// charge screen. Only its text and visibility change between screens; the listener stays
		// the same.
		rightTitleView.setOnClickListener(new BindActionClickListener(this));
		
		return rightTitleView;
	}

	private void showLoadingDialog(String message) {
		// The dialog is created lazily and reused. If it is already showing, the method returns
		// early and the new message is not applied.
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(context).create();
		}
		if (loadingDialog.isShowing()) {
			return;
		}
			
		loadingDialog.show();
		// The back key can cancel the dialog, but touching outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

		Window window = loadingDialog.getWindow();
		window.setContentView(R.layout.dialog_loading_info);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		TextView loadingView = (TextView) window.findViewById(R.id.show_info);
		loadingView.setText(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bindNoticeBtn:
				// The network check comes before the dialog, so the user cannot confirm a bind
				// while offline. Clicks on any other view id are ignored.
				if (!NetworkUtils.isNetworkAvailable(context)) {
					this.toast(R.string.network_not_connected);
					return;
				}
				showBindDialog(macAddress);
				break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// On the list screen, back closes the activity. From any other screen it returns to
			// the list only if the list holds at least one router; otherwise it also closes. For
			// example, on the add screen with 0 routers, back finishes the activity. The event is
			// always consumed.
			if (currentFragment == bindListFragment) {
				finish();
			} else if (bindListFragment.getRouterCount() > 0) {
				showBindListFragment();
			}
			else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 最终绑定用户云碟的回调
	 */
	@Override
	public void bindRouter(String rmac) {

		RequestParams params = new RequestParams();
		// The session token goes in a header. AgentID is added only when the session's "userType"
		// is "1".
		params.addHeader("token", application.getToken());

		if (application.getSessionPrefs().getString("userType", "").equals("1")) {
			params.addBodyParameter("AgentID", application.getUserInfo().getAgentID());
		}
		
		params.addBodyParameter("BusinessID", businessId);
		// The remark numbers the new entry after the current list, so with 2 routers listed it
		// ends in "3".
		String remark = "云碟" + (bindListFragment.getRouterCount() + 1);
		params.addBodyParameter("remark", remark);
		params.addBodyParameter("rmac", rmac);

		
		// Without a network there is only a toast: no loading dialog and no request.
		if (NetworkUtils.isNetworkAvailable(this)) {
			showLoadingDialog("正在绑定...");
			loadData(HttpRequest.HttpMethod.POST, "https://dream.landing.example/api/BusinessInfo/CreateRoute", params, new BindRequestCallback(this, rmac));
		}
		else {
			this.toast(R.string.network_not_connected);
		}
	}

	@Override
	public void onChargeSubmitted() {
		// The list is flagged for reload before it is shown again, so the returning view reflects
		// the submitted charge.
		bindListFragment.setNeedsReload(true);
		showBindListFragment();
	}

	@Override
	public void onRouterUnbound() {
		// Repeats the check with the MAC found at startup; Wi-Fi info is not read again.
		checkMac(macAddress);
	}

	@Override
	public void onAddRouter() {
		showBindAddFragment();
	}

	@Override
	public void onInfoLoaded(BindBean.InfoBean routerBean) {
		showChargeCash(routerBean.getRmac());
	}

	public void showChargeCash(String rmac) {
		titleView.setTitle(getResources().getString(R.string.charge_cash_title));
		rightTitleView.setVisibility(View.VISIBLE);
		rightTitleView.setText(getResources().getString(R.string.title_action_submit));

		chargeCashFragment = (ChargeCashFragment) fragmentManager.findFragmentByTag("ChargeCashFragment");
		if (chargeCashFragment == null) {
			chargeCashFragment = new ChargeCashFragment(this);
		}
		// rmac and businessId are set on every call, including when an existing fragment is
		// reused.
		chargeCashFragment.setRmac(rmac);
		chargeCashFragment.setBusinessId(businessId);
		switchFragment(chargeCashFragment, "ChargeCashFragment");
	}
	
	private void switchFragment(Fragment visibleFragment, String tag) {
		// No transaction is started once the activity is finishing.
		if (isFinishing()) {
			return;
		}
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// When no fragment has been shown yet (first switch or after recreation), nothing is
		// hidden directly. Instead, hideRestoredFragments receives the target and all three tags
		// used in this class.
		if (currentFragment != null) {
			fragmentTransaction.hide(currentFragment);
		} else {
			hideRestoredFragments(fragmentTransaction, visibleFragment, "bindListFragment", "bindAddFragment", "ChargeCashFragment");
		}
		
		// An added fragment is only shown. Otherwise it is added under its tag, which later
		// findFragmentByTag lookups depend on.
		if (visibleFragment.isAdded()) {
			fragmentTransaction.show(visibleFragment);
		}
		else {
			fragmentTransaction.add(R.id.fragmentContainer, visibleFragment, tag);
		}

		fragmentTransaction.commit();
		// commit() is asynchronous, but currentFragment is updated at once; onKeyDown compares
		// against this field.
		currentFragment = visibleFragment;
	}
}
