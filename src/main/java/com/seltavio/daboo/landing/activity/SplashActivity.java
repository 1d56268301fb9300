/*
 * Launch screen that either routes a returning user after a 2 second delay or shows a fragment for
 * picking the user type. onCreate reads userType, lastLoginTime and isLogined from GlobalContext's
 * session preferences to choose the path. The chooser fragment calls back onTypeSelected, which
 * opens the matching activity and finishes this one. switchFragment records the visible fragment
 * in currentFragment so the next switch can hide it.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.fragment.TypeChoiceFragment;
import com.seltavio.daboo.landing.fragment.TypeChoiceListener;
import com.seltavio.daboo.landing.proxy.activity.ProxyLoginActivity;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends FragmentActivity implements TypeChoiceListener {

	private Context context = this;
	private GlobalContext globalContext;
	private FragmentManager fragmentManager;
	private TypeChoiceFragment loginChooseFragment;
	private SharedPreferences preferences;
	private Fragment currentFragment;

	private void showLoginChoose() {
		// Reuses a fragment already added under this tag instead of adding a second copy.
		loginChooseFragment = (TypeChoiceFragment) fragmentManager.findFragmentByTag("loginChooseFragment");
		if (loginChooseFragment == null) {
			loginChooseFragment = new TypeChoiceFragment();
		}
		loginChooseFragment.setListener(SplashActivity.this);
		switchFragment(loginChooseFragment, "loginChooseFragment");
	}
	private void switchFragment(Fragment fragment, String tag) {
		// No transaction is committed once the activity is finishing.
		if (!isFinishing()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			if (fragment.isAdded()) {
				transaction.show(fragment);
			} else {
				transaction.add(R.id.splashHolder, fragment, tag);
			}

			transaction.commit();
			currentFragment = fragment;
		}
	}

	/**
	 * Each of the four delay methods posts a different runnable after 2000 ms on a Handler bound
	 * to the calling thread's looper.
	 */
	private void delayToValidationIfRecent() {
		new Handler().postDelayed(new SplashOpenNMainRunnable(this), 2000);
	}
	private void delayToValidation() {
		new Handler().postDelayed(new SplashFinishRunnable(this), 2000);
	}
	private void delayToLoginIfRecent() {
		new Handler().postDelayed(new SplashOpenMainRunnable(this), 2000);
	}
	private void delayToLogin() {
		new Handler().postDelayed(new SplashInitRunnable(this), 2000);
	}
	final void openProxyLogin() {
		startActivity(new Intent(this, ProxyLoginActivity.class));
		finish();
	}
	final void openUserValidation() {
		startActivity(new Intent(this, UserValidationActivity.class));
		finish();
	}

	@Override
	public void onTypeSelected(String type) {
		// Types other than "0" and "1" are ignored, and the chooser stays on screen.
		if (type.equals("0")) {
			openUserValidation();
		} else if (type.equals("1")) {
			openProxyLogin();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		globalContext = (GlobalContext) context.getApplicationContext();
		fragmentManager = getSupportFragmentManager();
		preferences = globalContext.getSessionPrefs();

		final String userType = preferences.getString("userType", "");
		final long lastLoginTime = preferences.getLong("lastLoginTime", 0);
		final boolean logined = preferences.getBoolean("isLogined", false);
		Bundle bundle = getIntent().getExtras();
		// A non-empty backToSplash extra forces the chooser whatever the stored state is.
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("backToSplash"))) {
			showLoginChoose();
		} else {
			if (userType.equals("")) {
				showLoginChoose();
			} else if (userType.equals("0")) {
				// 3600000 * 24 * 3 = 259,200,000 ms, which is three days and fits in an int; e.g.
				// a login two days ago with isLogined true takes the IfRecent path.
				if (logined && (System.currentTimeMillis() - lastLoginTime < 3600000 * 24 * 3)) {
					delayToValidationIfRecent();
				} else {
					delayToValidation();
				}
			} else if (userType.equals("1")) {
				if (logined && (System.currentTimeMillis() - lastLoginTime < 3600000 * 24 * 3)) {
					delayToLoginIfRecent();
				} else {
					delayToLogin();
				}
			} else {
				showLoginChoose();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking is paired with the call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
