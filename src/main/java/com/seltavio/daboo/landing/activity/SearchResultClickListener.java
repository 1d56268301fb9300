/*
 * Opens the map screen for a tapped search result, passing the chosen place under the "data"
 * extra, then finishes the search screen so it is not left on the back stack.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.entity.Places;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	
	final SearchActivity owner;
	SearchResultClickListener(SearchActivity owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Places place = owner.places.get(position);
		Intent intent = new Intent(owner.context, BaiduMapActivity.class);
		intent.putExtra("data", place);
		owner.startActivity(intent);
		owner.finish();
	}

}
