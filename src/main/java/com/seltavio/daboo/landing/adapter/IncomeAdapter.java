/*
 * Shows InComeBean rows with a target text and an earnings amount. setIncomes swaps the whole list
 * and tells the view to rebuild. At all other times the adapter reads whichever list it currently
 * holds. Rows reuse an IncomeViewHolder stored in the view tag.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.InComeBean;

import java.util.List;

public class IncomeAdapter extends BaseAdapter {

	private Context context;
	private List<InComeBean> incomes;
	private LayoutInflater inflater;

	public IncomeAdapter(Context context, List<InComeBean> incomes) {
		this.context = context;
		this.incomes = incomes;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Stores the given list reference, then calls notifyDataSetChanged so the list view asks again
	 * for the count and the rows.
	 */
	public void setIncomes(List<InComeBean> incomes) {
		this.incomes = incomes;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return incomes.size();
	}

	@Override
	public Object getItem(int position) {
		return incomes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		InComeBean income = incomes.get(position);
		IncomeViewHolder holder = null;
		if (contentView == null) {
			holder = new IncomeViewHolder(this);
			contentView = inflater.inflate(R.layout.item_incomedetails, null);
			holder.targetView = (TextView) contentView
					.findViewById(R.id.income_item_time);
			holder.earningsView = (TextView) contentView
					.findViewById(R.id.income_item_earnings);
			contentView.setTag(holder);
		} else {
			holder = (IncomeViewHolder) contentView.getTag();
		}

		if (holder != null) {
			holder.targetView.setText(income.getTarget());
			// Puts a fixed sign character in front of the earnings text, so an earnings value of
			// 12.5 shows as that sign followed by 12.5.
			holder.earningsView.setText("\uFFE5" + income.getBearnings());
		}

		return contentView;
	}

}
