/*
 * Handles a tap on one option in BusinessListFragment's filter popups. The options fall into three
 * groups: sort order, owner scope and state. Each group has its own tab text and arrow, and the
 * tapped option's text is copied onto that group's tab. Only when the option's tag differs from
 * the tab's current tag is the new value stored in queryCondition and a pull refresh started with
 * a 500 ms argument. Each of the three groups dismisses the popup.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

class FilterClickListener implements OnClickListener {

	/**
	 * The same view is also the click target, so its text and tag are the option's label and query
	 * value.
	 */
	private TextView textView;

	final BusinessListFragment filterFragment;

	public FilterClickListener(BusinessListFragment fragment, View view) {
		this.filterFragment = fragment;
		this.textView = (TextView) view;
	}

	public void onClick(View view) {
		// The list is shown before the switch, even for ids outside the three groups.
		this.filterFragment.listContainer.setVisibility(View.VISIBLE);
		switch (view.getId()) {
		case R.id.order_by_update_date:
		case R.id.order_by_distance:
			// The arrow is set back to the list_tab_arrow drawable whenever an option is picked.
			this.filterFragment.orderTabArrow.setImageDrawable(this.filterFragment.getActivity().getResources()
					.getDrawable(R.drawable.list_tab_arrow));
			this.filterFragment.orderTabText.setText(this.textView.getText());
			// Comparing tags skips the reload when the same option is picked again; the tab's tag
			// must be non-null before the first tap.
			if (!this.filterFragment.orderTabText.getTag().equals(this.textView.getTag())) {
				this.filterFragment.orderTabText.setTag(this.textView.getTag());
				// The option's tag string is the value sent to the query.
				this.filterFragment.queryCondition.setOrderType((String) this.textView.getTag());
				this.filterFragment.listContainer.doPullRefreshing(true, 500L);
			}
			this.filterFragment.dismissPopup();
			break;
		case R.id.filter_all:
		case R.id.filter_my_business:
		case R.id.filter_related_business:
			this.filterFragment.ownerTabArrow.setImageDrawable(this.filterFragment.getActivity().getResources()
					.getDrawable(R.drawable.list_tab_arrow));
			this.filterFragment.ownerTabText.setText(this.textView.getText());
			if (!this.filterFragment.ownerTabText.getTag().equals(this.textView.getTag())) {
				this.filterFragment.ownerTabText.setTag(this.textView.getTag());
				this.filterFragment.queryCondition.setSelfAll((String) this.textView.getTag());
				this.filterFragment.listContainer.doPullRefreshing(true, 500L);
			}
			this.filterFragment.dismissPopup();
			break;
		case R.id.filter_state_all:
		case R.id.filter_has_open_wifi:
		case R.id.filter_no_open_wifi:
		case R.id.filter_removed:
			this.filterFragment.stateTabArrow.setImageDrawable(this.filterFragment.getActivity().getResources()
					.getDrawable(R.drawable.list_tab_arrow));
			this.filterFragment.stateTabText.setText(this.textView.getText());
			if (!this.filterFragment.stateTabText.getTag().equals(this.textView.getTag())) {
				this.filterFragment.stateTabText.setTag(this.textView.getTag());
				this.filterFragment.queryCondition.setState((String) this.textView.getTag());
				// The state tag "exception" sets IsException to "1", and every other state sets
				// "0"; for example, picking the removed filter clears the exception flag.
				if (!this.textView.getTag().equals("exception")) {
					this.filterFragment.queryCondition.setIsException("0");
				} else {
					this.filterFragment.queryCondition.setIsException("1");
				}
				this.filterFragment.listContainer.doPullRefreshing(true, 500L);
			}
			this.filterFragment.dismissPopup();
		default:
			break;
		}
	}
}
