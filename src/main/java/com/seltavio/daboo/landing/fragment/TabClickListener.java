/*
 * Handles taps on entries of RouterListFragment's sort and status popups. Each listener holds one
 * entry's TextView, whose Integer tag is the option id. A tap hides both empty views and shows the
 * list. It copies the entry's text into the matching label. Only when the entry's tag differs from
 * the tag already on that label does it store the new option in the fragment's field and trigger a
 * pull refresh. The popup is dismissed in every handled case.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

class TabClickListener implements View.OnClickListener {
	final RouterListFragment fragment;
	private TextView tabView;

	public TabClickListener(RouterListFragment fragment, View tabBox) {
		this.fragment = fragment;
		tabView = (TextView) tabBox;
	}

	@Override
	public void onClick(View v) {
		// The entry's tag must be an Integer, since it is unboxed here.
		int tabId = (Integer) tabView.getTag();
		fragment.emptyShopView.setVisibility(View.GONE);
		fragment.emptyRouterView.setVisibility(View.GONE);
		fragment.refreshListView.setVisibility(View.VISIBLE);

		switch (v.getId()) {
		case R.id.menu_router_order1:
		case R.id.menu_router_order2:
			fragment.orderArrow.setImageDrawable(fragment.getActivity()
					.getResources().getDrawable(R.drawable.order_normal));
			fragment.orderText.setText(tabView.getText());
			// Example: the label tag is 1 and the entry tagged 2 is tapped, so routerOrderField
			// becomes 2, the adapter stops ordering by id, and the list refreshes. Tapping the
			// entry tagged 1 when the label already holds 1 only closes the popup. The label's tag
			// must be non-null.
			if (!fragment.orderText.getTag().equals(tabView.getTag())) {
				fragment.orderText.setTag(tabView.getTag());
				switch (tabId) {
				case 1:
					fragment.routerOrderField = 1;
					// Router ordering is also passed to the adapter; shop ordering below only sets
					// the field.
					fragment.adapter.setOrderById(true);
					break;
				case 2:
					fragment.routerOrderField = 2;
					fragment.adapter.setOrderById(false);
					break;
				}
				fragment.refreshListView.doPullRefreshing(true, 500L);
			}
			fragment.dismissPopup();
			break;
		case R.id.menu_shop_order1:
		case R.id.menu_shop_order2:
			fragment.orderArrow.setImageDrawable(fragment.getActivity()
					.getResources().getDrawable(R.drawable.order_normal));
			fragment.orderText.setText(tabView.getText());
			if (!fragment.orderText.getTag().equals(tabView.getTag())) {
				fragment.orderText.setTag(tabView.getTag());
				switch (tabId) {
				case 1:
					fragment.shopOrderField = 1;
					break;
				case 2:
					fragment.shopOrderField = 2;
					break;
				}
				fragment.refreshListView.doPullRefreshing(true, 500L);
			}
			fragment.dismissPopup();
			break;
		case R.id.menu_item3:
		case R.id.menu_item4:
		case R.id.menu_item5:
			fragment.statusArrow.setImageDrawable(fragment.getActivity()
					.getResources().getDrawable(R.drawable.order_normal));
			fragment.statusText.setText(tabView.getText());
			if (!fragment.statusText.getTag().equals(tabView.getTag())) {
				fragment.statusText.setTag(tabView.getTag());

				// Only tags 999, 0 and 1 update routerStatus; any other tag changes the label and
				// refreshes with the old status.
				switch (tabId) {
				case 999:
					fragment.routerStatus = 999;
					break;
				case 0:
					fragment.routerStatus = 0;
					break;
				case 1:
					fragment.routerStatus = 1;
					break;
				}
				fragment.refreshListView.doPullRefreshing(true, 500L);
			}
			fragment.dismissPopup();
			break;
		}
	}
}
