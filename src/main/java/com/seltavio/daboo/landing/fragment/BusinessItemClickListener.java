/*
 * Opens the business detail screen when a list row is tapped, passing the row's business ID and
 * status name as extras. It reads the fragment's adapter and application through the
 * package-visible owner reference.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.activity.BusinessDetail;
import com.seltavio.daboo.landing.entity.Business;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {

    final BusinessListFragment owner;

    BusinessItemClickListener(BusinessListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), BusinessDetail.class);
        // The item at the tapped position is cast to a list entry, and a null item starts nothing;
        // the source page is recorded before the detail screen opens.
        Business.BusinessList obj = (Business.BusinessList) owner.adapter.getItem(position);
        //选中的项目
        if (obj != null) {
            owner.application.setFromPage("BusinessFragment");
            intent.putExtra("BusinessID", obj.getBusinessID());
            intent.putExtra("status", obj.getStatusName());
            owner.startActivity(intent);
        }
    }
}
