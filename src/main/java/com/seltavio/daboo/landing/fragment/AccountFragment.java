/*
 * Shows an account screen of four MsgItems rows: an income amount from the host activity's intent,
 * a bank-card status from a stored ProxyUser, and two balances that AccountHandler fills after
 * requestAccountData sends a request through ApiClient. onCreateView must find the rows before
 * onActivityCreated attaches clicks, fills text and starts the request. Row taps are passed on as
 * fragment-name strings to a MessageCallback, while the withdraw row opens GetMoneyActivity with
 * the income limits.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.GetMoneyActivity;
import com.seltavio.daboo.landing.callback.MessageCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.InComeBean;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.MsgItems;

public class AccountFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Package-private so AccountHandler can write the agent balance here; agentRoeItem is shared
	 * the same way.
	 */
	MsgItems agentAccountItem;
	private MsgItems bankItem,withdrawItem;
	private InComeBean income=null;
	private MessageCallback listener;
	MsgItems agentRoeItem;
	private ProxyUser user=null;
	/**
	 * Receives the reply to requestAccountData and writes the balances into this fragment's rows.
	 */
	private Handler handler = new AccountHandler(this);
	public  AccountFragment(MessageCallback listener){
		this.listener=listener;
	}
	public AccountFragment(){}
	
	//返回 我的代理帐号 和 代理权益帐号余额 
	private void requestAccountData() {
		// With no parsed user no request is sent, and both balance rows keep their layout text.
		if (user == null) {
			return;
		}
		ApiClient.requestBusinessExist(handler, user.getUserId(),
				application.getPreferences().getString("Authorization", ""),
				NetworkUtils.getDeviceId(getActivity()));
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		agentAccountItem.setOnClickListener(this);
		bankItem.setOnClickListener(this);
		withdrawItem.setOnClickListener(this);
		agentRoeItem.setOnClickListener(this);
		
		//收益账户
		income = getActivity().getIntent().getExtras().getParcelable("inComeBean");
		if (income!=null) {
			// A null myaccount shows "￥0" rather than "￥null".
			agentAccountItem.setRightText(income.getMyaccount()==null?"￥0":"￥"+income.getMyaccount());
			agentAccountItem.setRightTextColor(getActivity().getResources().getColor(R.color.item_dark_color));
		}

		user=JsonParser.parseObject(application.getPreferences().getString("", ""), ProxyUser.class);
		//我的银行卡
		if (user!=null) {
			// The row says "bound" only when isBank is "1" and a true name is set; otherwise it
			// shows the add-card text.
			if (user.getIsBank().equals("1")&&!TextUtils.isEmpty(user.getTruename())) {
				bankItem.setRightText(getActivity().getResources().getString(R.string.bank_already_bound));
			}else {
				bankItem.setRightText(getActivity().getResources().getString(R.string.account_bank_card));
			}

		}

		//代理权益
		requestAccountData();
	}
	@Override
	public void onClick(View v) {
		// Resolved on each click, so an instance built with the empty constructor still routes
		// taps when its activity implements MessageCallback; with neither, the three navigation
		// rows do nothing.
		if (listener == null && getActivity() instanceof MessageCallback) {
			listener = (MessageCallback) getActivity();
		}
		switch (v.getId()) {
		case R.id.con_agent_acount:
			//我的代理帐号
			if (listener != null) {
				listener.onMessage("AccountDetailFragment");
			}
			break;
		case R.id.con_agent_roe_acount:
			// 我的代理收益帐号
			if (listener != null) {
				listener.onMessage("EquityAccountDetailFragment");
			}
			break;
		case R.id.con_bank_item:
			//我的银行卡
			if (listener != null) {
				listener.onMessage("UnbindCardFragment");
			}
			break;
		case R.id.con_get_money_item:
			// Withdrawal needs the amount and limits from the intent, so the tap is ignored
			// without an InComeBean.
			if (income == null) {
				break;
			}
			Intent intent = new Intent(getActivity(),GetMoneyActivity.class);
			intent.putExtra("myAccount", income.getMyaccount());
			intent.putExtra("maxusing", income.getMaxusing());
			intent.putExtra("minusing", income.getMinusing());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView=inflater.inflate(R.layout.fragment_account, null);
		agentAccountItem=(MsgItems) contentView.findViewById(R.id.con_agent_acount);
		agentRoeItem=(MsgItems) contentView.findViewById(R.id.con_agent_roe_acount);
		bankItem=(MsgItems) contentView.findViewById(R.id.con_bank_item);
		withdrawItem=(MsgItems) contentView.findViewById(R.id.con_get_money_item);
		
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
