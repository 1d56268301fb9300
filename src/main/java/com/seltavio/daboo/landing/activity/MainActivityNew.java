/*
 * Home screen: a ViewPager of four fragments driven by four bottom tabs, with a title bar whose
 * centre and extra views are rebuilt for each page. createFragment caches one fragment per page
 * id, and those fragments also serve as click listeners for the title-bar buttons. Tab icons fade
 * in step with page scrolling, and selecting a page resets the tabs and rebuilds the title.
 * onCreate must create the adapter before the first setupPageTitle, because page one's title reads
 * fragment 0 from the adapter. The Umeng update check runs on create, and the back key exits the
 * whole app.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.fragment.IncomeFragment;
import com.seltavio.daboo.landing.fragment.RouterCheckFragment;
import com.seltavio.daboo.landing.fragment.RouterListFragment;
import com.seltavio.daboo.landing.fragment.SettingsFragment;
import com.seltavio.daboo.landing.fragment.TitleFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.widgets.ChangeColorIconWithTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 路由器标记
     */
    public static String routerTag = "rounter";
    /**
     * 商户标记
     */
    public static String shopTag = "shop";

    private Context context = this;

    /**
     * 标题栏
     */
    private TitleView titleView;
    /**
     * 消息界面的两个按钮
     */
    private Button leftButton, rightButton;
    /**
     * 消息界面的布局
     */
    private View segmentView;
    /**
     * 消息栏的其他页面的标题
     */
    private TextView menuTextView;

    /**
     * 4个选项卡的图片
     */
    private int[] normalIcons = new int[]{R.drawable.tab1_1,
            R.drawable.tab2_1, R.drawable.tab3_1, R.drawable.tab4_1};
    /**
     * Parallel to normalIcons, tabs and pageIds: index i belongs to page position i.
     */
    private int[] selectedIcons = new int[]{R.drawable.tab1_2,
            R.drawable.tab2_2, R.drawable.tab3_2, R.drawable.tab4_2};
    /**
     * 选项卡图片列表
     */
    private List<ChangeColorIconWithTextView> tabs = new ArrayList<ChangeColorIconWithTextView>();
    /**
     * page的滑动
     */
    private ViewPager pager;
    /**
     * 页面的adapter
     */
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * 4个选项卡
     */
    private ChangeColorIconWithTextView tabFirst, tabSecond, tabThird,
            tabFourth;
    /**
     * page对应的id
     */
    int[] pageIds = new int[]{R.id.page_one, R.id.page_two, R.id.page_three,
            R.id.page_four};
    /**
     * 4个页面对用的fragment
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Keyed by page id so that repeated createFragment calls for the same page return the same
     * instance.
     */
    private Map<Integer, TitleFragment> fragmentCache = new HashMap<Integer, TitleFragment>();

    /**
     * 标题栏创建帮助方法
     */
    private View createMenuView(View.OnClickListener listener, int titleResId, int id) {
        // One TextView is built once and shared by pages two to four; each call changes only its
        // text and id.
        if (menuTextView == null) {
            menuTextView = new TextView(MainActivityNew.this);
            // 8dp converted to pixels for the left and right padding.
            int horizontalPadding = DensityUtils.dpToPx(getResources(), 8);
            menuTextView.setGravity(Gravity.CENTER);
            menuTextView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.home_button_refresh));
            menuTextView.setTextColor(getResources().getColor(R.color.white));
            menuTextView.setTextSize(20);
            menuTextView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            menuTextView.setLayoutParams(layoutParams);
        }
        menuTextView.setText(titleResId);
        menuTextView.setId(id);
        return menuTextView;
    }

    final TitleFragment createFragment(int id) {
        TitleFragment fragment = null;
        // A cache hit returns the stored fragment; a new one is cached and given an empty argument
        // Bundle before it is returned.
        if (fragmentCache.containsKey(id)) {
            fragment = fragmentCache.get(id);
        } else {
            Bundle args = new Bundle();
            switch (id) {
                case R.id.page_one:
                    fragment = new RouterListFragment();
                    break;
                case R.id.page_two:
                    fragment = new RouterCheckFragment();
                    break;
                case R.id.page_three:
                    fragment = new IncomeFragment();
                    break;
                case R.id.page_four:
                    fragment = new SettingsFragment();
                    break;
                default:
                    // Unknown ids get a fresh TitleFragment that is not cached, so each such call
                    // returns a new instance.
                    return new TitleFragment();
            }
            fragmentCache.put(id, fragment);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * 初始化友盟。
     */
    private void initUmeng() {
        UmengUpdateAgent.setUpdateOnlyWifi(false);// 非Wi-Fi网络下也提醒更新
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setDeltaUpdate(true);// 增量更新。
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.forceUpdate(this);
        UmengUpdateAgent.setDialogListener(new MainActivityUpdateListener(this));
        // 友盟后台配置参数
        MobclickAgent.updateOnlineConfig(application);
    }

    /**
     * pager标题栏设定
     */
    private void setupPageTitle(int id) {
        View btn_flush;
        ImageView custom;
        switch (id) {
            case R.id.page_one:
                // The segment view is inflated once; later page-one selections reuse it and only
                // refresh the button styling.
                if (segmentView == null) {
                    segmentView = LayoutInflater.from(MainActivityNew.this)
                            .inflate(R.layout.main_segment, null);
                    leftButton = (Button) segmentView
                            .findViewById(R.id.left_btn);
                    rightButton = (Button) segmentView
                            .findViewById(R.id.right_btn);
                    // The buttons are given new ids before the page-one fragment, registered as
                    // their click listener, receives their clicks.
                    leftButton.setId(R.id.left_btn_id);
                    rightButton.setId(R.id.right_btn_id);
                    leftButton.setOnClickListener(createFragment(id));
                    rightButton.setOnClickListener(createFragment(id));
                }
                // Reads item 0 from pagerAdapter, so the adapter must already exist when page one
                // is set up.
                updateMenuButtons();
                // A new refresh ImageView is created and handed to addCustomView on every page-one
                // selection.
                custom = new ImageView(this);
                custom.setId(R.id.btn_flush_id);
                custom.setImageResource(R.drawable.btn_flush);
                custom.setOnClickListener(createFragment(id));
                titleView.setCenterView(segmentView);
                titleView.addCustomView(custom);
                break;
            case R.id.page_two:
                // Pages two to four pass id 0 to the shared menu view and no click handling is
                // attached.
                btn_flush = createMenuView(null, R.string.router_check, 0);
                titleView.setCenterView(btn_flush);
                custom = new ImageView(this);
                custom.setId(R.id.bb_id);
                custom.setImageResource(R.drawable.bb);
                // The page-two fragment handles clicks on this icon.
                custom.setOnClickListener(createFragment(id));
                titleView.addCustomView(custom);
                break;
            case R.id.page_three:
                btn_flush = createMenuView(null, R.string.shop_order, 0);
                titleView.setCenterView(btn_flush);
                break;
            case R.id.page_four:
                btn_flush = createMenuView(null, R.string.store_detail, 0);
                titleView.setCenterView(btn_flush);
                break;
        }
    }

    private void initPager() {
        // The adapter is created before setupPageTitle because page one's title reads fragment 0
        // from it.
        pagerAdapter = new MainActivityPagerAdapter(this, fragmentManager);
        setupPageTitle(pageIds[0]);
        // Tabs are bound after the title so the first tab can be marked selected to match pager
        // item 0.
        initTabs();
    }

    /**
     * 初始化4个选项卡，并选中第一个。
     */
    private void initTabs() {
        tabFirst = (ChangeColorIconWithTextView) findViewById(R.id.tab_message_layout);
        tabSecond = (ChangeColorIconWithTextView) findViewById(R.id.tab_lastet_order_layout);
        tabThird = (ChangeColorIconWithTextView) findViewById(R.id.tab_contacts_layout);
        tabFourth = (ChangeColorIconWithTextView) findViewById(R.id.tab_settings_layout);
        tabs.add(tabFirst);
        tabs.add(tabSecond);
        tabs.add(tabThird);
        tabs.add(tabFourth);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        tabFourth.setOnClickListener(this);
        // Alpha 1 plus the selected icon marks tab one as current before any page event fires.
        tabFirst.setIconAlpha(1.0f);
        tabFirst.setIcon(selectedIcons[0]);
    }

    /**
     * 设置titleview.
     */
    private void initTitleBar() {
        titleView = getTitleView();
        titleView.setUp(false);
        // 不显示左侧图标
        titleView.getHomeView().setVisibility(View.GONE);
        // 不显示标题
        titleView.getTitle().setVisibility(View.GONE);
    }

    private void resetTabs() {
        // Relies on tabs being added in initTabs in the same order as normalIcons.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setIconAlpha(0);
            tabs.get(i).setIcon(normalIcons[i]);
        }
    }

    public void updateMenuButtons() {
        // The cast assumes item 0 is the RouterListFragment that createFragment builds for
        // page_one.
        RouterListFragment fragment = (RouterListFragment) pagerAdapter
                .getItem(0);
        // The "router" tag highlights the left button in red; the "shop" tag mirrors this on the
        // right; any other tag leaves both buttons unchanged.
        if (fragment.getCurrentTag().equals(routerTag)) {
            leftButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.tabchecked));
            leftButton.setTextColor(getResources().getColor(R.color.red));
            rightButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.tabunchecked));
            ColorStateList colorStateList = getResources().getColorStateList(
                    R.drawable.tab_text_color);
            if (colorStateList != null) {
                rightButton.setTextColor(colorStateList);
            }
        } else if (fragment.getCurrentTag().equals(shopTag)) {
            rightButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.tabchecked_right));
            rightButton.setTextColor(getResources().getColor(R.color.red));
            leftButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.tabunchecked_left));
            ColorStateList colorStateList = getResources().getColorStateList(
                    R.drawable.tab_text_color);
            if (colorStateList != null) {
                leftButton.setTextColor(colorStateList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title view is rebound to the application before switching, as onResume also does.
        application.bindTitleView(titleView);
        switch (v.getId()) {
            case R.id.tab_message_layout:
                // Passing false jumps without animation; onPageSelected then updates the tabs and
                // the title.
                pager.setCurrentItem(0, false);
                break;
            case R.id.tab_lastet_order_layout:
                pager.setCurrentItem(1, false);
                break;
            case R.id.tab_contacts_layout:
                pager.setCurrentItem(2, false);
                break;
            case R.id.tab_settings_layout:
                pager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initTitleBar();

        fragmentManager = getSupportFragmentManager();

        pager = (ViewPager) findViewById(R.id.pager);
        initPager();
        // The adapter is attached only after initPager, which already read fragment 0 directly
        // from the adapter.
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        initUmeng();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = true;
        // Only the back key's ACTION_DOWN is handled: the app exits and true is returned; every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            application.exitApp();
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent);
        String extra = intent.getStringExtra("data");
        if (extra != null) {
            extra = intent.getStringExtra("data");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // A positive offset means the view lies between position and position + 1, so both indices
        // exist; e.g. position 1 at offset 0.3 gives tab 2 alpha 0.7 and tab 3 alpha 0.3.
        if (positionOffset > 0) {
            ChangeColorIconWithTextView left = tabs.get(position);
            ChangeColorIconWithTextView right = tabs.get(position + 1);
            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is cleared first so that only the selected one ends at full alpha with its
        // selected icon.
        resetTabs();
        tabs.get(position).setIconAlpha(1f);
        tabs.get(position).setIcon(selectedIcons[position]);
        setupPageTitle(pageIds[position]);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the title view when returning from another screen.
        application.bindTitleView(titleView);
    }
}
