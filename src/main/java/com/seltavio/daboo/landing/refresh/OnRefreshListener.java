package com.seltavio.daboo.landing.refresh;

import android.view.View;

/**
 * Told by a PullToRefreshBase when the user pulls down (or doPullRefreshing runs) and when more
 * rows are wanted (pull up, or a scroll to the end). Each call is ended by the view's
 * onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public interface OnRefreshListener<T extends View> {

	void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}
