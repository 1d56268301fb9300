/*
 * Shows the heartbeat records of one device, identified by the mac extra of the host activity's
 * intent, in a list that loads further pages on scroll. Item taps are handled by a
 * HeartItemClickListener bound to this fragment. onActivityCreated sets application, binds the
 * adapter to mList and sends the first query; each scroll load bumps currentPage and queries again
 * with lastTime. changeView switches a notice area between the loading, failed and no-data states,
 * and requestSuccess hides it; each of these also turns scroll loading on or off. Responses go to
 * a HeartListCallback built with this fragment.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.adapter.RouterHeartAdapter;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.RouterHeart;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 云蝶心跳界面
 */
public class YunDieHeartFragment extends BaseFragment implements
		OnRefreshListener<ListView> {
	PullToRefreshListView pullList;
	RouterHeartAdapter mAdapter;
	List<RouterHeart> mList = new ArrayList<RouterHeart>();
	private Session session;
	private ListView mListView;
	/**
	 * This class's own application reference, which stays null until onActivityCreated.
	 * queryHeartRateRecord and the failed, loading and no-data views read it, so none of them may
	 * run before that.
	 */
	GlobalContext application;
	private TextView requestNoticeText;
	private ProgressBar requestNoticeBar;
	private ImageView requestNoticeImg;
	private RelativeLayout requestNoticeRel;
	private String mac = "";
	String lastTime = "";
	/**
	 * Counts scroll loads and is not sent to the server; the loading notice is shown only while it
	 * is 0.
	 */
	int currentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = Session.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read before inflating, so the first query in onActivityCreated has the mac.
		mac = getActivity().getIntent().getStringExtra("mac");
		View view = inflater.inflate(R.layout.fragment_deviceheart, container,
				false);
		requestNoticeRel = (RelativeLayout) view
				.findViewById(R.id.requestnoticerel);
		requestNoticeText = (TextView) view
				.findViewById(R.id.requestnoticetext);
		requestNoticeBar = (ProgressBar) view
				.findViewById(R.id.requestnoticebar);
		requestNoticeImg = (ImageView) view
				.findViewById(R.id.requestnoticeimg);
		pullList = (PullToRefreshListView) view.findViewById(R.id.pulllist);
		pullList.setPullRefreshEnabled(false);
		pullList.setPullLoadEnabled(false);
		pullList.setScrollLoadEnabled(true);
		pullList.setOnRefreshListener(this);
		mListView = pullList.getRefreshableView();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before queryHeartRateRecord below, which reads the auth code from it.
		application = (GlobalContext) getActivity().getApplication();
		mAdapter = new RouterHeartAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClickListener);
		queryHeartRateRecord(mac, lastTime);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Initialised when the instance is created, even though it is declared after the lifecycle
	 * methods, so it is ready when onActivityCreated attaches it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new HeartItemClickListener(this);

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down is disabled and does nothing. Scroll loading instead bumps the page count
		// before querying, which keeps the loading notice hidden.
		currentPage++;
		queryHeartRateRecord(mac, lastTime);
	}

	final void changeView(int state) {
		switch (state) {
		case YunDieDetailActivity.REQEUST_FAIL:
			requestFailView();
			break;
		case YunDieDetailActivity.REQEUST_LOADING:
			requestLoadingView();
			break;
		case YunDieDetailActivity.REQEUST_NO_DATA:
			requsetNoDataView();
			break;
		default:
			break;
		}
	}

	/**
	 * 查询心跳记录
	 */
	private void queryHeartRateRecord(String rmac, String time) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("rmac", rmac));
		urlParams.add(new BasicNameValuePair("time", time));
		params.addBodyParameter(urlParams);
		// Only the first query shows the loading notice; later scroll loads leave the notice
		// alone.
		if (currentPage == 0) {
			changeView(YunDieDetailActivity.REQEUST_LOADING);
		}
		loadData(HttpMethod.POST, "https://portal.example/app/router/routerheart",
				params, new HeartListCallback(this));
	}
	/**
     * 加载结束，显示失败状态
     */
    private void requestFailView(){
   	 if(requestNoticeRel.getVisibility()!=View.VISIBLE){
   		 requestNoticeRel.setVisibility(View.VISIBLE);
   	 }
   	 requestNoticeBar.setVisibility(View.GONE);
   	 requestNoticeImg.setVisibility(View.VISIBLE);
   	 requestNoticeText.setText(application.getResources().getString(R.string.query_fail));
   	 // The failed, loading and no-data states all stop scroll loading, so no further page is
   	 // requested until requestSuccess turns it back on.
   	 pullList.setScrollLoadEnabled(false);
    }
    /**
     * 加载中，显示正在加载
     */
    private void requestLoadingView(){
   	 requestNoticeRel.setVisibility(View.VISIBLE);
   	 requestNoticeBar.setVisibility(View.VISIBLE);
   	 requestNoticeImg.setVisibility(View.GONE);
   	 requestNoticeText.setText(application.getResources().getString(R.string.querying));
   	 pullList.setScrollLoadEnabled(false);
    }
    /**
     * 请求成功，隐藏提示
     */
    final void requestSuccess(){
    	// Hides every part of the notice and turns scroll loading back on.
    	requestNoticeRel.setVisibility(View.GONE);
      	requestNoticeBar.setVisibility(View.GONE);
      	requestNoticeImg.setVisibility(View.GONE);
      	requestNoticeText.setVisibility(View.GONE);
    	pullList.setScrollLoadEnabled(true);
    }
    /**
     * 没有数据，显示无数据状态
     */
    private void requsetNoDataView(){
    	 // Shown the same way as a failure, with the icon and no spinner, but with its own
    	 // message.
    	 if(requestNoticeRel.getVisibility()!=View.VISIBLE){
      		 requestNoticeRel.setVisibility(View.VISIBLE);
      	 }
    	 requestNoticeBar.setVisibility(View.GONE);
    	 requestNoticeImg.setVisibility(View.VISIBLE);
    	 requestNoticeText.setText(application.getResources().getString(R.string.request_nodata_success));
    	 pullList.setScrollLoadEnabled(false);   	 
    }
}
