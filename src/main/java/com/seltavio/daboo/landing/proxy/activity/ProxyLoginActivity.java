/*
 * Login screen that hosts a single LoginFragment in R.id.root_view under the tag "proxyLoginTag".
 * onCreate sets the shared base layout, titles the page and shows the fragment, reusing one the
 * manager still holds. Both the back key and the title icon start SplashActivity with a
 * backToSplash extra and then finish this activity. The user therefore lands on the splash screen
 * rather than on whatever came before.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.BaseActivity;
import com.seltavio.daboo.landing.activity.SplashActivity;
import com.seltavio.daboo.landing.proxy.login.LoginFragment;
import com.seltavio.daboo.landing.ui.TitleView;

public class ProxyLoginActivity extends BaseActivity
{
	private FragmentManager fragmentManager;
	private Fragment currentFragment;
	/** 登录Fragment */
	private LoginFragment loginFragment;
	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.i("proxyLoginTag", "onDestroy");
	}

	private void initView()
	{
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.login_tab));
		titleView.setOnIconClicked(new ProxyLoginTitleClickListener(this));
		fragmentManager = getSupportFragmentManager();
		showLoginFragment();
	}

	/**
	 * 显示指定的frament
	 * @param shownFragment
	 * @param tag
	 */
	private void switchFragment(Fragment shownFragment, String tag) 
	{
		// While the activity is finishing, nothing is committed. Otherwise the old page is hidden,
		// the new one is shown or added under tag, and currentFragment records it.
		if (isFinishing()) 
		{
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (currentFragment != null) 
		{
			transaction.hide(currentFragment);
		}
		if (shownFragment.isAdded()) 
		{
			transaction.show(shownFragment);			
		} 
		else 
		{
		    transaction.add(R.id.root_view, shownFragment, tag);
		}
		transaction.commit();
		currentFragment = shownFragment;		
	}
	
	/** 显示登录页面 */
	private void showLoginFragment()
	{
		loginFragment = (LoginFragment) fragmentManager
				.findFragmentByTag("proxyLoginTag");
		if (loginFragment == null)
		{
			loginFragment = new LoginFragment();
		}
		switchFragment(loginFragment, "proxyLoginTag");
	}
	
	/** 回到启动页面 */
	final void goToSplash()
	{
		// Only starts the splash activity with the backToSplash extra. Each caller finishes this
		// activity itself afterwards.
		Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("backToSplash", "backToSplash");
        startActivity(intent);
	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Any back press-down goes to the splash screen; other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) 
		{
			goToSplash();
			finish();
			return true;
		}
		return false;
	}
}
