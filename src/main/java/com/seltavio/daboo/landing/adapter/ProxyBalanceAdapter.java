/*
 * Lists an agent's balance records, one row per ProxyBalance, with a type label, a time, a middle
 * column that stays empty and an amount. The type label depends both on the record's type code and
 * on the source string set with setSource. Type "0" is worded differently for each of the two
 * fragment names it checks. Rows are reused through BalanceViewHolder.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ProxyBalance;

import java.util.List;

/**
 * 代理商收益与股权列表辅助类
 * 
 */
public class ProxyBalanceAdapter extends BaseAdapter {

	public ProxyBalanceAdapter(Context context, List<ProxyBalance> mItems) {
		this.context = context;
		this.balances = mItems;
		this.inflater = LayoutInflater.from(this.context);
	}

	private Context context;
	private List<ProxyBalance> balances;
	private LayoutInflater inflater;
	/**
	 * Defaults to "", which matches neither fragment name, so type "0" rows show no label until
	 * setSource is called.
	 */
	private String source = "";

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public int getCount() {
		return balances.size();
	}

	@Override
	public Object getItem(int id) {
		return balances.get(id);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BalanceViewHolder itemHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.single_balance_txt, null);
			itemHolder = new BalanceViewHolder(this);

			itemHolder.typeText = (TextView) convertView
					.findViewById(R.id.balance_type);
			itemHolder.timeText = (TextView) convertView
					.findViewById(R.id.balance_time);
			itemHolder.blankText = (TextView) convertView
					.findViewById(R.id.balance_blank);
			itemHolder.amountText = (TextView) convertView
					.findViewById(R.id.balance_amount);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (BalanceViewHolder) convertView.getTag();
		}

		ProxyBalance balance = balances.get(position);

		if (balance != null) {

			// A null type is treated as empty, which matches no branch below and leaves the label
			// empty.
			String type = (balance.getType() == null ? "" : balance.getType());
			// Cleared before the checks so that a recycled row never keeps an older label when no
			// branch matches.
			itemHolder.typeText.setText("");
			if (type.equals("2")) {
				itemHolder.typeText.setText("提现");
			} else if (type.equals("0")) {
				// For example, type "0" with source "AccountDetailFragment" shows "下载得收益", and
				// with "EquityAccountDetailFragment" it shows "下载得股权".
				if (source.equals("EquityAccountDetailFragment")) {
					itemHolder.typeText.setText("下载得股权");
				} else if (source.equals("AccountDetailFragment")) {
					itemHolder.typeText.setText("下载得收益");
				}
			}

			itemHolder.timeText
					.setText(balance.getTime() == null ? "" : balance.getTime());
			// blankText is cleared on every bind and is given no content here.
			itemHolder.blankText.setText("");
			itemHolder
					.amountText
					.setText(balance.getIncomeexpenses() == null ? ""
							: balance.getIncomeexpenses());

		}

		return convertView;
	}

}
