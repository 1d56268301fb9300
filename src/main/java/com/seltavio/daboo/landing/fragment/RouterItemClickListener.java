/*
 * Handles a tap on a row of the router list. In router mode it queries that router's details by
 * its router id. In shop mode it opens the business detail screen with the row's business id.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.activity.BusinessDetail;
import com.seltavio.daboo.landing.entity.RounterBean;

class RouterItemClickListener implements AdapterView.OnItemClickListener {
	final RouterListFragment fragment;

	RouterItemClickListener(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RounterBean bean = (RounterBean) fragment.adapter.getItem(position);
		// Any listType other than these two ignores the tap.
		if("rounter".equals(fragment.listType)){
			fragment.queryRouterInfo(bean.getRouterId());
		}else if("shop".equals(fragment.listType)){
			fragment.application.setFromPage("RounterFragment");
			Intent intent = new Intent(fragment.getActivity(),
					BusinessDetail.class);
			if (bean != null) {
				intent.putExtra("BusinessID", bean.getBid());
				intent.putExtra("status", "");
				fragment.startActivity(intent);
			}
		}
	}

}
