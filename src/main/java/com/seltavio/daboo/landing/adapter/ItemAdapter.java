/*
 * Lists ItemEntity names in recycled rows and stores each item's id as the tag of its name view,
 * next to the name text. The holders themselves are kept in each row view's tag.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ItemEntity;

import java.util.List;

public class ItemAdapter extends BaseAdapter {

	private Context context;
	private List<ItemEntity> items;
	private LayoutInflater inflater;

	public ItemAdapter(Context context, List<ItemEntity> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (contentView == null) {
			holder = new ItemViewHolder(this);
			contentView = inflater.inflate(R.layout.item_item_info, null);
			holder.nameView = (TextView) contentView.findViewById(R.id.item_info_name);
			contentView.setTag(holder);
		} else {
			holder = (ItemViewHolder) contentView.getTag();
		}
		if (holder != null) {
			ItemEntity item = items.get(position);
			holder.nameView.setText(item.getItemName());
			// The id goes on the name view's tag, not the row's tag. The row tag already holds the
			// ItemViewHolder, and overwriting it would break the cast in the recycling branch.
			holder.nameView.setTag(item.getItemId());
		}
		
		return contentView;
	}

}
