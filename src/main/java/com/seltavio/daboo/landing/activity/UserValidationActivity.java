/*
 * Hosts a login fragment and an SMS-code fragment in one frame, swapping them with hide/show
 * transactions while keeping pageState, intentType and the title bar in step. onCreate opens the
 * private "sessionAuto" preferences and calls init, which reads the "intentType" extra:
 * "registered" opens the code fragment, and any other value opens the login fragment. Both
 * fragments get this activity as their IndexCallback, so they move pageState through
 * onIndexChanged and ask for the code page again through onReset. The back key and the title icon
 * read pageState to choose between going back to login and leaving for SplashActivity.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.IndexCallback;
import com.seltavio.daboo.landing.fragment.LoginFragment;
import com.seltavio.daboo.landing.fragment.SmsCodeFragment;
import com.seltavio.daboo.landing.ui.TitleView;

/**
 * 登录及验证码页面
 *
 */
public class UserValidationActivity extends BaseActivity implements IndexCallback {

	/**
	 * Page codes are consecutive: login, register, verification and registered are 0x0f01 to
	 * 0x0f04.
	 */
	private static final int INDEX_LOGIN = 0x0f01;
	public static final int INDEX_REGISTER = INDEX_LOGIN + 1;
	public static final int INDEX_VERIFICATION = INDEX_LOGIN + 2;
	public static final int INDEX_REGISTERED = INDEX_LOGIN + 3;

	private FragmentManager fragmentManager;
	private android.support.v4.app.Fragment currentFragment;
	private String intentType = "intentLogin";
	private LoginFragment loginFragment;
	private SmsCodeFragment verificationFragment;

	private InputMethodManager inputMethodManager;
	TitleView titleView;

    public SharedPreferences sessionPrefs;

	/**
	 * Set by init, showLoginFragment and onIndexChanged; read by onKeyDown, onReset and
	 * updateTitleBar.
	 */
	public int pageState = INDEX_LOGIN;

	@Override
	public int currentIndex() {
		return pageState;
	}

	/**
	 * Returns false only for "intentLogin". "intentCode" first switches to the login fragment,
	 * which sets intentType back to "intentLogin", and then returns true. Any other value, null
	 * included, returns true without switching.
	 */
	public boolean isCodeIntent() {
		if ("intentLogin".equals(intentType)) {
			return false;
		} else if ("intentCode".equals(intentType)) {
			showLoginFragment();
		}
		return true;
	}

	/**
	 * Callers finish this activity right after this call, so the splash replaces it.
	 */
	final void backToSplash() {
		Intent intent = new Intent(this, SplashActivity.class);
		intent.putExtra("backToSplash", "backToSplash");
		this.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;

		// Only ACTION_DOWN back presses are handled here. Returning true consumes them, so the
		// framework's own back handling never runs for this key.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (pageState == INDEX_VERIFICATION) {
					showLoginFragment();
				} else if (pageState == INDEX_REGISTER) {
					showLoginFragment();
				} else {
					backToSplash();
					finish();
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

	/**
	 * 切换到登录注册界面
	 */
	private void switchFragment(Fragment target, String targetTag) {
		// The first switch after the activity is recreated finds currentFragment null. It then
		// passes hideRestoredFragments the tag of whichever of the two fragments is not the
		// target: a login target passes the verification tag, and anything else passes the login
		// tag.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		} else {
			hideRestoredFragments(transaction, target, "LoginFragmentTag"
					.equals(targetTag) ? "VerificationPNFragmentTag" : "LoginFragmentTag");
		}

		// Adding under the tag is what lets the later findFragmentByTag lookups find the same
		// instance again instead of creating a duplicate.
		if (target.isAdded())
			transaction.show(target);
		else
			transaction.add(R.id.login_frame_layout, target, targetTag);
		transaction.commit();
		// Recorded so the next switch knows which fragment to hide.
		currentFragment = target;
	}

	void hideKeyboard(View target) {
		// Hides the keyboard only while the input method reports itself active.
		if (inputMethodManager.isActive()) {
			IBinder token = target.getApplicationWindowToken();
			inputMethodManager.hideSoftInputFromWindow(token, 0);
		}
	}

	private void init() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		// A missing extra gives null. Null falls to the login branch because
		// "registered".equals(null) is false.
		intentType = intent.getStringExtra("intentType");

		// The title view and fragmentManager must be set before either show method runs, because
		// both use them.
		titleView = getTitleView();
		fragmentManager = getSupportFragmentManager();
		if ("registered".equals(intentType)) {
			// With pageState REGISTERED and intentType "intentCode", updateTitleBar matches
			// neither inner branch and leaves the title untouched.
			pageState = INDEX_REGISTERED;
			showVerificationFragment();
		} else {
			showLoginFragment();
		}
	}

	/**
	 * 显示登录页面
	 */
	private void showLoginFragment() {
		pageState = INDEX_LOGIN;

		// Reuses the instance the manager still holds under this tag; a new one is created only
		// when the lookup returns null.
		loginFragment = (LoginFragment) fragmentManager
				.findFragmentByTag("LoginFragmentTag");
		if (loginFragment == null)
			loginFragment = new LoginFragment();

		loginFragment.setCallback(this);
		switchFragment(loginFragment, "LoginFragmentTag");

		// Must come before updateTitleBar, which picks the title from intentType.
		intentType = "intentLogin";
		updateTitleBar();
	}

	/**
	 * 设置标题栏
	 */
	private void updateTitleBar() {
		// For "intentLogin" the icon leaves for the splash. For "intentCode" the title follows
		// pageState: the verification and register pages enable up-navigation, and their icon
		// returns to login.
		if ("intentLogin".equals(intentType)) {
			titleView.setTitle(getResources().getString(
					R.string.user_validation_login));
			titleView.setOnIconClicked(new OnClickListener() {
				@Override
				public void onClick(View v) {
					backToSplash();
					finish();
				}
			});

		} else if ("intentCode".equals(intentType)) {
			if (pageState == INDEX_VERIFICATION) {
				titleView.setTitle(getResources().getString(
						R.string.user_validation_code_hint));
				titleView.setCustomView(null);
				titleView.setUp(true);
				titleView.setOnIconClicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoginFragment();
					}
				});
			} else if (pageState == INDEX_REGISTER) {
				titleView.setTitle(getResources().getString(
						R.string.user_validation_register_title));
				titleView.setCustomView(null);
				titleView.setUp(true);
				titleView.setOnIconClicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoginFragment();
					}
				});
			}
		}
	}

	/**
	 * 初始化verificationFragment 即验证码
	 */
	private void showVerificationFragment() {
		verificationFragment = (SmsCodeFragment) fragmentManager
				.findFragmentByTag("VerificationPNFragmentTag");
		// 根据Tag取出FragmentManager中的Fragment
		if (verificationFragment == null)
			verificationFragment = new SmsCodeFragment();
		// 若返回为空，则新建

		verificationFragment.setCallback(this);
		// 显示verificationFragment
		switchFragment(verificationFragment, "VerificationPNFragmentTag");

		// pageState is left as it was, so the title chosen below depends on the state the caller
		// or a fragment set.
		intentType = "intentCode";

		updateTitleBar();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setNotCountedInApp();
		// The preferences, layout and init below need the activity created first. init needs the
		// layout because switchFragment adds into login_frame_layout.
		super.onCreate(savedInstanceState);
		sessionPrefs = getSharedPreferences("sessionAuto", Context.MODE_PRIVATE);
		setContentView(R.layout.login_registered);// 登录界面的框架布局
		init();// init() 创建loginFragment verificationFragment ..
	}

	/**
	 * Same lookup, callback and switch steps as showVerificationFragment, but public, and onReset
	 * uses it. pageState is not changed here.
	 */
	public void showVerificationPage() {
		verificationFragment = (SmsCodeFragment) fragmentManager
				.findFragmentByTag("VerificationPNFragmentTag");
		// 根据Tag取出FragmentManager中的Fragment
		if (verificationFragment == null)
			verificationFragment = new SmsCodeFragment();
		// 若返回为空，则新建

		verificationFragment.setCallback(this);
		// 显示verificationFragment
		switchFragment(verificationFragment, "VerificationPNFragmentTag");

		intentType = "intentCode";

		updateTitleBar();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore, the fragments the manager rebuilt get this activity attached again as
		// their callback.
		loginFragment = (LoginFragment) fragmentManager
				.findFragmentByTag("LoginFragmentTag");
		if (loginFragment != null) {
			loginFragment.setCallback(this);
		}
		verificationFragment = (SmsCodeFragment) fragmentManager
				.findFragmentByTag("VerificationPNFragmentTag");
		if (verificationFragment != null) {
			verificationFragment.setCallback(this);
		}

	}

	@Override
	public void onIndexChanged(int index) {
		// Only stores the index. The title bar is refreshed later, by the next show method.
		pageState = index;
	}

	@Override
	public void onReset() {
		// On the login or registered page a reset does nothing; on the verification or register
		// page the code fragment is shown again.
		if (pageState == INDEX_VERIFICATION || pageState == INDEX_REGISTER) {
			showVerificationPage();
		}
	}

}
