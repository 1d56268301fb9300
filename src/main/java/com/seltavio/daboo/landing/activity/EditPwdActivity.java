/*
 * Serves three password flows, chosen by the "status" extra. "find_pwd" resets the password by
 * phone and code. "set_pwd" stores the phone, code and new password in the Session and opens
 * FillInInfoActivity. Any other value changes the password using the old one. onCreate reads the
 * extras before initTitle and initViews because both branch on status. The submit button goes
 * through onClick, which checks the network first; the request paths show loadingDialog and pass
 * the reply to a callback built with this activity.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.ui.MessageDialog;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

@SuppressLint("NewApi")
public class EditPwdActivity extends BaseActivity implements View.OnClickListener {

	EditText oldPasswordEdit;// 旧密码
	EditText newPasswordEdit;// 新密码
	EditText confirmPasswordEdit;// 确认密码
	private Button submitButton;// 修改
	ImageView clearOldIcon;// 清除旧密码
	ImageView clearBothIcon;// 清除新密码和确认密码
	ImageView clearConfirmIcon;// 清除确认密码
	/**
	 * This layout is visible only in the change-password flow.
	 */
	private View passwordRulesLayout;

	String status = "";
	MessageDialog loadingDialog;
	private String authCode = "";// 验证码
	private String phoneNumber = "";// 手机号
	Session session;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd);

		session = Session.getInstance(this);
		// status is null when the extra is missing. Every comparison puts the string literal
		// first, so null falls through to the change-password branch.
		status = this.getIntent().getStringExtra("status");
		authCode = this.getIntent().getStringExtra("auth_code");
		phoneNumber = this.getIntent().getStringExtra("phone_number");
		prefs = application.getPreferences();

		initTitle();
		initViews();
	}

	private void initViews() {
		loadingDialog = new MessageDialog(this, R.style.DialogStyle, "正在操作..");
		passwordRulesLayout = findViewById(R.id.password_rules_layout);

		oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		newPasswordEdit = (EditText) findViewById(R.id.password_edit_one);
		confirmPasswordEdit = (EditText) findViewById(R.id.password_edit_two);
		// Each field gets its own watcher instance, and all of them are bound to this activity.
		oldPasswordEdit.addTextChangedListener(new EditPwdTextWatcher(this));
		newPasswordEdit.addTextChangedListener(new EditPwdTextWatcher(this));
		confirmPasswordEdit.addTextChangedListener(new EditPwdTextWatcher(this));
		// The find and set flows hide passwordRulesLayout and use the hints for a first or
		// forgotten password. Every other status shows the layout with the change-password hints.
		if ("find_pwd".equals(status) || "set_pwd".equals(status)) {
			// 忘记密码或注册时设置密码 不显示旧密码输入
			passwordRulesLayout.setVisibility(View.GONE);
			newPasswordEdit.setHint(R.string.new_send_password);
			confirmPasswordEdit.setHint(R.string.new_send_password_two);
		} else {
			// 修改密码
			passwordRulesLayout.setVisibility(View.VISIBLE);
			newPasswordEdit.setHint(R.string.new_send_password_modify);
			confirmPasswordEdit.setHint(R.string.new_send_password_two_modify);
		}

		submitButton = (Button) findViewById(R.id.submit_Btn);
		submitButton.setOnClickListener(this);

		clearOldIcon = (ImageView) findViewById(R.id.clear_old_icon);
		clearBothIcon = (ImageView) findViewById(R.id.clear_both_icon);
		clearConfirmIcon = (ImageView) findViewById(R.id.clear_confirm_icon);
		clearOldIcon.setOnClickListener(this);
		clearBothIcon.setOnClickListener(this);
		clearConfirmIcon.setOnClickListener(this);
	}

	private void initTitle() {
		TitleView titleView = getTitleView();
		if ("find_pwd".equals(status)) {
			titleView.setTitle(getResources().getString(R.string.edit_pwd_find));
		} else if ("set_pwd".equals(status)) {
			titleView.setTitle(getResources().getString(R.string.edit_pwd_set));
		} else {
			titleView.setTitle(getResources().getString(R.string.edit_pwd_comit));
		}

		titleView.setOnIconClicked(new EditPwdBackListener(this));// 返回
	}

	/**
	 * The checks run in order and stop at the first failure, showing a toast. Old, new and confirm
	 * must be non-blank, new must equal confirm, and the trimmed new password must be 6 to 20
	 * characters. For example, "abc12" has length 5 and gets the length toast. Only after all
	 * checks pass are the trimmed old and new passwords sent with the token header.
	 */
	@SuppressLint("NewApi")
	public void changePassword() {
		if (oldPasswordEdit.getText().toString().trim().isEmpty()) {
			toast(R.string.old_pwd_invalid);
		} else if (newPasswordEdit.getText().toString().trim().isEmpty()) {
			toast(R.string.new_pwd_invalid);
		} else if (confirmPasswordEdit.getText().toString().trim().isEmpty()) {
			toast(R.string.conform_pwd_invalid);
		} else if (!newPasswordEdit.getText().toString()
				.equals(confirmPasswordEdit.getText().toString())) {
			toast(R.string.not_match_pwd_invalid);
		} else if (newPasswordEdit.getText().toString().trim().length() < 6
				|| newPasswordEdit.getText().toString().trim().length() > 20) {
			toast(R.string.pwd_length_invalid);
		} else {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			RequestParams params = new RequestParams();
			params.addHeader("token", application.getToken());
			params.addBodyParameter("oldpassword", oldPasswordEdit.getText()
					.toString().trim());
			params.addBodyParameter("newpassWord", newPasswordEdit.getText()
					.toString().trim());

			loadData(HttpMethod.POST, "https://server.example/api/EmployeeInfo/UpdatePassWord",
					params, new EditPwdCallback(this));
		}
	}

	/**
	 * Runs the same checks as changePassword except the old-password check. It sends the mobile
	 * number, the code and the trimmed new password, with no token header.
	 */
	public void resetPassword() {
		if (newPasswordEdit.getText().toString().trim().isEmpty()) {
			toast(R.string.new_pwd_invalid);
		} else if (confirmPasswordEdit.getText().toString().trim().isEmpty()) {
			toast(R.string.conform_pwd_invalid);
		} else if (!newPasswordEdit.getText().toString()
				.equals(confirmPasswordEdit.getText().toString())) {
			toast(R.string.not_match_pwd_invalid);
		} else if (newPasswordEdit.getText().toString().trim().length() < 6
				|| newPasswordEdit.getText().toString().trim().length() > 20) {
			toast(R.string.pwd_length_invalid);
		} else {

			// If either the code or the phone number is empty, nothing is sent and no message is
			// shown.
			if ("".equals(authCode) || "".equals(phoneNumber)) {
			} else {
				if (loadingDialog != null) {
					loadingDialog.show();
				}
				RequestParams params = new RequestParams();
				params.addBodyParameter("mobile", phoneNumber);
				params.addBodyParameter("code", authCode);
				params.addBodyParameter("passWord", newPasswordEdit.getText()
						.toString().trim());

				loadData(HttpMethod.POST, "https://server.example/api/EmployeeInfo/ReSetPassWord",
						params, new EditPwdResetCallback(this));
			}
		}

	}

	/**
	 * On a Back key press, the find and set flows open UserValidationActivity with intentType
	 * "intentLogin" and then finish; every other status just finishes. Both cases return true to
	 * consume the event, and every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if ("find_pwd".equals(status) || "set_pwd".equals(status)) {
				Intent intent = new Intent(this, UserValidationActivity.class);
				intent.putExtra("intentType", "intentLogin");
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 清除旧密码
		case R.id.clear_old_icon:
			oldPasswordEdit.setText("");
			break;
		// 清除新密码和确认密码
		case R.id.clear_both_icon:
			newPasswordEdit.setText("");
			confirmPasswordEdit.setText("");
			break;
		// 清除确认密码
		case R.id.clear_confirm_icon:
			confirmPasswordEdit.setText("");
			break;
		// 提交
		case R.id.submit_Btn:
			// Connectivity is checked before any validation, so an offline user sees only the
			// network error.
			if (NetworkUtils.isNetworkAvailable(this)) {
				if ("find_pwd".equals(status)) {
					resetPassword();
				} else if ("set_pwd".equals(status)) {
					// The set_pwd branch repeats the reset checks but uses the hint strings as its
					// messages. It sends no request here.
					if (newPasswordEdit.getText().toString().trim().isEmpty()) {
						toast(R.string.new_send_password);
					} else if (confirmPasswordEdit.getText().toString().trim()
							.isEmpty()) {
						toast(R.string.new_send_password_two);
					} else if (!newPasswordEdit.getText().toString()
							.equals(confirmPasswordEdit.getText().toString())) {
						toast(R.string.not_match_pwd_invalid);
					} else if (newPasswordEdit.getText().toString().trim()
							.length() < 6
							|| newPasswordEdit.getText().toString().trim()
									.length() > 20) {
						toast(R.string.pwd_length_invalid);
					} else {
						// The values go into the Session singleton before FillInInfoActivity
						// starts. This activity is not finished, so pressing Back on the next
						// screen returns here.
						if (!authCode.isEmpty() && !phoneNumber.isEmpty()) {
							session.setCode(authCode);
							session.setPassWord(newPasswordEdit.getText()
									.toString().trim());
							session.setUserName(phoneNumber);

							Intent intent = new Intent(this,
									FillInInfoActivity.class);
							startActivity(intent);
						}
					}
				} else {
					changePassword();
				}
			} else {
				toast(R.string.network_error);
			}
			break;
		}
	}
}
