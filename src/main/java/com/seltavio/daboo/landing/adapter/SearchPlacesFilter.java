/*
 * Filter for SearchPlacesAdapter. It returns the adapter's current list and its size, then on the
 * UI thread puts the list back. With results, it refreshes the list and calls onShow; with zero
 * results, it calls onToggle with true.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.Filter;

import com.seltavio.daboo.landing.entity.Places;

import java.util.List;

class SearchPlacesFilter extends Filter {

	final SearchPlacesAdapter adapter;

	SearchPlacesFilter(SearchPlacesAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		results.values = this.adapter.places;
		results.count = this.adapter.places.size();
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults result) {
		adapter.places = (List<Places>) result.values;
		if(result.count > 0) {
			adapter.notifyDataSetChanged();
			adapter.callback.onShow();
		} else {
			adapter.callback.onToggle(true);
		}
	}

}
