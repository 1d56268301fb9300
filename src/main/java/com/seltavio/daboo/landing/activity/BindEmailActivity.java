/*
 * Shows one email field with a submit action in the title bar. Submitting shows a MessageDialog
 * and posts the trimmed email with the session token, and BindEmailCallback, holding this
 * activity, receives the response.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.seltavio.daboo.landing.ui.MessageDialog;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

@SuppressLint("NewApi")
public class BindEmailActivity extends BaseActivity{
	EditText emailEditText; 

	MessageDialog loadingDialog;
	
	Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bind_email);

		// Built once here with its fixed message and reused for every submit.
		loadingDialog = new MessageDialog(this, R.style.MyDialogStyle, "正在操作..");

		initTitle();
	}
	
	
	private void initTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.bind_email_title));
		titleView.setOnIconClicked(new BindEmailCloseListener(this));
		titleView.setCustomView(createRightTitleView());

		// The field is looked up during title setup, after setContentView, because bindEmail reads
		// it whenever the submit action fires.
		emailEditText = (EditText) this.findViewById(R.id.contentText);
	}

	private View createRightTitleView() {
		TextView rightTitleView = new TextView(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		int padding = DensityUtils.dpToPx(getResources(), 8);
		
		rightTitleView.setLayoutParams(params);
		rightTitleView.setGravity(Gravity.CENTER);
		rightTitleView.setText(R.string.title_action_submit); 
		rightTitleView.setTextSize(18);
		rightTitleView.setTextColor(getResources().getColor(R.color.white));
		rightTitleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_view_bg));
		rightTitleView.setPadding(padding, 0, padding, 0);
		// Submit clicks go to BindEmailSubmitListener, which holds this activity.
		rightTitleView.setOnClickListener(new BindEmailSubmitListener(this));
		
		return rightTitleView;
	}

	final void bindEmail() {
		
		if (loadingDialog != null) {
			loadingDialog.show();
		}

		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		// Leading and trailing spaces are removed. An empty field is still posted, as "".
		params.addBodyParameter("Email", emailEditText.getText().toString().trim());
		
		loadData(HttpRequest.HttpMethod.POST, "https://dream.landing.example/api/EmployeeInfo/BindUserEmail", params, new BindEmailCallback(this));
	}
}
