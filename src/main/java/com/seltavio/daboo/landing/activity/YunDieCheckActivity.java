/*
 * Looks up a router by MAC address, either typed in or scanned with CaptureActivity. It posts the
 * address with the session token to the router-info endpoint while a non-cancelable loading dialog
 * shows. Typed input is trimmed and lowercased. If it has a colon it must already match the colon
 * format; if not, it needs exactly twelve characters, which are regrouped into pairs first.
 * YunDieCheckCallback receives each request with its MAC. saveHistory keeps a JSON array of router
 * details in the session preferences, one entry per MAC, and openDetail opens YunDieDetailActivity
 * for a detail bean.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 云蝶检测
 *
 */
public class YunDieCheckActivity extends BaseActivity implements
		View.OnClickListener {

	Context context = this;

	LinearLayout contentLayout;
	ScrollView scrollView;
	private ListView historyList;
	private ProgressBar progressBar;

	private Button scanButton;
	private Button queryButton;
	private TextView hintText;
	private TextView tipText;
	private EditText macInput;

	private SharedPreferences historyPrefs;
	private SharedPreferences.Editor historyEditor;
	private AlertDialog loadingDialog = null;

	private void initTitleBar() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.yundie_check_title));
		titleView.addCustomView(createHelpView());
		titleView.setOnIconClicked(new YunDieCheckCloseListener(this));
	}
	
	void saveHistory(RouterDetailBean detailBean) {
		// The history lives in the session preferences under "sp_yundie_history". When the stored
		// text parses to null, a new array is started.
		String json = historyPrefs.getString("sp_yundie_history", "");

		JSONArray jsonArray = JSON.parseArray(json);
		if (null != jsonArray) {
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each stored element is parsed back into a bean just to compare MACs, so
				// detailBean.getMac() must be non-null.
				RouterDetailBean item = JsonParser.parseObject(jsonArray.getString(i), RouterDetailBean.class);
				if (detailBean.getMac().equals(item.getMac())) {
					// The first entry with the same MAC is removed and the new bean is appended,
					// so the newest lookup ends up last. Saving B' into [A, B, C] gives [A, C,
					// B'].
					jsonArray.remove(i);

					jsonArray.add(detailBean);
					historyEditor.putString("sp_yundie_history", jsonArray.toString());
					historyEditor.commit();
					return;
				}
			}
		} else {
			jsonArray = new JSONArray();
		}

		jsonArray.add(detailBean);
		historyEditor.putString("sp_yundie_history", jsonArray.toString());
		historyEditor.commit();
	}

	final void openDetail(RouterDetailBean detailBean, String mac) {
		Intent intent = new Intent(context, YunDieDetailActivity.class);
		intent.putExtra("detail", detailBean);
		intent.putExtra("mac", mac);
		context.startActivity(intent);
	}

	/**
	 * Requires six colon-separated pairs of hex digits in either case. "a1:b2:c3:d4:e5:f6" passes;
	 * "a1b2c3d4e5f6" and empty or null input fail.
	 */
	private boolean isValidMac(String mac) {
		if (TextUtils.isEmpty(mac)) {
			return false;
		}
		return mac
				.matches("^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$");
	}

	private String formatMac(String mac) {
		// An "=" after the first character drops everything up to and including the first "=",
		// then lowercases and trims the rest.
		if (mac.indexOf("=") > 0) {
			mac = mac.substring(mac.indexOf("=") + 1).toLowerCase().trim();
		}
		StringBuilder macBuilder = new StringBuilder();
		// A colon goes after every second character. Then the last character is cut:
		// "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6:" and then "a1:b2:c3:d4:e5:f6". That last
		// character is a colon only when the length is even, and onClick calls this only for
		// twelve characters.
		for (int i = 1; i <= mac.length(); i++) {
			macBuilder.append(mac.charAt(i - 1));
			if (i % 2 == 0) {
				macBuilder.append(":");
			}
		}

		return macBuilder.substring(0, macBuilder.length() - 1).toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yundie_check);

		// History is read and written through the application's session preferences, not a
		// separate file.
		historyPrefs = application.getSessionPrefs();
		historyEditor = historyPrefs.edit();

		initTitleBar();
		initViews();

	}

	private void initViews() {
		historyList = (ListView) findViewById(R.id.yun_die_check_history);
		historyList.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.yun_die_check_progress);
        progressBar.setVisibility(View.GONE);

		contentLayout = (LinearLayout) findViewById(R.id.yun_die_check_content);
		contentLayout.setVisibility(View.VISIBLE);

		hintText = (TextView) findViewById(R.id.yun_die_check_hint);
		hintText.setText(R.string.yundie_check_usage);
		tipText = (TextView) findViewById(R.id.yun_die_check_tip_text);
		tipText.setText(R.string.yundie_check_usage_hint);

		scanButton = (Button) findViewById(R.id.yun_die_check_scan);
		scanButton.setText(getResources().getString(R.string.yundie_btn_check));
		scanButton.setOnClickListener(this);

		queryButton = (Button) findViewById(R.id.yun_die_check_btn);
		queryButton.setText(getResources().getString(R.string.yundie_query));
		queryButton.setOnClickListener(this);

		macInput = (EditText) findViewById(R.id.yun_die_check_edit_content);
		scrollView = (ScrollView) findViewById(R.id.yun_die_check_scroll_view);

		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new YunDieLayoutListener(this));
	}

	final void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void queryRouter(String mac) {
		RequestParams params = new RequestParams();
		// The token goes in a header and the address as the "rmac" body field. The callback gets
		// mac as well, so it knows which address was queried.
		params.addHeader("token", application.getToken());
		params.addBodyParameter("rmac", mac);

		// The dialog is shown before the request starts so the user cannot interact during the
		// POST.
		showLoadingDialog(context.getResources().getString(R.string.request_loading));
		loadDataNoCache(HttpMethod.POST, "https://api.example/app/router/routerinfo", params, new YunDieCheckCallback(this, mac));
	}

	private View createHelpView() {
		TextView view = new TextView(this);
		// The 8dp value becomes both the horizontal padding and the top, left and bottom margins,
		// in pixels. Tapping the view goes to YunDieHistoryClickListener.
		int margin = DensityUtils.dpToPx(getResources(), 8f);

		view.setGravity(Gravity.CENTER);
		view.setTextColor(getResources().getColor(R.color.textPrimary));
		view.setText(R.string.yundie_check_title_help);
		view.setTextSize(18f);
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.primary_bg));
		view.setPadding(margin, 0, margin, 0); // 设置4个padding值，单位PX

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(margin, margin, 0, margin);

		view.setLayoutParams(params);

		view.setOnClickListener(new YunDieHistoryClickListener(this));

		return view;
	}
	
	

	private void showLoadingDialog(String message) {
		// One dialog is created lazily and reused. When it is already showing, nothing changes,
		// including the message.
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(context).create();
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false); // 点击外部不取消
			Window window = loadingDialog.getWindow();

			// The dialog's window content is replaced with the loading layout only after show().
			window.setContentView(R.layout.progressbar_loading);
            window.setGravity(Gravity.CENTER_VERTICAL);
			window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT); // 调整大小
			TextView messageView = (TextView) window
					.findViewById(R.id.loading_dialog_textview);
			messageView.setText(message);
		}
	}

	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request code 0 is the one the scan button uses. The scanned "data" text is lowercased
		// and queried directly, without the isValidMac check typed input gets.
		if (resultCode == RESULT_OK && requestCode == 0) {
			String result = intent.getStringExtra("data").toLowerCase();
			queryRouter(result);// 按扫描结果查询
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yun_die_check_scan:
			Intent intent = new Intent(context, CaptureActivity.class);
			intent.putExtra("type", "checkMac");
			startActivityForResult(intent, 0);
			break;
		case R.id.yun_die_check_btn:
			// Without a colon, the input must be exactly twelve characters; it is then paired with
			// colons and validated. With a colon, it is validated as typed. Empty input gets its
			// own toast.
			String mac = macInput.getText().toString().trim().toLowerCase();
			if (!TextUtils.isEmpty(mac)) {
				if (mac.indexOf(":") < 0) {
					if (mac.length() != 12) {
						toast("您输入的Mac地址不正确");
					} else {
						mac = formatMac(mac);
						if (!isValidMac(mac)) {
							toast("您输入的Mac地址不正确");
						} else {
							queryRouter(mac);
						}
					}
				} else {
					if (!isValidMac(mac)) {
						toast("您输入的Mac地址不正确");
					} else {
						queryRouter(mac);
					}
				}
			} else {
				toast("请输入Mac地址");
			}
			break;

		}
	}
}
