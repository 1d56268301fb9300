/*
 * Runs the add-or-edit flow for a business by swapping three fragments in R.id.root_view: an
 * account check page, a business edit page and a full-screen image pager. In add mode the flow
 * starts on the account check. requestData("checkAccount") shows a loading dialog and calls
 * ApiClient with a BusinessAddHandler, whose message codes open the edit page, query the business
 * by mobile or show an error. A business found by mobile appears in a confirm dialog whose commit
 * sends an update. Edit mode opens the edit page directly. The back key and the title icon both
 * read currentFragment and isEdit.
 */
package com.seltavio.daboo.landing.proxy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.BaseActivity;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.BusinessDetailBean.BusinessInfo;
import com.seltavio.daboo.landing.entity.Places;
import com.seltavio.daboo.landing.fragment.CloseCallback;
import com.seltavio.daboo.landing.fragment.PhotoPagerFragment;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.proxy.login.AccountCheckFragment;
import com.seltavio.daboo.landing.proxy.login.BusinessEditFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class BusinessAdd extends BaseActivity implements PageCallback
{
	/* 标题 */
	TitleView titleView;
	/* 加载对话框 */
	private AlertDialog loadingDialog;
	/** 商家账户校验Fragment */
	AccountCheckFragment accountAddFragment;
	/** 商家信息编辑Fragment */
	BusinessEditFragment businessAddFragment;
	/** 预览图片Fragment */
	private PhotoPagerFragment bigImageFragment;
	/** Fragment管理类 */
	private FragmentManager fragmentManager;
	/** 当前显示的fragment */
	Fragment currentFragment;

	/**
	 * Package classes use this to pass the activity as a Context, for example to loginFail.
	 */
	Context context = this;
	/* 手机号 */
	String mobile = "";
	/* 地址信息 */
	private Places places;
	/* 经纬度 */
	private double longitude = 0d;
	/**
	 * Longitude and latitude stay 0 until onNewIntent reads a location; when both are 0, the
	 * screen treats it as having no location.
	 */
	private double latitude = 0d;
	/** 是否编辑模式,默认添加 */
	boolean isEdit = false;
	/** userType为"1"时为true */
	boolean isAgentUser = false;

	/**
	 * Given to ApiClient in requestData, so the account check messages land in
	 * BusinessAddHandler's switch on msg.what.
	 */
	private Handler handler = new BusinessAddHandler(this);

	/* 关闭预览图片 */
	private CloseCallback bigImageListener = new BusinessAddFragmentListener(
			this);

	/**
	 * userType "1" marks an agent user. isEdit is read from the intent extras and stays false when
	 * there are none. Edit mode goes straight to the edit page; add mode starts at the account
	 * check.
	 */
	private void initData()
	{
		String role = application.getPreferences().getString("userType", "");
		isAgentUser = role.equals("1");
		fragmentManager = getSupportFragmentManager();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			isEdit = bundle.getBoolean("isEdit");
		}
		titleView = getTitleView();
		titleView.setOnIconClicked(new BusinessAddTitleClickListener(this));
		if (isEdit)
		{
			titleView.setTitle(getResources().getString(R.string.business_edit));
			showBusinessAdd();
		} else
		{
			titleView.setTitle(getResources().getString(R.string.add));
			showAccountAdd();
		}
	}

	/**
	 * 显示指定的frament
	 * 
	 * @param shownFragment
	 * @param tag
	 */
	private void switchFragment(Fragment shownFragment, String tag)
	{
		// While the activity is finishing, nothing is committed and currentFragment keeps naming
		// the old page.
		if (isFinishing())
		{
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only one page is visible at a time. The previous page is hidden, not removed, so its
		// state is still there when it is shown again.
		if (currentFragment != null)
		{
			transaction.hide(currentFragment);
		}
		// A fragment already in the manager is shown again. A new one is added under its tag so
		// that findFragmentByTag finds it on the next switch.
		if (shownFragment.isAdded())
		{
			transaction.show(shownFragment);
		} else
		{
			transaction.add(R.id.root_view, shownFragment, tag);
		}
		transaction.commit();
		// The back key and the title icon handlers compare against this to decide where to go.
		currentFragment = shownFragment;
	}

	/**
	 * 显示确定信息的对话框
	 * 
	 * @param businessInfo
	 */
	void showConfirmDialog(final BusinessInfo businessInfo)
	{
		// The custom layout is set on the window after show(), so it replaces the dialog's default
		// content.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		window.setGravity(Gravity.CENTER_VERTICAL);

		// The width is the screen width minus whatever dpToPx returns for 12f; the height wraps
		// the content.
		int width = application.getScreenWidth() - NetworkUtils.dpToPx(context, 12f);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);

		// 设置对话框信息
		TextView msgTextView = (TextView) window
				.findViewById(R.id.tv_info_message);
		// The message has three parts joined by newlines: the prompt, the service-number label
		// followed by a full-width colon and the found business name, and the confirm question.
		StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.info_business_input));
        builder.append("\n");
        builder.append(getResources().getString(R.string.business_service_no));
        builder.append("：");
        builder.append(businessInfo.getBusinessName());
        builder.append("\n");
        builder.append(getResources().getString(R.string.info_business_exist_confirm));
        
        msgTextView.setText(builder.toString());
        // 设置按钮可点击
		Button cancelButton = (Button) window
				.findViewById(R.id.btn_cancel_dialog);
		// Cancel only closes the dialog. Commit closes it and sends the update for this
		// businessInfo.
		cancelButton.setOnClickListener(new BusinessAddInfoDialogListener(this, dialog));

		// 提交按钮可点击
		Button commitButton = (Button) window
				.findViewById(R.id.btn_ok_dialog);
		commitButton.setOnClickListener(new CommitClickListener(this, dialog, businessInfo));
	}

	/**
	 * 显示对话框提示用户
	 * 
	 * @param msg
	 */
	private void showLoading(String msg)
	{
		// One loading dialog is reused. If it is already showing, msg is not applied and the old
		// text stays. It can't be cancelled by back or an outside touch, so it stays until
		// dismissLoading runs.
		if (loadingDialog == null)
		{
			loadingDialog = new AlertDialog.Builder(context).create();
		}
		if (!loadingDialog.isShowing())
		{
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			Window window = loadingDialog.getWindow();
			window.setContentView(R.layout.dialog_loading);
			window.setGravity(Gravity.CENTER_VERTICAL);

			// 设置对话框信息
			window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			TextView msgTextView = (TextView) window
					.findViewById(R.id.tv_loading_message);
			msgTextView.setText(msg);
		}
	}

	/** 显示添加(账号校验页面 */
	final void showAccountAdd()
	{
		// Reuses a fragment the manager already holds under this tag, so a recreated activity does
		// not add a second copy.
		accountAddFragment = (AccountCheckFragment) fragmentManager
				.findFragmentByTag("accountAddTag");
		if (accountAddFragment == null)
		{
			accountAddFragment = new AccountCheckFragment(this);
		}
		switchFragment(accountAddFragment, "accountAddTag");
	}

	/**
	 * 修改商家信息
	 * 
	 * @param businessInfo
	 */
	void updateBusinessInfo(final BusinessInfo businessInfo)
	{
		// Sends only the token header and BusinessID as a query parameter, by POST without cache.
		// SaveBusinessResponseCallback handles the reply.
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		params.addQueryStringParameter("BusinessID", businessInfo.getBusinessID());
		loadDataNoCache(HttpMethod.POST,
				"https://service.example/api/BusinessInfo/UpdateBusinessInfoByExpand",
				params, new SaveBusinessResponseCallback(this));
	}

	/**
	 * 根据手机号查询商家信息
	 * 
	 * @param mobile
	 */
	void queryBusinessByMobile(String mobile)
	{
		// Looks up a business by mobile with GET. AccountInfoResponseCallback then chooses between
		// the confirm dialog and an error toast.
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		params.addQueryStringParameter("Mobile", mobile);
		loadData(HttpMethod.GET,
				"https://service.example/api/BusinessInfo/GetInfoByMobile",
				params, new AccountInfoResponseCallback(this));
	}

	/**
	 * 显示商家信息编辑页面
	 */
	final void showBusinessAdd()
	{
		// The title bar is made visible again here because showBigImage hides it.
		titleView.setVisibility(View.VISIBLE);
		businessAddFragment = (BusinessEditFragment) fragmentManager
				.findFragmentByTag("businessAddTag");
		if (businessAddFragment == null)
		{
			businessAddFragment = new BusinessEditFragment(this);
		}
		// In add mode the edit page receives the mobile number accepted by the account check. In
		// edit mode it is left as it is.
		if (!isEdit)
		{
			businessAddFragment.setBusinessAccount(mobile);
		}
		switchFragment(businessAddFragment, "businessAddTag");
	}

	/**
	 * 显示大图
	 */
	private void showBigImage()
	{
		// The image pager fills the screen, so the title stays hidden until showBusinessAdd
		// restores it.
		titleView.setVisibility(View.GONE);
		bigImageFragment = (PhotoPagerFragment) fragmentManager
				.findFragmentByTag("BigImageFragment");
		if (bigImageFragment == null)
		{
			bigImageFragment = new PhotoPagerFragment(bigImageListener);
		}
		// The pager takes the edit page's image limit and local image paths, so
		// businessAddFragment must already be set when this runs.
		bigImageFragment.setData(businessAddFragment.getMaxImages(), "",
				businessAddFragment.getLocalImagePaths());
		switchFragment(bigImageFragment, "BigImageFragment");
	}

	/** 隐藏加载对话框 */
	final void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	/** 根据标签切换页面 */
	@Override
	public void changeView(String changeTag)
	{
		// Any tag other than these two is ignored.
		if ("BigImageFragment".equals(changeTag))
		{
			// 大图预览
			showBigImage();
		} else if ("businessAddTag".equals(changeTag))
		{
			// 显示商家信息编辑
			showBusinessAdd();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		initData();
	}
	
	/**
	 * 显示没有图片不能保存错误信息
	 */
	final void showErrorDialog()
	{
		/* 对话框 */
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		window.setGravity(Gravity.CENTER_VERTICAL);

		int width = application.getScreenWidth() - NetworkUtils.dpToPx(context, 12f);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);

		// 设置对话框信息
		TextView msgTextView = (TextView) window
				.findViewById(R.id.tv_info_message);
		msgTextView.setText(getResources().getString(R.string.no_images_add));

		Button cancelButton = (Button) window
				.findViewById(R.id.btn_cancel_dialog);
		// This dialog has one button: cancel is hidden, and OK, relabelled, only closes the
		// dialog.
		cancelButton.setVisibility(View.GONE);

		Button commitButton = (Button) window
				.findViewById(R.id.btn_ok_dialog);
		commitButton.setText(R.string.yes);
		commitButton.setOnClickListener(new BusinessAddErrorDialogListener(this, dialog));

	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// From the account check, or from the edit page in edit mode, back closes the activity. In
		// add mode the edit page returns to the account check, and the image pager returns to the
		// edit page. Every back press-down is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (currentFragment == accountAddFragment)
			{
				application.hideKeyboard(titleView);
				finish();
			} else if (currentFragment == businessAddFragment)
			{
				if (!isEdit)
				{
					showAccountAdd();
				} else
				{
					application.hideKeyboard(titleView);
					finish();
				}
			} else if (currentFragment == bigImageFragment)
			{
				showBusinessAdd();
			}
			return true;
		}
		return false;
	}


	/**
	 * 重新运行本activity后回调到此方法，接收传递过来的地址信息
	 */
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the place extras below are read from
		// it.
		setIntent(intent);
		if (getIntent() != null)
		{
			/* 获取传递过来的地址对象 */
			places = getIntent().getParcelableExtra("data");
			// A missing latitude or longitude string becomes 0. If the place has no location at
			// all, both fields keep their earlier values.
			if (places.getLocation() != null)
			{
				/* 纬度 */
				if (places.getLocation().getLatitude() == null)
				{
					latitude = Double.valueOf("0");
				} else
				{
					latitude = Double
							.valueOf(places.getLocation().getLatitude());
				}
				/* 经度 */
				if (places.getLocation().getLongitude() == null)
				{
					longitude = Double.valueOf("0");
				} else
				{
					longitude = Double.valueOf(places.getLocation()
							.getLongitude());
				}
			}

			// When both coordinates are 0, the edit page gets the plain location label; otherwise
			// it gets the located label.
			if (latitude == 0 && longitude == 0)
			{
				businessAddFragment.setLocation(
						getResources().getString(R.string.location), longitude,
						latitude);
			} else
			{
				businessAddFragment.setLocation(
						getResources().getString(R.string.locationed),
						longitude, latitude);
			}

			/* 如果选择的地址信息中，省份、城市、区和详细地址重复，需要删除重复信息 */
			/* 省份 */
			String province = places.getProvince();
			/* 城市 */
			String city = places.getCity();
			/* 区县 */
			String district = places.getDistrict();
			StringBuilder locationStringBuffer = new StringBuilder();

			// Province, city and district go in front of vicinity. A part is skipped when the
			// vicinity already contains it with 省, 市 or 区 removed, and a city equal to the
			// province or a district equal to the city is also skipped. Example: 广东省, 深圳市, 南山区
			// with vicinity 深圳市南山区科技园 gives 广东省深圳市南山区科技园.
			if (!TextUtils.isEmpty((places.getVicinity())))
			{
				String vicinity = places.getVicinity();
				if (!TextUtils.isEmpty(province))
				{
					if (!vicinity.contains(province.replace("省", "")))
					{
						locationStringBuffer.append(province);
					}
				}
				if (!TextUtils.isEmpty(city))
				{
					if (!city.equals(province))
					{
						if (!vicinity.contains(city.replace("市", "")))
						{
							locationStringBuffer.append(city);
						}
					}
				}
				if (!TextUtils.isEmpty(district))
				{
					if (!district.equals(city))
					{
						if (!vicinity.contains(district.replace("区", "")))
						{
							locationStringBuffer.append(district);
						}
					}
				}
				locationStringBuffer.append(vicinity);
			}
			// The region text is empty when vicinity is empty. The separate province, city and
			// district are passed either way.
			businessAddFragment.setRegion(locationStringBuffer.toString(),
					province, city, district);
		}
	}

	@Override
	public void requestData(String methodName)
	{
		// Only checkAccount is handled: it shows the checking dialog and sends the typed account
		// with the token.
		if (methodName.equals("checkAccount"))
		{
			showLoading(getResources().getString(R.string.checking));
			ApiClient.requestBusinessExist(handler,
					accountAddFragment.getAccount(), application.getToken());
		}
	}
}
