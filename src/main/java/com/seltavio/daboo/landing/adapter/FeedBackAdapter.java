/*
 * Adapts a list of FeedBackBean to a ListView. Each row is the platform two-line item: the name
 * and creation time joined by two spaces on top, and the content beneath.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.entity.FeedBackBean;

import java.util.List;

/**
 * Lists exception feedback: who and when on the first line, the content below (the platform's
 * two-line row).
 */
public class FeedBackAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so the caller's later changes to the list show once the list
	 * view redraws.
	 */
	private List<FeedBackBean> feedBacks;
	private LayoutInflater inflater;

	public FeedBackAdapter(Context context, List<FeedBackBean> feedBacks) {
		this.feedBacks = feedBacks;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return feedBacks.size();
	}

	@Override
	public Object getItem(int position) {
		return feedBacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both text views are overwritten below, so no text
		// from its earlier item remains.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
		}
		FeedBackBean feedBack = feedBacks.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(feedBack.getName() + "  " + feedBack.getCreated());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(feedBack.getCotent());
		return convertView;
	}
}
