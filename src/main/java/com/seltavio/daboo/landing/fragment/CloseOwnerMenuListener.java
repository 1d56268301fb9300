/*
 * Closes the owner popup from its close button and turns the owner tab's arrow back to the down
 * icon; dismissPopup also hides the indicator.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;

import com.seltavio.daboo.landing.R;

class CloseOwnerMenuListener implements View.OnClickListener {

    final BusinessListFragment owner;

    CloseOwnerMenuListener(BusinessListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissPopup();
        owner.ownerTabArrow.setImageDrawable(owner.getActivity().getResources().getDrawable(R.drawable.ic_arrow_down_normal));
    }
}
