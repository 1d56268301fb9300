/*
 * Filters BusinessAdapter's rows by business name. performFiltering builds a case-insensitive list
 * of matches from a snapshot of the adapter's items. publishResults installs that list as the
 * adapter's items and tells the adapter's callback whether anything matched. Under the Filter
 * contract the first method runs on a worker thread and the second on the UI thread.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.Filter;

import com.seltavio.daboo.landing.entity.Business;
import com.seltavio.daboo.landing.entity.Business.BusinessList;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家搜索过滤器
 * 
 */
class BusinessFilter extends Filter {

	BusinessFilter(BusinessAdapter boss) {
		this.owner = boss;
	}

	final BusinessAdapter owner;

	@Override
	protected FilterResults performFiltering(CharSequence searchTerm) {
		FilterResults results = new FilterResults();

		// Keep a copy of the unfiltered items on first use
		if (owner.allItems == null) {
			owner.allItems = new ArrayList<Business.BusinessList>(owner.items);
		}

		// No prefix is sent to filter by so we're going to send back the
		// original array
		if (searchTerm == null || searchTerm.length() == 0) {
			results.values = owner.allItems;
			results.count = owner.allItems.size();
		} else {
			// Both sides are lower-cased, so "cafe" matches the name "Blue Cafe". Entries or names
			// that are null never match.
			searchTerm = searchTerm.toString().toLowerCase();

			ArrayList<BusinessList> filterList = (ArrayList<BusinessList>) owner.allItems;
			final int count = filterList.size();

			final ArrayList<BusinessList> newValues = new ArrayList<BusinessList>(count);
			BusinessList filterableString;

			for (int i = 0; i < count; i++) {
				filterableString = filterList.get(i);
				if (filterableString != null && filterableString.getBusinessName() != null) {
					if (filterableString.getBusinessName().toLowerCase().contains((String) searchTerm)) {
						newValues.add(filterableString);
					}
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {

		// noinspection unchecked
		owner.items = (List<BusinessList>) results.values;

		// With matches, the list refreshes and onShow runs. With none, the list is not refreshed
		// and onToggle(true) runs instead, so the adapter must have been given a callback.
		if (results.count > 0) {
			owner.notifyDataSetChanged();
			owner.callback.onShow();
		} else {
			owner.callback.onToggle(true);
		}
	}
}
