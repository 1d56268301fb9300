/*
 * Login form with a phone field and a password field. Focus listeners and text watchers keep the
 * two clear buttons and the login button's state in step with the fields. Pressing login shows a
 * loading dialog and calls ApiClient.login with handler. LoginHandler then passes user data to
 * handleLoginResult, which stores the user and credentials in preferences and uploads the
 * installation id. The register and signup buttons switch pages through the IndexCallback set by
 * setCallback, which must be set before either button is pressed.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.o;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.seltavio.daboo.landing.callback.IndexCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.entity.User;
import com.seltavio.daboo.landing.ui.MessageDialog;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class LoginFragment extends BaseFragment implements View.OnClickListener,
		Session.OnLoginToLoginOutListener {
	/**
	 * These fields are package-private so the listener classes in this package can read them.
	 */
	EditText phoneEdit;
	EditText passwordEdit;
	private TextView registerView;
	private Button loginButton;
	private SharedPreferences preferences;

	ImageButton clearPhoneButton;

	ImageButton clearPasswordButton;

	LinearLayout rootLayout;

	ScrollView scrollView;
	private MessageDialog loadingDialog;
	private IndexCallback loginListener;

	/**
	 * Created with the fragment and passed to ApiClient.login, so login results arrive in
	 * LoginHandler.
	 */
	Handler handler = new LoginHandler(this);

	private void bindListeners() {
		this.phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		// password
		this.passwordEdit
				.setOnFocusChangeListener(new PasswordFocusListener(this));
		this.passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		// Login is disabled unless the phone has exactly 11 characters and the password at least
		// 6. For example, a prefilled 11-digit phone with an empty password stays disabled.
		if (phoneEdit.getText().length() != 11
				|| passwordEdit.getText().length() < 6) {
			setLoginEnabled(false);
		}
	}

	/**
	 * Called by LoginHandler when what is 1 and arg1 is 0; msg.obj holds the user JSON. The
	 * loading dialog is not closed here.
	 */
	void handleLoginResult(Message msg) {
		User.UserInfo user = JsonParser.parseObject((String) msg.obj,
				User.UserInfo.class);
		application.setAuthCode(user.getAuthCode());
		application.setUserInfo(user);
		// All flags and credentials go in one commit. "userType" "0" is the value
		// onActivityCreated checks before prefilling the phone field.
		SharedPreferences.Editor localEditor = application.getPreferences().edit();
		localEditor.putBoolean("isLogined", true);
		// Session.initSession logs in again on a later start when this is set.
		localEditor.putBoolean("sessionIsLogin", true);
		localEditor.putString("user", (String) msg.obj);
		localEditor.putString("userType", "0");
		localEditor.putLong("lastLoginTime", System.currentTimeMillis());
		localEditor.putString("sessionUserName", phoneEdit.getText()
				.toString());
		localEditor.putString("sessionPassword", passwordEdit.getText()
				.toString());
		localEditor.commit();
		uploadInstallation(user.getAuthCode());
	}

	/**
	 * 上传设备安装信息
	 */
	private void uploadInstallation(String token) {
		RequestParams params = new RequestParams();
		// The header uses the auth code just received, passed in as token.
		params.addHeader("token", token);
		params.addBodyParameter("DeviceType", "android");
		params.addBodyParameter("DeviceToken", "");
		params.addBodyParameter("InstallationId", o.a().b());
		// InstallationDoneCallback is registered with o.a() before the POST is sent; the POST's
		// answer goes to UpdateDeviceCallback.
		o.a().a(new InstallationDoneCallback(this));
		loadDataNoCache(HttpMethod.POST,
				"https://service.example/api/BusinessInfo/UpdateBusinessInfoByExpand",
				params, new UpdateDeviceCallback(this));
	}

	void setLoginEnabled(boolean enabled) {
		// Each state sets both the background drawable and clickability, so the look always
		// matches whether taps are accepted.
		if (!enabled) {
			this.loginButton.setBackgroundDrawable(this.getActivity()
					.getResources()
					.getDrawable(R.drawable.login_disable_btn_bg));
			this.loginButton.setClickable(false);
		} else {
			this.loginButton.setBackgroundDrawable(this.getActivity()
					.getResources().getDrawable(R.drawable.login_btn_bg));
			this.loginButton.setClickable(true);
		}
	}

	final void dismissLoading() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	@Override
	public void OnGetUser(User user) {
	}

	@Override
	public void OnUpDate() {
	}

	public void setCallback(IndexCallback listener) {
		this.loginListener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.preferences = this.application.getPreferences();
		// The saved user name comes from Session's preferences, while the role comes from the
		// application preferences.
		String name = Session.getInstance(getActivity()).getSp()
				.getString("sessionUserName", "");
		String role = this.preferences.getString("userType", "");
		// The phone is prefilled only for userType "0", and the cursor is placed after the trimmed
		// text length.
		if (role.equals("0")) {
			this.phoneEdit.setText(name);
			phoneEdit.setSelection(this.phoneEdit.getText().toString().trim()
					.length());
		}

		this.registerView.setOnClickListener(this);
		this.loginButton.setOnClickListener(this);
		// Login starts unclickable. bindListeners only disables it, so only the text watchers can
		// enable it.
		loginButton.setClickable(false);
		this.clearPhoneButton.setOnClickListener(this);
		this.clearPasswordButton.setOnClickListener(this);
		this.bindListeners();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_clear_phoneno_button:
			this.phoneEdit.setText("");
			this.passwordEdit.setText("");
			break;
		case R.id.login_clear_password_button:
			this.passwordEdit.setText("");
			break;
		// Checks run in order: network, empty phone, empty password. Each failure shows a toast
		// and sends nothing.
		case R.id.button_login:
			String phone = phoneEdit.getText().toString();
			String psw = passwordEdit.getText().toString();

			if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
				if (TextUtils.isEmpty(phone)) {
					this.toast(getActivity().getResources().getString(R.string.phone_hint));
				} else if (TextUtils.isEmpty(psw)) {
					this.toast(getActivity().getResources().getString(R.string.password_hint));
				} else {
					// The dialog is built once and reused for later attempts.
					if (loadingDialog == null) {
						loadingDialog = new MessageDialog(getActivity(),
								R.style.popLoadingDialog, "正在登录..");
					}
					if (!loadingDialog.isShowing()) {
						loadingDialog.show();
					}
					ApiClient.login(handler, phone, psw);
				}
			} else {
				this.toast(getActivity().getResources().getString(R.string.network_invalid));
			}
			break;
		case R.id.login_button_register:
			// The register view needs a network; signup below does not.
			if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
				this.loginListener.onIndexChanged(UserValidationActivity.INDEX_VERIFICATION);
				this.loginListener.onReset();
			} else {
				this.toast(getActivity().getResources().getString(R.string.network_invalid));
			}
			break;
		case R.id.login_button_signup:
			this.loginListener.onIndexChanged(UserValidationActivity.INDEX_REGISTER);
			this.loginListener.onReset();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_login, container, false);
		this.phoneEdit = ((EditText) view.findViewById(R.id.login_phoneno));
		this.passwordEdit = ((EditText) view.findViewById(R.id.login_password));
		this.registerView = ((TextView) view
				.findViewById(R.id.login_button_register));
		this.registerView.setVisibility(View.VISIBLE);
		// Only the signup button gets its click listener here; the other buttons get theirs in
		// onActivityCreated.
		view.findViewById(R.id.login_button_signup).setOnClickListener(this);
		this.loginButton = ((Button) view.findViewById(R.id.button_login));
		this.clearPhoneButton = ((ImageButton) view
				.findViewById(R.id.login_clear_phoneno_button));
		this.clearPasswordButton = ((ImageButton) view
				.findViewById(R.id.login_clear_password_button));
		this.rootLayout = ((LinearLayout) view.findViewById(R.id.rootlayout));
		this.scrollView = ((ScrollView) view
				.findViewById(R.id.root_scroll_view));
		// Every layout pass of the root layout, such as a resize of the window, runs
		// LayoutChangeListener's scroll.
		this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutChangeListener(this));
		this.bindListeners();
		return view;
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {

	}
}
