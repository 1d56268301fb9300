/*
 * Filter for SalesmanAdapter. It returns the adapter's current list and its size as results, then
 * on the UI thread assigns that list back to the adapter and calls the toggle callback with true.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.Filter;

import com.seltavio.daboo.landing.entity.Salesman;

import java.util.List;

class SalesmanFilter extends Filter {

	final SalesmanAdapter adapter;
	
	SalesmanFilter(SalesmanAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		results.values = this.adapter.salesmen;
		results.count = this.adapter.salesmen.size();
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults result) {
		adapter.salesmen = (List<Salesman>) result.values;
		adapter.callback.onToggle(true);
	}

}
