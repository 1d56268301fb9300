/*
 * Handles a tap in the place list by marking the tapped place as the only checked one, recording
 * it as the selection and centring the map on its coordinates, all by writing the owning
 * activity's shared fields.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.seltavio.daboo.landing.entity.Places;

class BaiduMapPlaceClickListener implements AdapterView.OnItemClickListener {

	final BaiduMapActivity owner;
	BaiduMapPlaceClickListener(BaiduMapActivity owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.isEditMode = true;
		for (int i = 0; i < owner.places.size(); i ++) {
			if (i == position) {
				owner.places.get(i).setChecked(true);
			} else {
				owner.places.get(i).setChecked(false);
			}
		}
		owner.selectedPlace = owner.places.get(position);

		// This runs after selectedPlace is taken, so removing the first entry does not change
		// which place was chosen.
		if (owner.isLocationPending) {
			owner.places.remove(0);
		}
		owner.placesAdapter.notifyDataSetChanged();
		
		if (owner.selectedPlace.getLocation() != null) {
			// A missing latitude or longitude string becomes "0"; Double.valueOf throws on any
			// other non-numeric text.
			owner.latitude = Double.valueOf(owner.selectedPlace.getLocation()
					.getLatitude() == null ? "0" : owner.selectedPlace
					.getLocation().getLatitude());
			owner.longitude = Double.valueOf(owner.selectedPlace.getLocation()
					.getLongitude() == null ? "0" : owner.selectedPlace
					.getLocation().getLongitude());
			owner.currentLatLng = new LatLng(owner.latitude, owner.longitude);
			owner.moveMapTo(owner.currentLatLng);
		} else {
			owner.latitude = 0.0;
			owner.longitude = 0.0;
		}		
	}

}
