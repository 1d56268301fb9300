/*
 * Shows the feedback entries for the device whose MAC address comes in as the "mac" intent extra.
 * loadFeedBack sends a GET request with the stored token and that address and shows a blocking
 * dialog. FeedBackListCallBack then refills feedBackList and calls dismissDialog. The list reloads
 * in onActivityCreated, in onStart and whenever the fragment is shown again, so one appearance can
 * send more than one request.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.FeedBackAdapter;
import com.seltavio.daboo.landing.entity.FeedBackBean;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class FeedBackListFragment extends BaseFragment implements View.OnClickListener {
	private ListView listView;
	FeedBackAdapter adapter;
	/**
	 * This list is shared with the adapter and with FeedBackListCallBack, which clears and refills
	 * this same instance. It must not be reassigned after the adapter is built.
	 */
	List<FeedBackBean> feedBackList = new ArrayList<FeedBackBean>();
	/**
	 * Replaced in onActivityCreated by the intent extra, which is null if the extra is absent.
	 */
	private String mac = "";
	private AlertDialog loadingDialog = null;

	final void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * With no network only a toast is shown and no dialog opens, so no request is sent.
	 */
	private void loadFeedBack(String macAddress) {
		RequestParams params = new RequestParams();
		params.addHeader("token", this.application.getToken());
		params.addQueryStringParameter("rmac", macAddress);
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			this.showDialog("正在查询...");
			this.loadDataNoCache(HttpMethod.GET,
					"https://service.example/api/BusinessInfo/GetExceptionBackAll", params,
					new FeedBackListCallBack(this));
		} else {
			this.toast(R.string.network_invalid);
		}
	}

	/**
	 * The dialog is created once and reused. If it is already showing, the new message is not
	 * applied. show() comes before setContentView because AlertDialog installs its own content
	 * when first shown, and that would replace a layout set earlier.
	 */
	private void showDialog(String message) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(getActivity()).create();
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			Window window = loadingDialog.getWindow();
			window.setContentView(R.layout.layout_message_dialog);
			window.setGravity(Gravity.CENTER_VERTICAL);
			window.setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT,
					android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			((TextView) window.findViewById(R.id.text)).setText(message);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView, so listView is already bound when the adapter
		// is attached below.
		mac = getActivity().getIntent().getStringExtra("mac");
		adapter = new FeedBackAdapter(getActivity(), feedBackList);
		listView.setAdapter(adapter);
		loadFeedBack(mac);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_feed_back_list, container,
				false);
		listView = (ListView) view.findViewById(R.id.listView);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// onHiddenChanged fires when a transaction hides or shows this fragment. Reloading on show
		// picks up entries added while it was hidden.
		if (!hidden) {
			loadFeedBack(mac);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		loadFeedBack(mac);
	}
}
