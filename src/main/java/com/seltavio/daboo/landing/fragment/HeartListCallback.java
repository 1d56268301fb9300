/*
 * Handles the paged heart-list response for YunDieHeartFragment, reading and writing the
 * fragment's currentPage, lastTime, mList, mAdapter and pullList. A currentPage of 0 marks the
 * first load, whose failures switch the whole view to a fail or no-data state. Later loads instead
 * end the pull-up refresh and show a toast.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterHeart;
import com.seltavio.daboo.landing.entity.RouterHeartBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class HeartListCallback extends RequestCallBack<String> {
	final YunDieHeartFragment fragment;
	
	HeartListCallback(YunDieHeartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (fragment.currentPage == 0) {
            fragment.changeView(YunDieDetailActivity.REQEUST_FAIL);
		} else {
            fragment.pullList.onPullUpRefreshComplete();
            fragment.toast(fragment.application.getResources().getString(R.string.yundie_memory_get_fail));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		RouterHeartBean r = JsonParser.parseObject(response.result, RouterHeartBean.class);
		if (r == null) {
			// A body that cannot be parsed is handled exactly like a network failure; onFailure
			// does not read its null arguments.
			onFailure(null, null);
			return;
		}
		  Status status = r.getStatus();
		  List<RouterHeart> list = r.getList();
	      
	      if (fragment.currentPage > 0) {
	    	  fragment.pullList.onPullUpRefreshComplete();
	      }
	      
	      // Any status code other than "0" is treated as no data.
	      if (!status.getCode().equals("0")) {
	    	  if (fragment.currentPage == 0) {
	    		  fragment.changeView(YunDieDetailActivity.REQEUST_NO_DATA);
	    	  } else {
	    		  fragment.pullList.onPullUpRefreshComplete();
	    		  fragment.toast(fragment.application.getResources().getString(R.string.yundie_memory_empty));
	    	  }
	      } else {
	    	  if (list != null && r.getList().size() > 0) {
	    		  // Records the time of the last item received; with 20 items that is the 20th
	    		  // item's time.
	    		  fragment.lastTime = list.get(list.size() - 1).getTime();
	    		  
	    		  // On the first successful page, currentPage goes from 0 to 1 and the old rows
	    		  // are cleared before the new ones are added. A first load therefore replaces the
	    		  // list, while later pages append to it.
	    		  if (fragment.currentPage == 0) {
		    		  fragment.currentPage = 1;
		    		  fragment.mList.clear();
		    		  fragment.requestSuccess();
		    	  } 
	    		  
	    		  fragment.mList.addAll(list);
		    	  fragment.mAdapter.notifyDataSetChanged();
	    	  } else {
	    		  if (fragment.currentPage == 0) {
	    			  fragment.changeView(YunDieDetailActivity.REQEUST_NO_DATA);
	    		  } else {
	    			  fragment.toast("没有更多数据");
	    			  fragment.pullList.onPullUpRefreshComplete();
	    		  }
	    	  }
	      }
	}
}
