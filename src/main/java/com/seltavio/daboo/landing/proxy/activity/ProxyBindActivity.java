/*
 * Screen for binding a router by MAC address. It hosts one MacBindFragment and serves as its
 * BindCallback. When the fragment calls bindRouter, a loading dialog appears. ApiClient.saveRouter
 * then receives the MAC, the stored Authorization preference, the user's agent ID, the device ID
 * and a ProxyBindHandler, which dismisses the dialog and then toasts or finishes. The other
 * callback methods have empty bodies. The back key and the title icon both finish the activity.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.BaseActivity;
import com.seltavio.daboo.landing.callback.BindCallback;
import com.seltavio.daboo.landing.entity.BindBean.InfoBean;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.proxy.login.MacBindFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;

/**
 * 描述: <绑定路由器>
 * 
 */

public class ProxyBindActivity extends BaseActivity implements BindCallback {

	/** 路由器绑定Fragment */
	private MacBindFragment bindRouterFragment;

	/**
	 * Package-visible so that ProxyBindTitleClickListener can hide the keyboard against it.
	 */
	TitleView titleView;

	private FragmentManager fragmentManager = null;
	private Fragment currentFragment = null;

	private AlertDialog loadingDialog = null;
	/**
	 * Receives the saveRouter results. See ProxyBindHandler for how each code is handled.
	 */
	private Handler handler = new ProxyBindHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initView();
	}

	/**
	 * 显示指定的frament
	 * 
	 * @param shownFragment
	 * @param tag
	 */
	private void switchFragment(Fragment shownFragment, String tag) {
		// The old page is hidden, a fragment already added is shown, a new one is added under tag,
		// and currentFragment tracks the visible page. Nothing happens while the activity is
		// finishing.
		if (isFinishing()) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		if (shownFragment.isAdded()) {
			transaction.show(shownFragment);
		} else {
			transaction.add(R.id.root_view, shownFragment, tag);
		}
		transaction.commit();
		currentFragment = shownFragment;
	}

	/**
	 * 显示对话框提示用户
	 * 
	 * @param msg
	 */
	private void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(this).create();
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			// Unlike BusinessAdd's loading dialog, this one can be closed with back but not by an
			// outside touch. It is reused, and msg is ignored while it is already showing.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			Window window = loadingDialog.getWindow();
			window.setContentView(R.layout.dialog_loading);
			window.setGravity(Gravity.CENTER_VERTICAL);

			// 设置对话框信息
			window.setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			TextView msgTextView = (TextView) window
					.findViewById(R.id.tv_loading_message);
			msgTextView.setText(msg);
		}
	}

	/**
	 * These BindCallback methods have empty bodies, so calling them does nothing on this screen.
	 */
	@Override
	public void onChargeSubmitted() {
	}

	@Override
	public void onInfoLoaded(InfoBean info) {

	}

	@Override
	public void onAddRouter() {
	}

	@Override
	public void bindRouter(String mac) {
		showLoading("正在绑定...");
		// 调用路由器绑定接口
		ApiClient.saveRouter(handler, mac,
				application.getPreferences().getString("Authorization", ""), application.getUserInfo()
						.getAgentID(), NetworkUtils.getDeviceId(this));
	}

	@Override
	public void onRouterUnbound() {
	}

	private void initView() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.bind_router));
		titleView.setOnIconClicked(new ProxyBindTitleClickListener(this));

		fragmentManager = getSupportFragmentManager();
		initRouterFragment();
	}

	/**
	 * 显示路由器绑定Fragment
	 */
	private void initRouterFragment() {
		// A fragment found under this tag is reused, and its callback is set to this activity
		// again.
		bindRouterFragment = (MacBindFragment) fragmentManager
				.findFragmentByTag("bindRounterFragment");
		if (bindRouterFragment == null) {
			bindRouterFragment = new MacBindFragment();
		}
		bindRouterFragment.setCallback(this);
		switchFragment(bindRouterFragment, "bindRounterFragment");
	}

	/** 隐藏加载对话框 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back press-down finishes the screen at once.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return false;
	}
}
