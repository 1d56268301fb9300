package com.seltavio.daboo.landing.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, vicinity and image views of one SearchPlacesAdapter row, so recycled rows skip
 * the lookups.
 */
class SearchPlacesViewHolder {

	final SearchPlacesAdapter adapter;

	TextView nameView;
	TextView vicinityView;
	ImageView imageView;

	SearchPlacesViewHolder(SearchPlacesAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
