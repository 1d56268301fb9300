/*
 * Shows the certification records of one device, identified by the mac extra of the host
 * activity's intent, in a list that loads further pages on scroll. onActivityCreated binds the
 * adapter to mList and sends the first query. Each scroll load bumps currentPage and queries again
 * with lastTime. changeView switches a notice area between the loading, failed and no-data states,
 * and requestSuccess hides it; each of these also turns scroll loading on or off. The response is
 * handed to a RouterAuthCallback built with this fragment.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.adapter.RouterAuthAdapter;
import com.seltavio.daboo.landing.entity.RouterAuth;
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
 * 云蝶认证2级界面
 */
@SuppressLint("NewApi")
public class YunDieCertificationFragment extends BaseFragment implements OnRefreshListener<ListView>{
    PullToRefreshListView pullList;
    RouterAuthAdapter mAdapter;
    List<RouterAuth> mList = new ArrayList<RouterAuth>();
    private ListView mListView;
    /**
     * Counts scroll loads. It is not sent to the server and only decides whether the loading
     * notice is shown, which happens only while it is 0.
     */
    int currentPage=0;
    String lastTime="";
    private TextView requestNoticeText;
    private ProgressBar requestNoticeBar;
    private ImageView requestNoticeImg;
    private RelativeLayout requestNoticeRel;
    private String mac="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Read before inflating, so mac is already set when onActivityCreated sends the first
        // query.
        mac = getActivity().getIntent().getStringExtra("mac");
        View view = inflater.inflate(R.layout.fragment_devicecertification,
                container, false);
        requestNoticeRel=(RelativeLayout) view.findViewById(R.id.requestnoticerel);
        requestNoticeText=(TextView) view.findViewById(R.id.requestnoticetext);
        requestNoticeBar=(ProgressBar) view.findViewById(R.id.requestnoticebar);
        requestNoticeImg=(ImageView) view.findViewById(R.id.requestnoticeimg);
        pullList=(PullToRefreshListView) view.findViewById(R.id.pulllist);
        // Pull-down refresh is turned off and only scroll loading is on, which is why
        // onPullDownToRefresh is left empty.
        pullList.setPullRefreshEnabled(false);
        pullList.setPullLoadEnabled(false);
        pullList.setScrollLoadEnabled(true);
        pullList.setOnRefreshListener(this);
        mListView=pullList.getRefreshableView();
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter=new RouterAuthAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        // The first query is sent while currentPage is still 0, so the loading notice is shown.
        queryCertification(mac, "");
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
     * 查询认证记录
     */
    private void queryCertification(String rmac,String time) {
        RequestParams params=new RequestParams();
        // The token header comes from the application's auth code. rmac and time go into the POST
        // body as form pairs.
        params.addHeader("token", application.getAuthCode());
        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("rmac", rmac));
        urlParams.add(new BasicNameValuePair("time", time));
        params.addBodyParameter(urlParams);
        // Later scroll loads skip this step, so the notice keeps whatever state it is in.
        if(currentPage==0){
        	changeView(YunDieDetailActivity.REQEUST_LOADING);
        }
        loadData(HttpMethod.POST, "https://portal.example/app/router/appauthlist", params, new RouterAuthCallback(this));
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage++;
        queryCertification(mac,lastTime);
    }
    /**
     * Package-private, like requestSuccess, so code given this fragment can drive the notice.
     * State values other than the three handled here are ignored.
     */
    final void changeView(int state){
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
     * 加载结束，显示失败状态
     */
    private void requestFailView(){
   	 if(requestNoticeRel.getVisibility()!=View.VISIBLE){
   		 requestNoticeRel.setVisibility(View.VISIBLE);
   	 }
   	 requestNoticeBar.setVisibility(View.GONE);
   	 requestNoticeImg.setVisibility(View.VISIBLE);
   	 requestNoticeText.setText(application.getResources().getString(R.string.query_fail));
   	 // Scroll loading is turned off in the failed, loading and no-data states, so no further page
   	 // is requested until requestSuccess turns it back on.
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
    	// Hides every part of the notice and turns scroll loading back on for the next page.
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
    	 if(requestNoticeRel.getVisibility()!=View.VISIBLE){
      		 requestNoticeRel.setVisibility(View.VISIBLE);
      	 }
    	 requestNoticeBar.setVisibility(View.GONE);
    	 requestNoticeImg.setVisibility(View.VISIBLE);
    	 requestNoticeText.setText(application.getResources().getString(R.string.request_nodata_success));
    	 pullList.setScrollLoadEnabled(false);   	 
    }
}
