/*
 * Device detail screen that hosts four fragments in one container and switches among them by tag:
 * detail, heartbeat, certification and feedback list. Fragments ask for other pages through
 * PageCallback.changeView. Each show method sets the title and the right button, reuses any
 * fragment the FragmentManager already holds under its tag, and passes it to showFragment.
 * showFragment hides the current page and then shows or adds the new one. Back returns to the
 * detail page from any other page and closes the screen from the detail page.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.fragment.FeedBackListFragment;
import com.seltavio.daboo.landing.fragment.YunDieCertificationFragment;
import com.seltavio.daboo.landing.fragment.YunDieDetailFragment;
import com.seltavio.daboo.landing.fragment.YunDieHeartFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;

import java.util.List;

/**
 * 设备详情
 */
public class YunDieDetailActivity extends BaseActivity implements PageCallback{
	private TitleView titleView; //标题栏

	/**
	 * Tags under which each fragment is added and found again; changeView compares its argument
	 * with these same strings.
	 */
	public static final String DETAIL = "com.seltavio.daboo.landing.fragment.YunDieDetailFragment";
	public static final String HEART = "com.seltavio.daboo.landing.fragment.YunDieHeartFragment";
	public static final String CERTIFICATION = "com.seltavio.daboo.landing.fragment.YunDieCertificationFragment";
    public static final String FEEDBACK = "feedback";
    public static final int REQEUST_FAIL = 0;
    public static final int REQEUST_LOADING = 1;
    public static final int REQEUST_NO_DATA = 2;
	
	YunDieDetailFragment yudieDetailFragment; //设备详情
	private YunDieHeartFragment heartFragment; //心跳包
	private YunDieCertificationFragment certificationFragment; //认证信息
	FeedBackListFragment feedBackFragment; // 问题反馈列表
	
	Context mContext = this;
	private FragmentManager fragmentManager;
	/**
	 * Set by showFragment after each commit; it is null until the first switch, which is the case
	 * where restored fragments are hidden instead.
	 */
	Fragment currentFragment; //当前Fragment
	//标题栏右侧按钮
	private TextView rightButton; 
	private List<String> items = null;
    private TextView currTextView = null;
	
	
	/* 初始化标题栏 */
	private void initTitleView() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.device_detail));
		/* 设置返回监听 */
		titleView.setOnIconClicked(new YunDieDetailBackListener(this));
		View rightView = createRightView();
		titleView.addCustomView(rightView);
	}
	
	/**
	 * 创建标题栏右侧按钮
	 */
	private View createRightView() {
		rightButton = new TextView(this);
		// 8 dp converted to pixels, used for the horizontal padding and for the left, top and
		// bottom margins.
		int padding = DensityUtils.dpToPx(getResources(), 8);
		
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setTextColor(getResources().getColor(R.color.navi_color));
		rightButton.setText(R.string.left_title_navi);
		rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_title));
		rightButton.setTextSize(18);
		rightButton.setPadding(padding, 0, padding, 0);
		LinearLayout.LayoutParams wl = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		wl.setMargins(padding, padding, 0, padding);
		rightButton.setLayoutParams(wl);
		rightButton.setOnClickListener(new YunDieDetailNavListener(this));
		return rightButton;
	}
	
	/**
	 * Only this page and the feedback page show the right button; here it carries the
	 * configuration label.
	 */
	final void showDetailFragment() {
		titleView.setTitle(getResources().getString(R.string.device_detail));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.configuration);
		// Looking up by tag first reuses a fragment restored by the FragmentManager instead of
		// adding a second copy under the same tag.
		yudieDetailFragment = (YunDieDetailFragment) fragmentManager.findFragmentByTag(DETAIL);
		if(yudieDetailFragment == null) {
			yudieDetailFragment = new YunDieDetailFragment(this);
		}
		showFragment(yudieDetailFragment, DETAIL);
	}
	
	private void showHeartFragment() {
		titleView.setTitle(getResources().getString(R.string.heart_jump));
		rightButton.setVisibility(View.GONE);
		heartFragment = (YunDieHeartFragment) fragmentManager.findFragmentByTag(HEART);
		if(heartFragment == null) {
			heartFragment = new YunDieHeartFragment();
		}
		showFragment(heartFragment, HEART);
	}
	
	private void showCertificationFragment() {
		titleView.setTitle(getResources().getString(R.string.certification));
		rightButton.setVisibility(View.GONE);
		certificationFragment = (YunDieCertificationFragment) fragmentManager.findFragmentByTag(CERTIFICATION);
		if(certificationFragment == null) {
			certificationFragment = new YunDieCertificationFragment();
		}
		showFragment(certificationFragment, CERTIFICATION);
	}

    // 显示问题反馈记录界面
    private void showFeedBackFragment() {
        titleView.setTitle(getResources().getString(R.string.feedback));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.left_title_navi);
        feedBackFragment = (FeedBackListFragment)fragmentManager.findFragmentByTag(FEEDBACK);
        if(feedBackFragment == null){
            feedBackFragment = new FeedBackListFragment();
        }

        showFragment(feedBackFragment,FEEDBACK);

    }
	
	
	/*** 
	 * 切换fragment：隐藏当前Fragment，显示或添加新的Fragment
	 * 
	 * @param fragment 要显示的Fragment
	 * @param tag 新Fragment的标记
	 */
	private void showFragment(Fragment fragment, String tag) {
		if(!isFinishing()) {
			// 开始执行transaction时，Activity的状态应该是活动的
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if(currentFragment != null) {
				transaction.hide(currentFragment);
			} else {
				// 重建后由FragmentManager恢复的其他页面也要隐藏
				hideRestoredFragments(transaction, fragment, DETAIL, HEART, CERTIFICATION, FEEDBACK);
			}
			// A fragment that is already added, such as the detail page on a return, is only shown
			// again, since adding it a second time is rejected by the FragmentManager.
			if(fragment.isAdded()){
				transaction.show(fragment);
			} else {
				transaction.add(R.id.fl_content, fragment, tag);
			}
			transaction.commit();
			// currentFragment is updated right after commit, so onKeyDown sees the new page at
			// once even though the commit is carried out later.
			currentFragment = fragment;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yundie_detail);
		/* 初始化标题栏 */
		initTitleView();
		
		// Must be set before showDetailFragment, which also needs the titleView and rightButton
		// that initTitleView has just created.
		fragmentManager = getSupportFragmentManager();
		
		showDetailFragment();
	}

	@Override
	public void requestData(String json) {
	}

	@Override
	public void changeView(String args) {
		// Arguments other than these three tags are ignored; the detail page is reached through
		// back or showDetailFragment.
		if(args.equals(YunDieDetailActivity.HEART)) {
			showHeartFragment();
		} else if(args.equals(YunDieDetailActivity.CERTIFICATION)) {
			showCertificationFragment();
		} else if (args.equals(YunDieDetailActivity.FEEDBACK)) {
            showFeedBackFragment();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/** 
	 * 按键事件
	 * 主要监听BACK键是否按下 
	 */
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of BACK is consumed. The check below compares by identity with the
        // fragment showDetailFragment last set, so it is true only while the detail page is on
        // display.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                ) { 
        	// 如果当前页是详情页 则退出当前Activity
        	if(currentFragment == yudieDetailFragment) {
        		finish();
        	} else {
        		// 其他页面则返回到详情页
        		showDetailFragment();
        	}
        	return true;
        }
    	return false;
    }
}
