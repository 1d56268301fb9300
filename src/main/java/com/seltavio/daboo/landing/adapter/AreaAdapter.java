/*
 * Backs a list of area search results. Each AreaItem becomes one text row from
 * single_area_list_txt that shows its location name. getView inflates a row only when no recycled
 * view is offered, and keeps the row's TextView in an AreaViewHolder stored as the row's tag, so
 * recycled rows skip findViewById.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.AreaItem;

import java.util.List;

/**
 * 区域搜索结果列表辅助类
 * 
 */
public class AreaAdapter extends BaseAdapter {

	/**
	 * The list is kept as the same object, so changes the caller makes to it show up after
	 * notifyDataSetChanged.
	 */
	public AreaAdapter(Context context, List<AreaItem> items) {
		this.context = context;
		this.areas = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	private Context context;
	private List<AreaItem> areas;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder;

		if (convertView == null) {
			holder = new AreaViewHolder(this);

			convertView = inflater.inflate(R.layout.single_area_list_txt, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.selectArea);
			convertView.setTag(holder);
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}

		if (holder != null) {
			AreaItem item = areas.get(position);
			holder.nameText.setText(item.getLocationName());
			// The location ID is stored as the TextView's tag, so code holding the view can read
			// it back with getTag.
			holder.nameText.setTag(item.getLocationID());
		}

		return convertView;
	}
}
