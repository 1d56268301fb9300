/*
 * Shows place search results as name and vicinity rows, and works with SearchPlacesFilter, which
 * reads and replaces the package-visible places list and reports through the ToggleCallback. The
 * list passed to the constructor is shared with the caller, because replacePlaces clears and
 * refills that same list object.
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
import com.seltavio.daboo.landing.entity.Places;

import java.util.List;

public class SearchPlacesAdapter extends BaseAdapter implements Filterable {
	List<Places> places;
	ToggleCallback callback;

	private Context context;
	private LayoutInflater inflater;

	private SearchPlacesFilter filter;

	public SearchPlacesAdapter(Context context, List<Places> places, ToggleCallback callback) {
		this.context = context;
		this.places = places;
		inflater = LayoutInflater.from(this.context);

		this.callback = callback;
	}

	/**
	 * Clears and refills the held list in place, so the caller's list object shows the same
	 * change. A null argument leaves the list empty, and the view is notified in every case.
	 */
	public void replacePlaces(List<Places> newPlaces) {
		if (places != null) {
			places.clear();
		}
		if (newPlaces != null) {
			places.addAll(newPlaces);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return places.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new SearchPlacesFilter(this);
		}
		return filter;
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
		SearchPlacesViewHolder holder = null;
		// Rows are inflated once and then recycled through the holder stored in the view tag.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_search_places, null);
			holder = new SearchPlacesViewHolder(this);

			holder.nameView = (TextView) contentView.findViewById(R.id.checkable_places_name);
			holder.vicinityView = (TextView) contentView.findViewById(R.id.checkable_places_vicinity);
			holder.imageView = (ImageView) contentView.findViewById(R.id.item_search_places_img);
			contentView.setTag(holder);
		} else {
			holder = (SearchPlacesViewHolder) contentView.getTag();
		}
		Places place = places.get(position);
		// A null entry is skipped, so a recycled row keeps the previous place's name and vicinity.
		if (place != null) {
			holder.nameView.setText(place.getName());
			holder.vicinityView.setText(place.getVicinity());
		}

		return contentView;
	}
}
