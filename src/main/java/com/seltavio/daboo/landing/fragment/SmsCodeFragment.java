/*
 * Drives a screen where the user enters a phone number, requests an SMS code and submits it for
 * checking. The send button posts to the SMS service through requestSmsCode. SendCodeCallback then
 * starts a 60-second countdown, whose timer tasks post ticks to CountdownHandler; the handler
 * updates the button through updateCountdown and unlocks it at 0. The next button runs verifyCode,
 * and its CheckCodeCallback moves on to the password screen. userType, read from the
 * IndexCallback, picks which timer, counter and flag are used: register and registered share one
 * set, and verification has the other.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.seltavio.daboo.landing.callback.IndexCallback;
import com.seltavio.daboo.landing.ui.MessageDialog;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class SmsCodeFragment extends BaseFragment implements View.OnClickListener {

	Button nextButton;
	ImageButton clearCodeButton;
	ImageButton clearPhoneButton;
	EditText codeEdit;
	EditText phoneEdit;
	Button sendButton;
	/**
	 * Source of the current mode index; it is set through setCallback and read again on each
	 * resetViews.
	 */
	private IndexCallback userTypeSource;

	/**
	 * Loaded from resources in onActivityCreated; the countdown label is "(seconds)" followed by
	 * this text.
	 */
	String resendText = "";
	int userType = -1;
	Timer setPwdTimer = new Timer();
	Timer findPwdTimer = new Timer();
	/**
	 * The counting flags are static, so every instance of the fragment shares them; onDestroy
	 * clears them as it cancels the timers.
	 */
	static boolean setPwdCounting = false;
	static boolean findPwdCounting = false;
	/**
	 * Seconds left in each countdown; the timer tasks lower them on their timer threads, and
	 * startCountdown sets them back to 60.
	 */
	int setPwdSeconds = 60;
	int findPwdSeconds = 60;
	private static long lastSendTime = 0L;
	private static long lastCheckTime = 0L;
	/**
	 * Number that the last successful send went to; onClick compares it with the phone field to
	 * refuse repeat requests during a countdown.
	 */
	String lastRequestedPhone = "";
	boolean codeSent = false;
	Handler handler = new CountdownHandler(this);

	MessageDialog progressDialog;
	public static String pendingPhone = null;
	private AlertDialog alertDialog = null;


	/**
	 * Besides clearing both fields and restoring the send button, this re-reads the mode from
	 * userTypeSource when it differs from the stored one, so a mode change in the host takes
	 * effect when the fragment is shown again.
	 */
	private void resetViews() {
		phoneEdit.setText("");
		codeEdit.setText("");

		String buttonText = getString(R.string.send_verification_code);
		sendButton.setText(buttonText);
		sendButton.setClickable(true);
		sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_sms_code_signup));
		if (userTypeSource != null && userType != userTypeSource.currentIndex()) {
			userType = userTypeSource.currentIndex();
			if ((userType != UserValidationActivity.INDEX_REGISTER) && (userType != UserValidationActivity.INDEX_REGISTERED)) {
			}
		}
	}

	void updateCountdown(int seconds) {
		if ((sendButton == null) || (seconds >= 60)) {
            return;
        }
		
		// Example: a tick of 42 after a successful send shows "(42)" followed by the resend text;
		// when codeSent is false, the label is left unchanged.
		if (codeSent) {
			String tempButtonText = "(" + seconds + ")" + resendText;
			sendButton.setText(tempButtonText);
		}
		// If the active mode's counting flag is off while ticks still arrive, startCountdown
		// restarts that mode's timer from 60.
		if ((userType == UserValidationActivity.INDEX_REGISTER) || (userType == UserValidationActivity.INDEX_REGISTERED)) {
			if (!setPwdCounting) {
				startCountdown();
			}
		} else if (userType == UserValidationActivity.INDEX_VERIFICATION) {
			if (!findPwdCounting) {
				startCountdown();
			}
		}
	}

	private void showMessageDialog(String msg) {
		// The dialog is shown first, and its window then gets the custom layout. It cannot be
		// cancelled by back or by a touch outside, so only dismissDialog, called from
		// SendCodeCallback, closes it.
		alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.show();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView msgTextView = (TextView) window.findViewById(R.id.text_alertdialog_massage);
		msgTextView.setText(msg);
	}

    private void verifyCode(String phone, String code) {
        if( "".equals(phone) ){
			toast(R.string.alert_please_enter_phone);
			return;
		}

		// The format check reads the phone field again rather than the argument; onClick passes
		// the same trimmed text, so both agree.
		if ( !NetworkUtils.isMobileNumber( phoneEdit.getText().toString().trim())) {
			toast("请输入正确的手机号");
			return;
		}

		if ("".equals(code)) {
            toast(R.string.alert_please_enter_code);
			return;
		}

        // CheckCodeCallback dismisses this dialog on both failure and success.
        progressDialog = new MessageDialog(getActivity(),
                R.style.CustomDialog, "正在操作..");
        progressDialog.show();
        RequestParams ajaxParams = new RequestParams();
        ajaxParams.addBodyParameter("mobile", phone);
        ajaxParams.addBodyParameter("code", code);
        loadData(HttpRequest.HttpMethod.POST, "https://service.example/api/SMS/CheckMobileAuthCodeGetSecondKey", ajaxParams, new CheckCodeCallback(this, phone));
    }

	private void requestSmsCode(){
		// The button stays unclickable until SendCodeCallback re-enables it, so no second request
		// goes out while the first is pending.
		sendButton.setClickable(false);
        RequestParams ajaxParams = new RequestParams();

        ajaxParams.addBodyParameter("mobile",phoneEdit.getText().toString().trim());
        UserValidationActivity activity = (UserValidationActivity) getActivity();
        // The register page sends type "1" and the verification page sends type "2"; any other
        // page state sends no type.
        if (activity.pageState == UserValidationActivity.INDEX_REGISTER) {
            ajaxParams.addBodyParameter("type", "1");
        } else if (activity.pageState == UserValidationActivity.INDEX_VERIFICATION) {
            ajaxParams.addBodyParameter("type", "2");
        }
        showMessageDialog("正在获取验证码...");
        loadData(HttpRequest.HttpMethod.POST, "https://service.example/api/SMS/SendSMSCode", ajaxParams, new SendCodeCallback(this, activity));
	}

	final void startCountdown() {
		if ((userType == UserValidationActivity.INDEX_REGISTER) ||
                (userType == UserValidationActivity.INDEX_REGISTERED)) {
			// A java.util.Timer cannot schedule tasks again once cancelled, so the old timer is
			// dropped and a new one is built, and the counter goes back to 60.
			if (setPwdTimer != null) {
				setPwdTimer.cancel();
				setPwdTimer = null;
				setPwdSeconds = 60;
			}
			setPwdTimer = new Timer();
			TimerTask timerTask = new SetPwdCountdownTask(
					this);
			setPwdCounting = true;
			// The task runs with no initial delay and a 1000 ms period. The first tick comes at
			// once with 59, and the sixtieth, about 59 seconds later, carries 0 and ends the
			// countdown in CountdownHandler.
			setPwdTimer.schedule(timerTask, 0L, 1000L);
		} else if (userType == UserValidationActivity.INDEX_VERIFICATION) {
			if (findPwdTimer != null) {
				findPwdTimer.cancel();
				findPwdTimer = null;
				findPwdSeconds = 60;
			}
			findPwdTimer = new Timer();
			TimerTask timerTask = new FindPwdCountdownTask(
					this);
			findPwdCounting = true;
			findPwdTimer.schedule(timerTask, 0L, 1000L);
		}
	}
	final void dismissDialog() {
		if ((alertDialog != null) && (alertDialog.isShowing())) {
			alertDialog.dismiss();
		}
	}

	private void bindPhoneListeners() {
		this.phoneEdit
				.setOnFocusChangeListener(new SmsCodePhoneFocusListener(this));
		this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	private void bindCodeListeners() {
		this.codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));
		this.codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}
	public void setCallback(IndexCallback userTypeSource) {
		this.userTypeSource = userTypeSource;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// resendText is loaded here, before any countdown tick can use it, and resetViews runs
		// only after it is set.
		this.resendText = getResources().getString(R.string.reacquire);
		this.sendButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);

		resetViews();
	}
	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearphoneButton:
			this.phoneEdit.setText("");
			return;
		case R.id.clearcodeButton:
			this.codeEdit.setText("");
			return;
		case R.id.sendButton:
			if (!NetworkUtils.isNetworkAvailable(application)) {
				toast(application.getResources().getString(
						R.string.alert_no_network));
				return;
			}
			// A second request for the number that already got a code is refused while the active
			// mode's countdown runs; a different number is sent at once.
			if ((!TextUtils.isEmpty(lastRequestedPhone))
					&& (lastRequestedPhone.equals(phoneEdit.getText()
							.toString().trim()))
					&& ((((userType == UserValidationActivity.INDEX_REGISTER) || (userType == UserValidationActivity.INDEX_REGISTERED)) && setPwdCounting)
							|| ((userType == UserValidationActivity.INDEX_VERIFICATION) && findPwdCounting))) {
				toast("60秒内只能获取一次验证码");
				return;
			}
			// The checks run in this order: network, repeat request, empty number, number format.
			if("".equals(phoneEdit.getText().toString().trim())) {// 验证手机号
				toast(application.getResources().getString(
						R.string.alert_please_enter_phone));
				return;
			}
			if(!NetworkUtils.isMobileNumber(phoneEdit.getText().toString()
					.trim())) {
				toast("请输入正确的手机号");
				return;
			}
			requestSmsCode();
			break;
		case R.id.nextButton:
			if(!NetworkUtils.isNetworkAvailable(getActivity())) {
				toast(R.string.alert_no_network);
				return;
			}
			verifyCode(phoneEdit.getText().toString().trim(),
					codeEdit.getText().toString().trim());
			return;
		}
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View localView = inflater.inflate(R.layout.fragment_smscode,
				container, false);

		this.phoneEdit = ((EditText) localView.findViewById(R.id.phoneEdit));
		this.sendButton = ((Button) localView.findViewById(R.id.sendButton));
		this.codeEdit = ((EditText) localView.findViewById(R.id.codeEdit));
		this.clearPhoneButton = ((ImageButton) localView
				.findViewById(R.id.clearphoneButton));
		this.clearCodeButton = ((ImageButton) localView
				.findViewById(R.id.clearcodeButton));

		this.clearCodeButton.setOnClickListener(this);
		this.clearPhoneButton.setOnClickListener(this);
		this.phoneEdit.setText("");
		this.codeEdit.setText("");

		this.nextButton = ((Button) localView.findViewById(R.id.nextButton));
		bindPhoneListeners();
		bindCodeListeners();

		return localView;
	}
	@Override
    public void onDestroy() {
		super.onDestroy();
		// Cancelling both timers stops their threads from posting more ticks. Clearing the static
		// flags keeps a later instance from treating a countdown as still running.
		if (this.setPwdTimer != null) {
			this.setPwdTimer.cancel();
			this.setPwdCounting = false;
		}
		if (this.findPwdTimer != null) {
			this.findPwdTimer.cancel();
			this.findPwdCounting = false;
		}
	}
	
	@Override
    public void onDestroyView() {
		super.onDestroyView();
		// The send button goes back to its first-send label, with the common_btn_sms_code
		// background rather than the signup variant used elsewhere.
		this.sendButton.setText(R.string.send_verification_code);
		this.sendButton.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.common_btn_sms_code));
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding or showing the fragment forgets the sent code, so countdown labels stop showing
		// the resend text; showing it again also clears the fields and re-reads the mode.
		codeSent = false;
		if (!hidden) {
            resetViews();
        }
	}
}
