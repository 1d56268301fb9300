package com.seltavio.daboo.landing.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView. With scroll load on, a scroll that stops (or flings) at the
 * end of the list loads more; the load-state footer is the list's last row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.addFooterView(getFooterView(), null, false);
		listView.setOnScrollListener(this);
		return listView;
	}

	/**
	 * hasMoreData false stops loading more; the footer then says "no data" when count is 0 and the
	 * list shows no rows, else "no more data".
	 */
	public void setHasMoreData(boolean hasMoreData, int count) {
		ListAdapter adapter = refreshableView.getAdapter();
		setLoadState(hasMoreData, !hasMoreData && count <= 0 && (adapter == null || adapter.isEmpty()));
	}

	@Override
	protected boolean isReadyForPullDown() {
		View first = refreshableView.getChildAt(0);
		return first == null || (refreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= refreshableView.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullUp() {
		return refreshableView.getChildCount() == 0 || refreshableView.getLastVisiblePosition() >= refreshableView.getCount() - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_TOUCH_SCROLL && isScrollLoadEnabled() && isReadyForPullUp()) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
