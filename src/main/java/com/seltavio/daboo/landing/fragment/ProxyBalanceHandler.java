/*
 * Applies result messages for ProxyBalanceFragment's paged balance list by reading and writing the
 * fragment's pull list, adapter, backing list, refreshing flag and page counter directly. Message
 * 1 carries a JSON string whose "agentmoneyloglist" array becomes ProxyBalance rows. Those rows
 * replace the list on a refresh or are appended when loading more. Messages 0 and 2 report
 * failure, and a failed load-more steps the page counter back so the same page is asked for again.
 * Messages that arrive after the fragment has lost its activity are dropped.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ProxyBalance;

import java.util.ArrayList;
import java.util.List;

	class ProxyBalanceHandler extends Handler{
		final ProxyBalanceFragment owner;
		ProxyBalanceHandler(ProxyBalanceFragment accountDetailFragment) {
			owner = accountDetailFragment;
		}

		@Override
		public void handleMessage(Message msg) {
			// Logs the raw payload, casting obj to String whenever it is present.
			Log.i("AccountDetailFragment",msg.obj==null?"nothing":(String)msg.obj);
			// Without an activity the resource lookups and toasts below would fail, so the message
			// is ignored.
			if (owner.getActivity() == null) {
				return;
			}
			// 接收消息  			
	        switch (msg.what) {  
	        // Both indicators are stopped whichever direction started the load.
	        case 0:// 获取显示数据加载失败
	        	owner.pullList.onPullDownRefreshComplete();
	        	owner.pullList.onPullUpRefreshComplete();
	        	owner.toast(owner.getActivity().getResources().getString(R.string.obtain_data_fail));
	        	// Only a failed load-more rolls the page back, for example from 3 to 2; a failed
	        	// refresh leaves it unchanged.
	        	if (!owner.refreshing) owner.page--;
	        	break;
	        case 1: // 显示数据
	        	owner.pullList.onPullDownRefreshComplete();
	        	owner.pullList.onPullUpRefreshComplete();
	        	String result = (String) msg.obj;
				if(!TextUtils.isEmpty(result)){
					JSONObject jsonObject = JSON.parseObject(result);
					JSONArray array = jsonObject.getJSONArray("agentmoneyloglist");
					if(array.size() > 0){
						List<ProxyBalance> list = new ArrayList<ProxyBalance>();
						for (int i = 0; i < array.size(); i++) {
							JSONObject obj = array.getJSONObject(i);
							ProxyBalance proxyBalance = new ProxyBalance();
							// Missing fields become empty strings, so every ProxyBalance field is
							// non-null.
							String type = obj.getString("type")==null? "":obj.getString("type");
							proxyBalance.setType(type);
							String time = obj.getString("time")==null? "":obj.getString("time");
							proxyBalance.setTime(time);
							String balance = obj.getString("balance")==null? "":obj.getString("balance");
							proxyBalance.setBalance(balance);
							String incomeexpenses = obj.getString("incomeexpenses")==null? "":obj.getString("incomeexpenses");
							proxyBalance.setIncomeexpenses(incomeexpenses);
							list.add(proxyBalance);
						}
						// A refresh replaces the contents and scrolls to the top. More data is
						// assumed only when a full page arrives: with pageSize 20, 20 rows keep
						// loading on and 12 rows end it.
						if(owner.refreshing){
							if(list.size() > 0){
								owner.balanceList.clear();
								owner.balanceList.addAll(list);
								owner.adapter.notifyDataSetChanged();
								owner.listView.setSelection(0);
								owner.adapter.notifyDataSetChanged();
								owner.pullList.setHasMoreData(list.size() >= owner.pageSize, 0);
							}
						}
						else{
							if(list.size() > 0){
								owner.balanceList.addAll(list);
								owner.adapter.notifyDataSetChanged();
								owner.pullList.setHasMoreData(list.size() >= owner.pageSize, 0);
							}else{
								owner.pullList.setHasMoreData(false, 0);
							}
						}
					}else{
						// An empty array clears the list on a refresh; when loading more, it ends
						// paging and tells the user there is no more data.
						if(owner.refreshing){
							owner.balanceList.clear();
							owner.adapter.notifyDataSetChanged();
						}else{ // 底部
							owner.pullList.setHasMoreData(false, 0);
							owner.toast(owner.getActivity().getResources().getString(R.string.no_data_desc));	
						}
					}
				}
	            break;  
	        case 2:
	        	// 加载数据失败
	        	owner.pullList.onPullDownRefreshComplete();
	        	owner.pullList.onPullUpRefreshComplete();
	        	// Non-empty text from the sender is shown as is; otherwise the generic failure
	        	// text is shown.
	        	if(msg.obj != null && !msg.obj.toString().equals("")){
	        		owner.toast(msg.obj.toString());
	            }else{
	            	owner.toast(owner.getActivity().getResources().getString(R.string.obtain_data_fail));
	            }
	            if (!owner.refreshing) owner.page--;
	            break;  
	        }  
	   
		}
	}
