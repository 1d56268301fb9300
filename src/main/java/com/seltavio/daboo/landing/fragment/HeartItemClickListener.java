/*
 * Opens YunDieHeartDetailActivity for the tapped row of a YunDieHeartFragment list and passes the
 * matching RouterHeart as the "heartDetail" extra.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.activity.YunDieHeartDetailActivity;
import com.seltavio.daboo.landing.entity.RouterHeart;

class HeartItemClickListener implements AdapterView.OnItemClickListener {
	final YunDieHeartFragment fragment;
	
	HeartItemClickListener(YunDieHeartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position indexes the fragment's mList directly, so list rows and mList entries
		// must line up one to one.
		RouterHeart h = fragment.mList.get(position);
  		
  		Intent i = new Intent(fragment.getActivity(), YunDieHeartDetailActivity.class);
        i.putExtra("heartDetail", h);
        fragment.startActivity(i);
	}
}
