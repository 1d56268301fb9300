/*
 * Makes the salesman list single-choice: a tap checks only the entry at that position, unchecks
 * every other entry, stores its employee ID in the fragment's selectedEmpId and redraws the list.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.entity.Salesman;

class SalesmanItemClickListener implements AdapterView.OnItemClickListener {
	final SalesmanListFragment owner;
	SalesmanItemClickListener(SalesmanListFragment salesmanListFragment) {
		owner = salesmanListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < owner.salesmen.size(); i++) {
			Salesman s = owner.salesmen.get(i);
			if(i == position){ // 选中的项
				s.setChecked(true);
				owner.selectedEmpId = s.getEmpID();
			}else{
				s.setChecked(false);
			}
		}
		owner.salesmanAdapter.notifyDataSetChanged();
	}
}
