/*
 * Backs a list view with place rows, each showing a name and a vicinity, and marks checked places
 * with white text and a visible icon. The caller owns the list, and the adapter reads it by index
 * on each getView, so changes to it show once the caller notifies the adapter. Row views are
 * recycled through a MessageHolder stored as the view tag.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.Places;

import java.util.List;

public class CheckablePlacesAdapter extends BaseAdapter {
	private Context context;
	private List<Places> places;

	private LayoutInflater inflater;

	public CheckablePlacesAdapter(Context context, List<Places> places) {
		this.context = context;
		this.places = places;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return places.size();
	}

	@Override
	public Object getItem(int position) {
		return places.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup group) {
		MessageHolder holder = null;
		// A new row is inflated and its three views are looked up once. A recycled row reuses the
		// holder kept in its tag, so both branches depend on the tag staying set.
		if(contentView == null) {
			contentView = inflater.inflate(R.layout.item_checkable_places, null);
			holder = new MessageHolder(this);
			holder.titleText = (TextView) contentView.findViewById(R.id.checkable_places_name);
			holder.valueText = (TextView) contentView.findViewById(R.id.checkable_places_vicinity);
			holder.iconView = (ImageView) contentView.findViewById(R.id.item_checkable_places_icon);
			contentView.setTag(holder);
		} else {
			holder = (MessageHolder) contentView.getTag();
		}
		Places place = places.get(position);
		// A null entry is skipped, so a recycled row keeps the previous place's text, colours and
		// icon state.
		if (place != null) {
			if(TextUtils.isEmpty(place.getName())) {
				// An empty or null name shows the unknown-message string instead of blank text.
				holder.titleText.setText(context.getResources().getString(R.string.unknown_message));
			} else {
				holder.titleText.setText(place.getName());
			}
			holder.valueText.setText(place.getVicinity());
			if (place.isChecked()) {
				holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
				holder.valueText.setTextColor(context.getResources().getColor(R.color.white));
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setTextColor(context.getResources().getColor(R.color.green));
				holder.valueText.setTextColor(context.getResources().getColor(R.color.light_gray));
				holder.iconView.setVisibility(View.INVISIBLE);
			}
		} 
		return contentView;
	}
}
