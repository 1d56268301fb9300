/*
 * Hosts a three-page home screen made of a pager, a row of three icon tabs and a title bar that
 * changes with the page. Pages come from getFragment, which caches fragments by page title id.
 * onCreate prepares the title bar, builds the adapter with its starting title-bar state and tabs,
 * then wires the pager, registers a refresh broadcast receiver and starts the update checks. Tab
 * clicks move the pager. The pager callbacks then blend tab icon alpha while scrolling. On
 * selection they reset every tab, highlight the chosen one and rebuild the title bar.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.fragment.BusinessListFragment;
import com.seltavio.daboo.landing.fragment.RouterCheckFragment;
import com.seltavio.daboo.landing.fragment.SettingsFragment;
import com.seltavio.daboo.landing.fragment.TitleFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.widgets.ChangeColorIconWithTextView;
import com.seltavio.daboo.landing.widgets.MyViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class NMainActivity extends BaseActivity implements OnPageChangeListener, OnClickListener {
	private Context context = this;

	private FragmentManager fragmentManager;
	private MyViewPager viewPager;

	android.support.v4.app.FragmentPagerAdapter pagerAdapter;

	private NMainActivityRefreshReceiver refreshReceiver;

	private ChangeColorIconWithTextView tabOne;
	private ChangeColorIconWithTextView tabTwo;
	private ChangeColorIconWithTextView tabThree;

	private TextView actionTextView;

	private TitleView titleView;

	/**
	 * Holds one fragment per page title id so getFragment returns the same instance each time.
	 * updateTitleBar depends on this, because it wires the refresh button to the very fragment the
	 * pager shows.
	 */
	private Map<Integer, TitleFragment> fragmentCache = new HashMap<Integer, TitleFragment>();
	private List<ChangeColorIconWithTextView> tabViews = new ArrayList<ChangeColorIconWithTextView>();

	/**
	 * Index i of normalIcons, selectedIcons and pageTitleIds all describe page i, in the same
	 * order as the tabs added to tabViews. resetTabs, onPageSelected and initViewPager read them
	 * by position, so the three arrays must stay aligned.
	 */
	private int[] normalIcons = { R.drawable.icon_tab_business, R.drawable.icon_tab_wifi_check_normal,
			R.drawable.icon_tab_personal_normal };
	private int[] selectedIcons = { R.drawable.icon_tab_business_selected, R.drawable.icon_tab_wifi_check_selected,
			R.drawable.icon_tab_personal_selected };

	int[] pageTitleIds = { R.id.fragment_title_business, R.id.fragment_title_wifi_check,
			R.id.fragment_title_setting };

	private Handler handler = new NMainActivityHandler(this);

	/**
	 * Builds the centre TextView once and reuses it. Later calls only replace its text and id, so
	 * every page shares a single view instance in the title bar.
	 */
	private View obtainActionView(OnClickListener listener, int resId, int viewId) {
		if (actionTextView == null) {
			actionTextView = new TextView(this);
			// 8 dp is converted to pixels for the current screen density and applied as left and
			// right padding only.
			int paddingWidthDp = DensityUtils.dpToPx(getResources(), 8.0F);
			actionTextView.setGravity(Gravity.CENTER);
			actionTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yellow_bg));
			actionTextView.setTextColor(getResources().getColor(R.color.white));
			actionTextView.setTextSize(20.0F);
			actionTextView.setPadding(paddingWidthDp, 0, paddingWidthDp, 0);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			actionTextView.setLayoutParams(layoutParams);
		}

		actionTextView.setText(resId);
		actionTextView.setId(viewId);
		return actionTextView;
	}

	/**
	 * Returns the cached fragment for a page title id, or creates, caches and returns a new one
	 * with an argument bundle. Only the business page puts a "title" entry in that bundle. Any
	 * other id gets a fresh plain TitleFragment that is neither cached nor given arguments.
	 */
	final TitleFragment getFragment(int pageTitleId) {
		TitleFragment targetFragment;
		if (fragmentCache.containsKey(pageTitleId)) {
			targetFragment = fragmentCache.get(pageTitleId);
		} else {
			Bundle params = new Bundle();
			switch (pageTitleId) {
			case R.id.fragment_title_business:
				targetFragment = new BusinessListFragment();
				params.putString("title", "title");
				break;
			case R.id.fragment_title_wifi_check:
				targetFragment = new RouterCheckFragment();
				break;
			case R.id.fragment_title_setting:
				targetFragment = new SettingsFragment();
				break;
			default:
				return new TitleFragment();
			}
			// setArguments is reached only on the creation branch, so it is never called again on
			// a fragment that may already be attached.
			fragmentCache.put(pageTitleId, targetFragment);
			targetFragment.setArguments(params);
		}
		return targetFragment;
	}

	/**
	 * Lets the update check run on any network with delta updates enabled. It then triggers both a
	 * normal and a forced update check, installs the dialog listener, and refreshes the online
	 * config last.
	 */
	private void setupUmengUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDefault();

		// Delta更新
		UmengUpdateAgent.setDeltaUpdate(true);

		UmengUpdateAgent.update(this);
		UmengUpdateAgent.forceUpdate(this);
		UmengUpdateAgent.setDialogListener(new NMainActivityUpdateListener(this));
		MobclickAgent.updateOnlineConfig(application);
	}

	/**
	 * Listens for the app's refreshData broadcast. The receiver is kept in a field so onDestroy
	 * can unregister it.
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new NMainActivityRefreshReceiver(this);
		IntentFilter refreshIntent = new IntentFilter();
		refreshIntent.addAction("com.seltavio.daboo.landing.refreshData");
		registerReceiver(refreshReceiver, refreshIntent);
	}

	/**
	 * Sets the title bar for one page. It is hidden on the business page. The wifi-check page gets
	 * a "checking" centre label plus a refresh icon. The settings page gets a centre label only.
	 * Unknown ids leave the bar unchanged.
	 */
	private void updateTitleBar(int pageTitleId) {
		switch (pageTitleId) {
		case R.id.fragment_title_business:
			titleView.setVisibility(View.GONE);
			break;
		case R.id.fragment_title_wifi_check:
			titleView.setVisibility(View.VISIBLE);
			titleView.setCenterView(obtainActionView(null, R.string.checking, 0));
			ImageView refreshImageView = new ImageView(this);
			refreshImageView.setId(R.id.activity_main_title_refresh_id);
			refreshImageView.setImageResource(R.drawable.ic_action_refresh);
			// The router-check fragment itself handles refresh clicks, so this must be the same
			// cached instance the pager displays.
			refreshImageView.setOnClickListener(getFragment(pageTitleId));
			titleView.addCustomView(refreshImageView);
			break;
		case R.id.fragment_title_setting:
			titleView.setVisibility(View.VISIBLE);
			titleView.setCenterView(obtainActionView(null, R.string.update_and_help, 0));
			break;
		default:
			break;
		}
	}

	private void initTitleBar() {
		titleView = getTitleView();
		titleView.setUp(false);
		titleView.getHomeView().setVisibility(View.GONE);
		titleView.getTitle().setVisibility(View.GONE);
	}

	/**
	 * The adapter needs fragmentManager, so onCreate must assign it before calling this. The title
	 * bar starts in page 0's state to match the first tab.
	 */
	private void initViewPager() {
		pagerAdapter = new NMainActivityPagerAdapter(this, fragmentManager);
		updateTitleBar(pageTitleIds[0]);
		initTabs();
	}

	private void initTabs() {
		tabOne = (ChangeColorIconWithTextView) findViewById(R.id.id_tab_one);
		tabTwo = (ChangeColorIconWithTextView) findViewById(R.id.id_tab_two);
		tabThree = (ChangeColorIconWithTextView) findViewById(R.id.id_tab_three);
		tabViews.add(tabOne);
		tabViews.add(tabTwo);
		tabViews.add(tabThree);

		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);

		// Only the first tab starts highlighted. The others keep their layout icons until the
		// first resetTabs.
		tabOne.setIconAlpha(1.0F);
		tabOne.setIcon(selectedIcons[0]);
	}

	/**
	 * Sets every tab's alpha to 0 and restores its normal icon, with position i taking
	 * normalIcons[i].
	 */
	private void resetTabs() {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setIconAlpha(0.0F);
			tabViews.get(i).setIcon(normalIcons[i]);
		}
	}

	@Override
	public void onClick(View v) {
		// The title view is bound to the application before the page switch, which in turn
		// triggers onPageSelected.
		application.bindTitleView(titleView);
		switch (v.getId()) {
		case R.id.id_tab_one:
			// Passing false jumps straight to the page without a smooth scroll animation.
			viewPager.setCurrentItem(0, false);
			break;
		case R.id.id_tab_two:
			viewPager.setCurrentItem(1, false);
			break;
		case R.id.id_tab_three:
			viewPager.setCurrentItem(3, false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While the user drags between page position and position+1, the offset runs from 0 to 1
		// and the two tab icons crossfade. For example, an offset of 0.25 gives the left tab 0.75
		// and the right tab 0.25. An offset of 0 means the pager is resting on a page, so
		// position+1 is not read.
		if (positionOffset > 0) {
			ChangeColorIconWithTextView left = tabViews.get(position);
			ChangeColorIconWithTextView right = tabViews.get(position + 1);

			left.setIconAlpha(1 - positionOffset);
			right.setIconAlpha(positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Resetting first and then highlighting leaves exactly one tab selected.
		resetTabs();
		tabViews.get(position).setIconAlpha(1.0F);
		tabViews.get(position).setIcon(selectedIcons[position]);
		updateTitleBar(pageTitleIds[position]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initTitleBar();

		fragmentManager = getSupportFragmentManager();
		viewPager = (MyViewPager) findViewById(R.id.activity_main_view_pager);
		// With three pages, a limit of 2 keeps every page alive, so fragments are not torn down
		// when they go off screen.
		viewPager.setOffscreenPageLimit(2);

		initViewPager();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		registerRefreshReceiver();
		setupUmengUpdate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onCreate has registered the
		// receiver.
		if (refreshReceiver != null)
			unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
