/*
 * Backs a filterable list of businesses. Each row shows the name, the address, and either the
 * distance or the creation time. Callers load data with replaceItems or appendItems, and each of
 * these refreshes the list. getFilter hands out one BusinessFilter, created on first use, which
 * swaps the displayed items list and reports its outcome through the ToggleCallback.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.ToggleCallback;
import com.seltavio.daboo.landing.entity.Business;
import com.seltavio.daboo.landing.entity.Business.BusinessList;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表
 * 
 */
public class BusinessAdapter extends BaseAdapter implements Filterable {

	public BusinessAdapter(Context context) {
		super();
		this.context = context;
		// Starts with an empty list with capacity 20, so getCount is 0 until data arrives.
		items = new ArrayList<Business.BusinessList>(20);
	}

	public BusinessAdapter(Context context, ToggleCallback callback) {
		super();
		this.context = context;
		items = new ArrayList<Business.BusinessList>(20);
		this.callback = callback;
	}

	/**
	 * Refills the existing list object rather than swapping the reference. A null argument leaves
	 * the list empty, and the view refreshes either way.
	 */
	public void replaceItems(List<BusinessList> items) {
		if (this.items != null) {
			this.items.clear();
		}
		if (items != null) {
			this.items.addAll(items);
		} else {
			this.items.clear();
		}
		this.notifyDataSetChanged();
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * A null or empty page adds nothing but still triggers a refresh.
	 */
	public void appendItems(List<BusinessList> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Chooses what distanceText shows: true shows the item's distance, and false, the default,
	 * shows its creation time.
	 */
	public void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
	}

	/**
	 * The list that rows are drawn from; BusinessFilter replaces this reference when it publishes
	 * results.
	 */
	List<BusinessList> items;
	/**
	 * The unfiltered snapshot, created by BusinessFilter the first time it filters and null before
	 * that.
	 */
	ArrayList<BusinessList> allItems;

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new BusinessFilter(this);
		}
		return filter;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		BusinessViewHolder bvh;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.single_businesslist, null);
			bvh = new BusinessViewHolder();

			bvh.titleText = (TextView) convertView.findViewById(R.id.title);
			bvh.addressText = (TextView) convertView.findViewById(R.id.address);
			bvh.iconView = (ImageView) convertView.findViewById(R.id.icon);
			bvh.distanceText = (TextView) convertView.findViewById(R.id.distance);
			bvh.createTimeText = (TextView) convertView.findViewById(R.id.creatTime);
			convertView.setTag(bvh);
		} else {
			bvh = (BusinessViewHolder) convertView.getTag();
		}

		BusinessList item = (BusinessList) getItem(position);

		bvh.titleText.setText(item.getBusinessName());
		bvh.addressText.setText(item.getAddress());

		if (showDistance) {
			bvh.distanceText.setText(item.getDistance());
		} else {
			bvh.distanceText.setText(item.getCreateTime());

		}

		return convertView;
	}

	private Context context;
	private BusinessFilter filter;
	private boolean loading = false;
	private boolean showDistance = false;
	private boolean hasMore = true;
	/**
	 * Notified by BusinessFilter: onShow when a search has matches, onToggle(true) when it has
	 * none. The one-argument constructor leaves it null.
	 */
	ToggleCallback callback;
}
