/*
 * Router lookup screen. The user types or scans a MAC address; a typed address is normalized and
 * checked, and queryRouter posts it behind a blocking loading dialog. RouterInfoCallback then
 * dismisses the dialog and, for a found router, calls saveHistory and openDetail. History is kept
 * as a JSON array in the session preferences, and the host's title icons open the history screen.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
import com.seltavio.daboo.landing.activity.CaptureActivity;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.activity.YunDieDetailHistoryActivity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class RouterCheckFragment extends TitleFragment {
	private ListView historyList;
	private EditText macInput;
	private ProgressBar progressBar;
	LinearLayout containerLayout;
	ScrollView scrollView;
	private TextView titleText, hintText;
	private Button scanButton, queryButton;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	/**
	 * Created by the first showLoading call and reused afterwards.
	 */
	private AlertDialog loadingDialog = null;
	
	final void dismissLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
	
	void saveHistory(RouterDetailBean newInfo) {
		// History is a JSON array of RouterDetailBean objects under one key; when parsing yields
		// null, a new array is started.
		JSONArray array = JSON.parseArray(preferences.getString("sp_yundie_history", ""));
		boolean hasOld = false;
		int index = -1;
		
		if (array != null) {
			for(int i=0; i<array.size(); i++) {
				RouterDetailBean oldInfo = JsonParser.parseObject(array.getString(i), RouterDetailBean.class);
				
				// Matches on MAC and takes only the first match; newInfo must carry a MAC, which
				// RouterInfoCallback sets.
				if (newInfo.getMac().equals(oldInfo.getMac())) {
					hasOld = true;
					index = i;
					break;
				}
			}
		} else {
			array = new JSONArray();
		}
		
		if (hasOld) {
			// Removing and re-appending moves the router to the end, so the newest is last. With
			// [A, B, C] and B queried again, the stored array becomes [A, C, B-new].
			array.remove(index);
			array.add(newInfo);
			
			preferencesEditor.putString("sp_yundie_history", array.toString());
			preferencesEditor.commit();
		} else {
			array.add(newInfo);
			
			preferencesEditor.putString("sp_yundie_history", array.toString());
	    	preferencesEditor.commit();
		}
	}
	
	final void openDetail(RouterDetailBean info, String mac) {
		Intent n = new Intent(getActivity(), YunDieDetailActivity.class);
		n.putExtra("detail", info);
		n.putExtra("mac", mac);
		
		startActivity(n);
	}
	
	private boolean isValidMac(String mac) {
		if (TextUtils.isEmpty(mac)) {
			return false;
		}
		// Accepts six colon-separated pairs of hex digits in either case, such as
		// "aa:BB:cc:dd:ee:ff"; no other separator or length passes.
		return mac.matches("^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$"); 
	}
	
	private String formatMac(String m) {
		StringBuilder buf = new StringBuilder();
		
		// Only an "=" after the first character triggers this branch, which keeps the text after
		// the first "=" and lowercases and trims it.
		if ((m.indexOf("=")) > 0) {
			m = m.substring(m.indexOf("=")+1);
			m = m.toLowerCase().trim();
		}
		
		// Appends a colon after every second character, then drops the final character.
		// "aabbccddeeff" becomes "aa:bb:cc:dd:ee:ff:" and then "aa:bb:cc:dd:ee:ff".
		for(int i=1; i<=m.length(); i++) {
			buf.append(m.charAt(i-1));
			
			if (i % 2 == 0) {
				buf.append(":");
			}
		}
		
		String result = buf.substring(0, buf.length()-1).toString();
		return result;
	}
	
	private void queryRouter(String mac) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("rmac", mac);
		
		// The dialog is shown before the request so it covers the whole round trip.
		// RouterInfoCallback dismisses it on both success and failure, and it receives the queried
		// MAC.
		showLoading(getActivity().getResources().getString(R.string.yundie_loading_message));
		loadDataNoCache(HttpRequest.HttpMethod.POST, "http://api.example/app/router/routerinfo", params, new RouterInfoCallback(this, mac));
	}
	
	private void showLoading(String message) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(getActivity()).create();
		}
		
		// If the dialog is already showing, the method returns here and leaves its layout and
		// message unchanged.
		if (loadingDialog.isShowing()) return;
		else loadingDialog.show();
		
		// The back key and outside touches cannot cancel the dialog, so only dismissLoading closes
		// it.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		
		/** use the dialog window to show a custom layout */
		Window window = loadingDialog.getWindow();
		
		/** choose specified layout file here */
		window.setContentView(R.layout.layout_dialog_loading);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView loadingMessage = (TextView)window.findViewById(R.id.loading_hint);
		loadingMessage.setText(message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 matches the scan launched in onClick. The scanned "data" extra is only
		// lowercased and then queried, without the length and pattern checks that typed input
		// gets.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			String mac = data.getStringExtra("data").toLowerCase();
			queryRouter(mac);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yundie_scan:
			// The scanner opens with type "checkMac", and its result arrives in onActivityResult
			// under request code 0.
			Intent i = new Intent(getActivity(), CaptureActivity.class);
			i.putExtra("type", "checkMac");
			startActivityForResult(i, 0);
			
			break;
		case R.id.yundie_query:
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(macInput.getWindowToken(), 0);
        	
        	// Lowercasing here turns a typed "AABBCCDDEEFF" into "aabbccddeeff" before formatMac
        	// produces "aa:bb:cc:dd:ee:ff".
        	String input = macInput.getText().toString().trim().toLowerCase();
        	
        	if (!TextUtils.isEmpty(input)) {
        		// Without colons, the input must be exactly 12 characters and is then formatted.
        		// Either way, it must then match the full pattern.
        		if (input.indexOf(":") < 0) {
        			if (input.length() != 12) {
        				toast("您输入的Mac地址不正确");
        				return;
        			}
        			
        			input = formatMac(input);
        		}
        		if (!isValidMac(input)) {
        			toast("您输入的Mac地址不正确");
    				return;
        		}
        		
        		queryRouter(input);
        	} else {
        		toast("请输入Mac地址");
        	}
			
			break;
		case R.id.activity_main_title_refresh_id: // the hosts' title icons (NMainActivity, MainActivityNew)
		case R.id.bb_id:
			startActivity(new Intent(getActivity(), YunDieDetailHistoryActivity.class));
			break; 
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_check_yundie, null);
		
		// The preferences and editor are fetched here, so saveHistory works only after the view
		// has been created.
		preferences = application.getSessionPrefs();
		preferencesEditor = preferences.edit();
		
		historyList = (ListView)view.findViewById(R.id.yundie_list);
		// Starting state: the history list and progress bar are hidden and the input container is
		// shown.
		historyList.setVisibility(View.GONE);
		
		progressBar = (ProgressBar)view.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		
		containerLayout = (LinearLayout)view.findViewById(R.id.container);
		containerLayout.setVisibility(View.VISIBLE);
		
		titleText = (TextView)view.findViewById(R.id.yundie_check_title);
		titleText.setText(R.string.yundie_check_title);
		
		hintText = (TextView)view.findViewById(R.id.yundie_check_hint);
		hintText.setText(R.string.yundie_check_hint);
		
		scanButton = (Button)view.findViewById(R.id.yundie_scan);
		scanButton.setText(getResources().getString(R.string.scan));
		scanButton.setOnClickListener(this);
		
		queryButton = (Button)view.findViewById(R.id.yundie_query);
		queryButton.setText(getResources().getString(R.string.query));
		queryButton.setOnClickListener(this);
		
		macInput = (EditText)view.findViewById(R.id.et_mac);
		macInput.clearFocus();
		macInput.setSelected(false);
		
		scrollView = (ScrollView)view.findViewById(R.id.scrollView);
		// Runs on every layout pass of the container and scrolls the ScrollView to it.
		containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
	        	new ScrollLayoutListener(this));
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Each resume hides the keyboard and clears focus from the MAC field.
		application.hideKeyboard(macInput);
		macInput.clearFocus();
		macInput.setSelected(false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
