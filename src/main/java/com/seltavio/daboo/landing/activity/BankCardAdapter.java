/*
 * Adapter that shows a list of BankCard items as rows of one TextView each, for the bound-card
 * screen's selection list. getView inflates a row only when no recycled view is given. It caches
 * the row's TextView in a BankCardViewHolder stored as the view tag. On every call it writes the
 * card's content as the text and the card's id as the TextView tag.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    final BoundCardActivity activity;
	private Context context;
	private List<BankCard> cards;
	private LayoutInflater inflater;

	public BankCardAdapter(BoundCardActivity boundCardActivity,
			Context context, List cards) {
		this.activity = boundCardActivity;
		this.context = context;
		this.cards = cards;
		inflater = LayoutInflater.from(this.context);
	}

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
		BankCardViewHolder holder = null;
		if (convertView == null) { 
			holder = new BankCardViewHolder(this);
			
			convertView = inflater.inflate(R.layout.item_banklist_operate, null);
			// 获取到控件
			holder.textView = (TextView) convertView.findViewById(R.id.tv_operate_content);
			// 保存到缓存控件部分
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so findViewById is not repeated.
			holder = (BankCardViewHolder) convertView.getTag();
		}
		if (holder != null) {
			BankCard card = cards.get(position);
			holder.textView.setText(card.getContent());
			holder.textView.setTag(card.getId());
		}
		return convertView;
	}
}
