/*
 * Shows one of three account fragments in a single container. It swaps them by hiding the current
 * fragment and then showing or adding the target. The screen opens on the account fragment.
 * Messages from fragments arrive through onMessage and open the balance detail, the equity detail
 * or the card-binding screen. Back from either detail returns to the account fragment. Fragments
 * are looked up by tag before being created, so instances restored by the fragment manager are
 * reused rather than duplicated.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.MessageCallback;
import com.seltavio.daboo.landing.fragment.AccountFragment;
import com.seltavio.daboo.landing.fragment.ProxyBalanceFragment;
import com.seltavio.daboo.landing.fragment.EquityBalanceFragment;
import com.seltavio.daboo.landing.ui.TitleView;

public class ProxyAccountActivity extends BaseActivity implements OnClickListener, MessageCallback {
	private AlertDialog loadingDialog;

	private TitleView titleView;
	private Context context = this;

	private FragmentManager fragmentManager = null;
	AccountFragment proxyAccountFragment;
	ProxyBalanceFragment accountDetailFragment;
	EquityBalanceFragment equityAccountDetailFragment;
	/**
	 * Remembers what switchFragment showed last; it stays null until the first switch.
	 */
	Fragment currentFragment = null;

	private void initTitle() {
		titleView = getTitleView();
		titleView.setTitle(getString(R.string.proxy_account));
		titleView.setOnIconClicked(new ProxyAccountClickListener(this));
	}

	/**
	 * Does nothing once the activity is finishing. When no fragment is current yet, for example
	 * after the activity is re-created, the three tags and the target are passed to
	 * hideRestoredFragments before the target is shown.
	 */
	private void switchFragment(Fragment to, String tag) {
		if (!isFinishing()) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (currentFragment != null) {
				fragmentTransaction.hide(currentFragment);
			} else {
				hideRestoredFragments(fragmentTransaction, to, "ProxyAccountFragment", "AccountDetailFragment", "EquityAccountDetailFragment");
			}
			// Already-added fragments are only shown, so each tag is added to the container once.
			if (to.isAdded()) {
				fragmentTransaction.show(to);
			} else {
				fragmentTransaction.add(R.id.proxy_account_container, to, tag);
			}
			fragmentTransaction.commit();
			// onKeyDown compares this reference against the three fields to choose the back
			// action.
			currentFragment = to;
		}
	}

	final void showProxyAccountFragment() {
		titleView.setTitle(getString(R.string.proxy_account));
		// The tag lookup comes first so a fragment restored by the manager is reused.
		proxyAccountFragment = (AccountFragment) fragmentManager.findFragmentByTag("ProxyAccountFragment");
		if (proxyAccountFragment == null)
			proxyAccountFragment = new AccountFragment(this);
		switchFragment(proxyAccountFragment, "ProxyAccountFragment");
	}

	private void showAccountDetailFragment() {
		accountDetailFragment = (ProxyBalanceFragment) fragmentManager.findFragmentByTag("AccountDetailFragment");
		if (accountDetailFragment == null)
			accountDetailFragment = new ProxyBalanceFragment();
		switchFragment(accountDetailFragment, "AccountDetailFragment");
	}

	private void showEquityAccountDetailFragment() {
		equityAccountDetailFragment = (EquityBalanceFragment) fragmentManager
				.findFragmentByTag("EquityAccountDetailFragment");
		if (equityAccountDetailFragment == null)
			equityAccountDetailFragment = new EquityBalanceFragment();
		switchFragment(equityAccountDetailFragment, "EquityAccountDetailFragment");
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_account);
		fragmentManager = getSupportFragmentManager();
		initTitle();

		showProxyAccountFragment();
	}

	/**
	 * The message strings match the tags switchFragment uses for the two detail fragments, and the
	 * title is changed before switching. Unrecognised messages are ignored.
	 */
	@Override
	public void onMessage(String message) {
		if (message.equals("AccountDetailFragment")) {
			titleView.setTitle(getResources().getString(R.string.detail));
			showAccountDetailFragment();
		} else if (message.equals("UnbindCardFragment")) {
			startActivity(new Intent(context, BindCardActivity.class));
		} else if (message.equals("EquityAccountDetailFragment")) {
			titleView.setTitle(getResources().getString(R.string.equity_detail));
			showEquityAccountDetailFragment();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissLoadingDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. On the account fragment it closes the activity; from either
		// detail it returns to the account fragment. Other keys return false without reaching the
		// superclass.
		boolean isFinished = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (currentFragment == accountDetailFragment) {
				showProxyAccountFragment();
			} else if (currentFragment == equityAccountDetailFragment) {
				showProxyAccountFragment();
			} else if (currentFragment == proxyAccountFragment) {
				finish();
			}
			isFinished = true;
		}
		return isFinished;
	}
}
