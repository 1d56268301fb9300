/*
 * Shows the bank card of a ProxyUser handed in through the constructor: the holder name, the bank
 * name and at most the last four characters of the card number. A tap on the update-card row is
 * passed to a PageCallback. Views are looked up in onCreateView and filled only in
 * onActivityCreated, which needs them to exist by then.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;

/**
 * 银行卡界面
 */
public class BankCardFragment extends BaseFragment implements OnClickListener {
	private TextView nameText;
	private TextView bankText;
	private TextView tailNumberText;
	private RelativeLayout updateCardLayout;
	private PageCallback callBack;
	private ProxyUser proxyUser;

	public BankCardFragment() {
	}

	/**
	 * Supplies the callback and the user. With the no-arg constructor both stay null, so no text
	 * is filled in and taps fall back to the activity.
	 */
	public BankCardFragment(PageCallback callBack, ProxyUser proxyUser) {
		this.callBack = callBack;
		this.proxyUser = proxyUser;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bank_card, null);
		updateCardLayout = (RelativeLayout) view
				.findViewById(R.id.layout_updatecard);
		nameText = (TextView) view.findViewById(R.id.textview_name);
		bankText = (TextView) view.findViewById(R.id.textview_bankname);
		tailNumberText = (TextView) view.findViewById(R.id.textview_tailnumber);
		updateCardLayout.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (proxyUser != null) {
			nameText.setText(proxyUser.getTruename() == null ? ""
					: proxyUser.getTruename());
			bankText.setText(proxyUser.getBank() == null ? ""
					: proxyUser.getBank());
			String bankNO = proxyUser.getBankNO();
			if (TextUtils.isEmpty(bankNO)) {
				tailNumberText.setText("");
			} else if (bankNO.length() <= 4) {
				tailNumberText.setText("（尾号：" + bankNO + "）");
			} else {
				String tail = bankNO
						.substring(bankNO.length() - 4, bankNO.length());
				tailNumberText.setText("（尾号：" + tail + "）");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_updatecard:// 修改银行卡信息
			// The callback is resolved lazily from the host activity when none was passed in. If
			// neither exists, the tap does nothing.
			if (callBack == null && getActivity() instanceof PageCallback) {
				callBack = (PageCallback) getActivity();
			}
			if (callBack != null) {
				callBack.changeView("updateCard");
			}
			break;
		}
	}
}
