/*
 * Backs a list of bank cards, one text row per card showing its content, using the same row layout
 * and selectArea view as the area list. Views are inflated only when no recycled row is offered,
 * and a BankCardViewHolder set as the row's tag carries the TextView between calls.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

import java.util.List;

/**
 * 银行卡搜索结果列表辅助类
 * 
 */
public class BankCardAdapter extends BaseAdapter {

	public BankCardAdapter(Context context, List<BankCard> items) {
		this.context = context;
		this.cards = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	private Context context;
	private List<BankCard> cards;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BankCardViewHolder holder;

		if (convertView == null) {
			holder = new BankCardViewHolder(this);

			convertView = inflater.inflate(R.layout.single_area_list_txt, null);
			holder.cardText = (TextView) convertView
					.findViewById(R.id.selectArea);
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}

		if (holder != null) {
			BankCard card = cards.get(position);
			holder.cardText.setText(card.getContent());
			// The card ID is stored as the TextView's tag so it can be read back from the view
			// later.
			holder.cardText.setTag(card.getId());
	
		}

		return convertView;
	}
}
