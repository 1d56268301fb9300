/*
 * Toggles the checked state of the tapped business in BusinessTransferFragment and keeps that
 * fragment's selection count, count label, select-all flag and icon in step with it.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.BusinessEntityViewHolder;
import com.seltavio.daboo.landing.entity.BusinessEntity;

class BusinessTransferItemClickListener implements AdapterView.OnItemClickListener{
	final BusinessTransferFragment owner;
		BusinessTransferItemClickListener(BusinessTransferFragment businessTransferFragment) {
		owner = businessTransferFragment;
	}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BusinessEntityViewHolder viewHolder = (BusinessEntityViewHolder)view.getTag();
			BusinessEntity businessEntity = owner.businesses.get(position);
			if(businessEntity.isChecked()){
				businessEntity.setChecked(false);
				// The count moves with each toggle and is floored at 0 below, after the adapter
				// refresh.
				owner.selectedCount--;
			}else{
				businessEntity.setChecked(true);
				owner.selectedCount++;
			}
			owner.businesses.set(position, businessEntity);
			owner.adapter.notifyDataSetChanged();
			if(owner.selectedCount < 0){
				owner.selectedCount = 0;
			}
			owner.selectedCountText.setText("已选择"+owner.selectedCount+"个商户");
			// Select-all holds only when the count equals the list size; for example, 3 of 3 sets
			// the selected icon while 2 of 3 clears it. This relies on selectedCount matching the
			// checked flags.
			if(owner.selectedCount == owner.businesses.size()){
				owner.allSelected = true;
				owner.selectAllIcon.setImageResource(R.drawable.ico_item_select);
			}else{
				owner.selectAllIcon.setImageResource(R.drawable.ico_item_unselect);
				owner.allSelected = false;
			}
		}
}
