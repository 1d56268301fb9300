/*
 * Lists the exception reports for one route, taken from the "bean" extra, whose remark becomes the
 * title. The ListView is bound once to an adapter over feedBackList. Reports are fetched again on
 * every onStart through loadDataNoCache and handed to FeedBackListCallback, so coming back to this
 * screen refreshes them. A title-bar button is wired to OpenFeedBackClickListener, and emptyView
 * and countView are looked up for later updates.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.FeedBackAdapter;
import com.seltavio.daboo.landing.entity.BindBean;
import com.seltavio.daboo.landing.entity.FeedBackBean;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class FeedBackListActivity extends BaseActivity {

	Context context = this;
	private AlertDialog dialog = null;
	private ListView listView;
	FeedBackAdapter adapter;
	/**
	 * The list the adapter is built on, created empty in initViews.
	 */
	List<FeedBackBean> feedBackList;
	TextView emptyView;
	TextView countView;
	BindBean.InfoBean bindInfo;

	private void initTitle() {
		// Must run before onStart, which reads bindInfo for the route ID.
		bindInfo = getIntent().getExtras().getParcelable("bean");
		TitleView titleView = getTitleView();
		titleView.setTitle(bindInfo.getRemark());
		titleView.setOnIconClicked(new FeedBackListBackClickListener(this));
		titleView.addCustomView(createSubmitButton());
	}
	
	private void loadFeedBacks(String rmac) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		params.addQueryStringParameter("rmac", rmac);
		// The dialog opens only when a request is actually sent, so the offline branch has nothing
		// to dismiss.
		if (NetworkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getResources().getString(R.string.feedback_label_progress_open_exception));
			// The no-cache variant is used so each onStart gets the current list from the server.
			loadDataNoCache(HttpMethod.GET, "https://api.example/api/BusinessInfo/GetExceptionBackAll", params, new FeedBackListCallback(this));
		} else {
			toast(R.string.network_unavailable);
		}
	}
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.feedback_list);
		feedBackList = new ArrayList<FeedBackBean>();
		adapter = new FeedBackAdapter(context, feedBackList);
		listView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.feedback_empty);
		countView = (TextView) findViewById(R.id.feedback_footer_count);
	}
	
    private void showProgressDialog(String message) {
 		dialog = new AlertDialog.Builder(context).create();
 		dialog.show();
 		// Neither Back nor a touch outside closes this dialog; only dismissDialog does.
 		dialog.setCancelable(false);
 		dialog.setCanceledOnTouchOutside(false);
 		Window window = dialog.getWindow();
 		window.setContentView(R.layout.contact_progress_dialog);
 		window.setGravity(Gravity.CENTER_VERTICAL);
 		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
 		TextView tv = (TextView) window.findViewById(R.id.tvProgressLabel);
 		tv.setText(message);
 	}
	
	private View createSubmitButton() {
		TextView submitButton = new TextView(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		// Padding is 8 dp converted to pixels and applied to the left and right only.
		int padding = DensityUtils.dpToPx(getResources(), 8.0F);
		submitButton.setLayoutParams(params);
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setText(R.string.feedback_button_open_exception);
		submitButton.setTextSize(18);
		submitButton.setTextColor(getResources().getColor(R.color.white));
		submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_title_right_confirm));
		submitButton.setPadding(padding, 0, padding, 0);
		submitButton.setOnClickListener(new OpenFeedBackClickListener(this));
		return submitButton;
	}
	
	final void dismissDialog() {
 		if (dialog != null && dialog.isShowing()) {
 			dialog.dismiss();
 		}
 	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_list);
		// The title is set up before the views, and both before onStart triggers the first load.
		initTitle();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including returns from other screens, and each run opens a new
		// progress dialog.
		loadFeedBacks(bindInfo.getRmac());
	}

}
