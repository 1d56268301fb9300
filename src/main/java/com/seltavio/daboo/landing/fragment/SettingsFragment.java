/*
 * Settings menu for both employee and partner accounts. onCreateView reads userType from
 * preferences, fills the account row from the stored user data and hides rows the user type should
 * not see. Row taps go to onClick, which opens screens, starts Umeng feedback or an update check,
 * or asks for exit confirmation. Confirmation comes back through requestData, which runs logout.
 * logout clears the login flags, ends the app through GlobalContext, opens the login screen for
 * the user type and finishes the activity. userType is only loaded in onCreateView, so logout
 * depends on that having run first.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.AboutUsActivity;
import com.seltavio.daboo.landing.activity.EditPwdActivity;
import com.seltavio.daboo.landing.activity.EmployeeActivity;
import com.seltavio.daboo.landing.activity.MyAccountActivity;
import com.seltavio.daboo.landing.activity.QuestionActivity;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.User.UserInfo;
import com.seltavio.daboo.landing.proxy.activity.ProxyLoginActivity;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.MsgItems;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class SettingsFragment extends TitleFragment implements PageCallback {
	private MsgItems accountItem; // 我的账户
	private MsgItems employeeItem; // 员工管理
	private MsgItems editPwdItem; // 修改密码
	private MsgItems feedbackItem; // 意见反馈
	private MsgItems aboutItem; // 关于我们
	private MsgItems updateItem; // 检查更新
	private MsgItems questionItem; // 常见问题
	private Button exitButton; // 退出
	/**
	 * Loaded from preferences in onCreateView; an unknown value leaves every row visible with no
	 * right text.
	 */
	private String userType = "";// 用户类型（合伙人UserType = 1 员工或业主UserType = 0）

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			toast(application.getResources().getString(R.string.network_error));
		}

		switch (v.getId()) {
		case R.id.account:
			startActivity(new Intent(getActivity(), MyAccountActivity.class));
			break;
		case R.id.employee:
			startActivity(new Intent(getActivity(), EmployeeActivity.class));
			break;
		case R.id.editpwd:
			startActivity(new Intent(getActivity(), EditPwdActivity.class));
			break;
		case R.id.question:
			startActivity(new Intent(getActivity(), QuestionActivity.class));
			break;
		case R.id.feedback:
			new FeedbackAgent(getActivity()).startFeedbackActivity();
			break;
		case R.id.about:
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		case R.id.checkupdate:
			// The listener is registered before the check starts so that this check's result
			// reaches UpdateResultListener.
			UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
			UmengUpdateAgent.forceUpdate(getActivity());
			break;
		case R.id.exit:
			Bundle bundle = new Bundle();
			bundle.putString("title", getResources().getString(R.string.warn));
			bundle.putString("message", "确定要退出程序？");
			ConfirmDialogFragment newFragment = ConfirmDialogFragment
					.newInstance(bundle);
			newFragment.setConfirmListener(this);
			// requestData acts only on the tag "exit", which matches the type set here; this
			// fragment is the confirm listener.
			newFragment.setType("exit");
			newFragment.show(getActivity().getSupportFragmentManager(),
					"alertDialogFragment");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, null);
		SharedPreferences spf = application.getPreferences();
		userType = spf.getString("userType", "");
		accountItem = (MsgItems) view.findViewById(R.id.account);
		employeeItem = (MsgItems) view.findViewById(R.id.employee);
		editPwdItem = (MsgItems) view.findViewById(R.id.editpwd);
		questionItem = (MsgItems) view.findViewById(R.id.question);
		feedbackItem = (MsgItems) view.findViewById(R.id.feedback);
		aboutItem = (MsgItems) view.findViewById(R.id.about);
		updateItem = (MsgItems) view.findViewById(R.id.checkupdate);
		exitButton = (Button) view.findViewById(R.id.exit);
		UserInfo info = application.getUserInfo();
		// 根据用户类型动态加载页面
		if (userType.equals("0")) {
			if (info != null) {
				accountItem.setRightText(info.getEmpName() + " "
						+ info.getMobilePhone());
				if (info.getEmpLevel().equals("3"))
					employeeItem.setVisibility(View.GONE);
				else
					employeeItem.setVisibility(View.VISIBLE);
			}
		} else if (userType.equals("1")) {
			// For partners the password row is hidden, and the account row is filled from a
			// ProxyUser parsed out of preferences, if that parse returns one.
			editPwdItem.setVisibility(View.GONE);
			ProxyUser info_partner = JsonParser.parseObject(
					spf.getString("", ""), ProxyUser.class);
			if (info_partner != null) {
				accountItem
						.setRightText(info_partner.getUsername() + " " + info_partner.getMobile());
			}
		}

		// Every row shares this fragment's onClick, which tells them apart by view id.
		employeeItem.setOnClickListener(this);
		accountItem.setOnClickListener(this);
		editPwdItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
		questionItem.setOnClickListener(this);
		exitButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void requestData(String tag) {
		// tag must be non-null, since equals is called on it.
		if (tag.equals("exit")) {
			logout();
		}
	}

	private void logout() {
		// commit writes synchronously, so both login flags are stored as false before the app is
		// torn down.
		SharedPreferences.Editor editor = application.getPreferences().edit();
		editor.putBoolean("sessionIsLogin", false);
		editor.putBoolean("isLogined", false);
		editor.commit();
		GlobalContext.getInstance().exitApp();
		Intent intent;
		// For a userType other than "0" or "1", no login screen is started, but the activity is
		// still finished.
		if (userType.equals("0")) {
			intent = new Intent(getActivity(), UserValidationActivity.class);
			startActivity(intent);
		} else if (userType.equals("1")) {
			intent = new Intent(getActivity(), ProxyLoginActivity.class);
			startActivity(intent);
		}
		getActivity().finish();
	}

	@Override
	public void changeView(String tag) {
	}
}
