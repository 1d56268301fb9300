/*
 * Dialog that reports a withdrawal result. Callers set the status, the amount strings and a
 * PageCallback through setters before it is shown. onActivityCreated then picks the texts, the
 * icon and whether details show, for status "0" (failure) or "1" (success). The action button
 * passes the same status to the listener via changeView and closes the dialog; the close button
 * only dismisses it.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.widgets.MsgItems;

public class WithdrawResultFragment extends android.support.v4.app.DialogFragment implements View.OnClickListener {
    private TextView titleView;
	private ImageButton closeButton;
	private   ImageView    iconView;
	private TextView messageView;
	private TextView subMessageView;
	private LinearLayout detailLayout;
	private MsgItems amountItem,accountItem;
	private Button actionButton	;
	private PageCallback listener;
	/**
	 * Defaults to "0", so a dialog shown without setStatus renders the failure layout.
	 */
	private String status="0";
	/**
	 * Empty defaults keep the success rows from showing "null" when setAmountInfo is never called.
	 */
	private String amountInt="",amountFraction="",amount="";
	public static WithdrawResultFragment newInstance(String amount, String status) {
		WithdrawResultFragment fragment = new WithdrawResultFragment();

		return fragment;
	}
	public WithdrawResultFragment(){
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return super.onCreateDialog(savedInstanceState);
	}


	public void setListener(PageCallback listener) {
		this.listener = listener;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Needs at least three values in order: integer part, fractional part, full amount; fewer
	 * throws ArrayIndexOutOfBoundsException. For example ("12", ".50", "12.50") shows "12.50" in
	 * the amount row and "￥12.50" in the account row.
	 */
	public void setAmountInfo(String...str){
		this.amountInt=str[0];
		this.amountFraction=str[1];
		this.amount=str[2];
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
  //0---提现失败    1---提现成功
		if(status.equals("0")){
			titleView.setText(getActivity().getResources().getString(R.string.get_money_fail_title));
			iconView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.hint_icon));
			messageView.setText("抱歉，您的提现申请处理失败");
			subMessageView.setText("请再次尝试或联系客服");
			// Amount details are shown only for the success status.
			detailLayout.setVisibility(View.GONE);
			actionButton.setText("重新提现");
		}else if(status.equals("1")){
			titleView.setText(getActivity().getResources().getString(R.string.get_money_success_title));
			iconView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.successicon));
			messageView.setText(getActivity().getResources().getString(R.string.get_money_success));
			subMessageView.setText(getActivity().getResources().getString(R.string.get_money_success_info));
			detailLayout.setVisibility(View.VISIBLE);
			amountItem.setRightText(amountInt+amountFraction);
			accountItem.setRightText("￥"+amount);
			actionButton.setText(getActivity().getResources().getString(R.string.action_done));
		}
		actionButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_something:
			dismiss();
			break;
		case R.id.action_button:
             // listener is used without a null check, so setListener must be called before this
             // button can be tapped.
             if(status.equals("1")){
            	  listener.changeView("1");
             }else if(status.equals("0")){
            	 listener.changeView("0"); 
             }
             dismiss();
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置dialog的样式
		setStyle(0, android.R.style.Theme_Black_NoTitleBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_getmoney_result, container);
	    titleView=(TextView)contentView.findViewById(R.id.title_text);
		closeButton = (ImageButton)contentView.findViewById(R.id.close_something);
		closeButton.setOnClickListener(this);
		
		iconView=(ImageView)contentView.findViewById(R.id.result_icon);
		messageView=(TextView)contentView.findViewById(R.id.result_hint_msg);
		subMessageView=(TextView)contentView.findViewById(R.id.result_hint_sub_msg);
		
		detailLayout=(LinearLayout)contentView.findViewById(R.id.show_detail_layout);
		
		amountItem=(MsgItems)contentView.findViewById(R.id.amount_item);
		accountItem=(MsgItems)contentView.findViewById(R.id.account_item);
		actionButton=(Button)contentView.findViewById(R.id.action_button);
		return contentView;
	}
	
}
