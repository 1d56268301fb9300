/*
 * Lets the user type a free-text exception report for the route whose "rmac" arrives in the
 * intent. initViews builds the title bar with a custom submit button whose listener leads to
 * submitException. That method opens a progress dialog and posts the route ID and text, with the
 * auth token as a header, handing the reply to FeedBackSubmitCallback. The dialog is closed in
 * onPause, or by dismissDialog from elsewhere.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class FeedBackActivity extends BaseActivity {
	
	Context context = this;
	private AlertDialog progressDialog = null;
	EditText contentEditText;
	/**
	 * Replaced in initViews by the "rmac" extra, which is null when the intent does not carry it.
	 */
	String routeMac = "";

	private void initViews() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_exception_back));
		titleView.setOnIconClicked(new FeedBackBackClickListener(this));
		titleView.addCustomView(createSubmitButton());
		contentEditText = (EditText) findViewById(R.id.feedback_content);
		routeMac = getIntent().getStringExtra("rmac");
	}
	
	/**
	 * The dialog's cancel settings are left at their defaults, and each call replaces the previous
	 * dialog in the field.
	 */
	private void showProgressDialog(String message) {
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.show();
		Window window = progressDialog.getWindow();
		window.setContentView(R.layout.contact_progress_dialog);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView tv = (TextView) window.findViewById(R.id.tvProgressLabel);
		tv.setText(message);
	}
	
	/**
	 * The route ID and text are passed in by the caller rather than read from the fields here.
	 */
	final void submitException(String rmac, String content) {
		showProgressDialog(context.getResources().getString(R.string.feedback_label_progress_submit_exception));
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		params.addBodyParameter("rmac", rmac);
		params.addBodyParameter("content", content);
		loadData(HttpMethod.POST, "https://api.example/api/BusinessInfo/CreateRouteExcption", params, new FeedBackSubmitCallback(this));
	}
	
	private View createSubmitButton() {
		TextView submitButton = new TextView(context);
		// Wraps the text horizontally and fills the title bar's height.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		// 8 dp is converted to pixels for the current screen and used as left and right padding
		// only.
		int padding = DensityUtils.dpToPx(getResources(), 8.0F);
		submitButton.setLayoutParams(params);
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setText(R.string.contact_label_open_button);
		// TextView.setTextSize(float) treats 18 as scaled pixels.
		submitButton.setTextSize(18);
		submitButton.setTextColor(getResources().getColor(R.color.white));
		submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_title_right_confirm));
		submitButton.setPadding(padding, 0, padding, 0);
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
		return submitButton;
	}

	final void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the dialog whenever the screen leaves the foreground, even if the request is
		// still running.
		dismissDialog();
	}
}
