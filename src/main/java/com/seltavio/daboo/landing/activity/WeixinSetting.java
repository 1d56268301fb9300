/*
 * Hosts the Weixin binding screens in one frame: settings, edit, web page, Bluetooth printer list
 * and QR-code print. It switches between them with hide/show transactions and tracks the visible
 * one in currentFragment. onCreate builds the title bar with a text action and creates a Bluetooth
 * printer service wired to two handlers, then shows the settings page. Fragments call back through
 * WeiXinCallback: openPage picks a page by type string, onWeiXinLoaded caches the bean the edit
 * page receives, and onSaved and showPrinterList switch pages. The back key walks toward the
 * settings page and leaves from there, and onDestroy stops scanning and disconnects the printer
 * service.
 */
package com.seltavio.daboo.landing.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.WeiXinCallback;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.WeiXinBean;
import com.seltavio.daboo.landing.fragment.BarcodePrintFragment;
import com.seltavio.daboo.landing.fragment.PrinterScanFragment;
import com.seltavio.daboo.landing.fragment.WeixinEditFragment;
import com.seltavio.daboo.landing.fragment.WeixinSettingFragment;
import com.seltavio.daboo.landing.fragment.WebViewFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.zkc.helper.printer.Device;
import com.zkc.helper.printer.PrinterClassFactory;
import com.zkc.helper.printer.bt.BtService;

import java.util.List;

/**
 * 微信公众号绑定设置
 *
 */
public class WeixinSetting extends BaseActivity implements WeiXinCallback {

	WeixinSettingFragment settingFragment;
	WeixinEditFragment editFragment;

	private WebViewFragment webPageFragment;
	PrinterScanFragment bluetoothFragment;

    BarcodePrintFragment printCodeFragment;

	private FragmentManager fragmentManager;
	android.support.v4.app.Fragment currentFragment;

	GlobalContext globalContext;

	TitleView titleView;
	TextView actionText;

	@Override
	public void onWeiXinLoaded(WeiXinBean weiXinBean) {
		// The edit page gets whatever bean is cached when it opens. Before the first load this is
		// null.
		this.weiXinBean = weiXinBean;
	}

	private Context context = this;

	/**
	 * type must not be null, since equals is called on it. Unknown types are ignored.
	 * "editContent" sets its title here because showWebPage does not set one.
	 */
	@Override
	public void openPage(String type) {
		if (type.equals("editName")) {
			showEditFragment(type);
		} else if (type.equals("editAccount")) {
			titleView.setTitle(getResources().getString(
					R.string.weixin_account_edit));
			showEditFragment(type);
		} else if (type.equals("editCode")) {
			actionText.setVisibility(View.GONE);
			showPrintCode(type);
		} else if (type.equals("editContent")) {
			titleView.setTitle(getResources().getString(
					R.string.weixin_content_edit));
			showWebPage(type);
		}
	}

	private WeiXinBean weiXinBean = null;

	/**
	 * Linear scan by deviceAddress that returns true on the first match. An empty list gives
	 * false, and every listed address must be non-null.
	 */
	boolean containsDevice(List<Device> devices, Device item) {
		boolean contains = false;
		for (Device device : devices) {
			if (device.deviceAddress.equals(item.deviceAddress)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_setting);
        // initPrinter must run first. It creates actionText, and showSettingPage in initManagers
        // sets its visibility and text.
        initPrinter();
        initManagers();
	}

    private void initManagers() {
        globalContext = (GlobalContext) getApplicationContext();
        fragmentManager = getSupportFragmentManager();

        showSettingPage();
    }

    private void initPrinter() {
        titleView = getTitleView();
        titleView.setTitle(getResources().getString(R.string.weixin_setting_title));
        titleView.setOnIconClicked(new WeixinSettingClickListener(this));

        View view = createActionView();
        titleView.addCustomView(view);

        // Both handlers are field initializers, so they are already assigned when onCreate reaches
        // this call.
        btService = (BtService) PrinterClassFactory.create(0,
                context, connectHandler, printerHandler);
    }

    private Handler connectHandler = new PrinterMessageHandler(this);

	final void showSettingPage() {
		// Returning to settings restores the main title and makes the bind action visible again,
		// since the other pages hide it.
		titleView.setTitle(getResources().getString(R.string.weixin_setting_title));
		actionText.setVisibility(View.VISIBLE);
		actionText.setText(R.string.weixin_tip_action_bind);
		settingFragment = (WeixinSettingFragment) fragmentManager
				.findFragmentByTag("weixinSettingFragment");
		if (settingFragment == null)
			settingFragment = new WeixinSettingFragment();

		settingFragment.setListener(this);

		switchFragment(settingFragment, "weixinSettingFragment");
	}

	private void showEditFragment(String type) {
		titleView.setTitle(getResources().getString(R.string.weixin_setting_title));
		actionText.setVisibility(View.GONE);

		editFragment = (WeixinEditFragment) fragmentManager
				.findFragmentByTag("weixinEditFragment");
		if (editFragment == null)
			editFragment = new WeixinEditFragment();

		editFragment.setSaveListener(this);
		editFragment.noOp(type);
		editFragment.setWeixinBean(weiXinBean);
		switchFragment(editFragment, "weixinEditFragment");
	}

	private void showWebPage(String type) {
		actionText.setVisibility(View.GONE);
		webPageFragment = (WebViewFragment) fragmentManager
				.findFragmentByTag("weixinWebPageFragment");
		if (webPageFragment == null)
			webPageFragment = new WebViewFragment();

		// Reads the QR URL from settingFragment. This relies on showSettingPage having set that
		// field during onCreate.
		webPageFragment.setUrl(settingFragment.getQrUrl());
		switchFragment(webPageFragment, "weixinWebPageFragment");
	}

	/**
	 * 扫描蓝牙打印机界面
	 */
	private void showBluetoothList() {
		actionText.setVisibility(View.GONE);
		titleView.setTitle("蓝牙列表");
		bluetoothFragment = (PrinterScanFragment) fragmentManager
				.findFragmentByTag("blueToothFragment");
		if (bluetoothFragment == null)
			bluetoothFragment = new PrinterScanFragment();

		// The scan fragment shares the activity's printer service and its connect handler, so the
		// service it connects is the one printing later uses.
		bluetoothFragment.attachService(btService, connectHandler);
		switchFragment(bluetoothFragment, "blueToothFragment");
	}

	/**
	 * 打印二维码页面
	 */
	final void showPrintCode(String type) {
		titleView.setTitle(getResources().getString(R.string.weixin_title_qrcode));
		actionText.setVisibility(View.GONE);
		printCodeFragment = (BarcodePrintFragment) fragmentManager.findFragmentByTag("weixinPrintCodeFragment");

        if (printCodeFragment == null)
            printCodeFragment = new BarcodePrintFragment();

		printCodeFragment.setListener(this);
		// Print data is the settings page's QR URL plus the shared printer service.
		printCodeFragment.setPrintData(settingFragment.getQrUrl(), btService);
		switchFragment(printCodeFragment, "weixinPrintCodeFragment");
	}

	private View createActionView() {
		// Kept in the actionText field so each page can hide or show it. The 8dp value is
		// converted to pixels for the left and right padding, and a tap goes to
		// WeixinNameEditListener.
		actionText = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int margin = DensityUtils.dpToPx(getResources(), 8f);
		actionText.setLayoutParams(params);

		actionText.setGravity(Gravity.CENTER);
		actionText.setText(R.string.weixin_tip_action_bind);
		actionText.setTextSize(18f);
		actionText.setTextColor(getResources().getColor(R.color.textPrimary));
		actionText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.primary_bg));
		actionText.setPadding(margin, 0, margin, 0);
		actionText.setOnClickListener(new WeixinNameEditListener(this));
		return actionText;
	}

	/***
	 * 切换Fragment
	 */
	private void switchFragment(Fragment target, String targetTag) {
		// Once the activity is finishing, no transaction is made and currentFragment stays as it
		// was.
		if (!isFinishing()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			} else {
				// On the first switch after recreation, every page tag is passed so whichever
				// fragments the manager restored can be hidden.
				hideRestoredFragments(transaction, target, "weixinSettingFragment", "weixinEditFragment",
						"weixinWebPageFragment", "blueToothFragment", "weixinPrintCodeFragment");
			}
			if (target.isAdded())
				transaction.show(target);
			else
				transaction.add(R.id.weixin_frameLayout, target, targetTag);
			transaction.commit();
			currentFragment = target;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The keyboard is hidden before any page change.
				globalContext.hideKeyboard(titleView);
				if (currentFragment == settingFragment) { // 微信绑定页面
					finish();
				} else if (currentFragment == bluetoothFragment) { // 蓝牙列表
                    showPrintCode("editCode");
				} else { // 绑定修改
					// When binding failed on the edit page, finish runs, but showSettingPage still
					// follows. Its switchFragment then does nothing because isFinishing is true.
					if (currentFragment == editFragment && settingFragment.bindFailed) {
						finish();
					}
					// Going back discards edits, so the settings page is told not to refresh when
					// it shows.
					settingFragment.setRefreshOnShow(false);
					showSettingPage();
				}
				break;
			default:
				res = super.onKeyDown(keyCode, event);
				break;
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	@Override
	public void onSaved() {
		// After a save, the settings page is told to refresh when it shows, so the saved values
		// appear.
		settingFragment.setRefreshOnShow(true);
		showSettingPage();
	}

	@Override
	public void showPrinterList() {
		showBluetoothList();
	}

	BtService btService = null;
	public static boolean autoReconnect = true;

	Handler printerHandler = new BluetoothScanHandler(this);

	BluetoothDevice bluetoothDevice = null;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode == RESULT_OK) {
			String scanResult = intent.getStringExtra("weixinCode");
			if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
				if (scanResult.contains("weixin")) {
					editFragment.showWeixinQr(intent.getStringExtra("weixinCode"));
				} else {
					toast("您扫描的不是微信二维码");
				}
			} else {
				toast("您扫描的不是微信二维码");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// btService is created in onCreate, so it is stopped and disconnected without a null
		// check.
		super.onDestroy();
        btService.stopScan();
        btService.disconnect();
	}
}
