package com.seltavio.daboo.landing.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltavio.daboo.landing.utils.DensityUtils;

/**
 * A vertical LinearLayout holding a header and the refreshable view. Pulling down at the top opens
 * the header and, released far enough, refreshes; pulling up at the end (pull load) or scrolling
 * to the end (scroll load, in the subclass) loads more. The footer lives inside the refreshable
 * view and shows the load state: loading, more, no more data, no data. Pull down is on and pull
 * up off until the setters change them.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final int STATE_NONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	T refreshableView;
	private LinearLayout headerView;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	private FrameLayout footerView;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerText;

	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData;
	private boolean noData;
	private boolean loading;
	private int headerState;

	private int touchSlop;
	private int refreshHeight;
	private float downY;
	private boolean dragging;
	private boolean pullingDown;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshHeight = DensityUtils.dpToPx(getResources(), 60);
		pullRefreshEnabled = true;
		hasMoreData = true;

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		headerView.addView(headerProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(refreshHeight / 6, 0, 0, 0);
		headerHint = new TextView(context);
		headerTime = new TextView(context);
		headerTime.setTextSize(12);
		headerTime.setVisibility(GONE);
		texts.addView(headerHint);
		texts.addView(headerTime);
		headerView.addView(texts);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setMinimumHeight(refreshHeight * 3 / 4);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerText.setPadding(refreshHeight / 6, 0, 0, 0);
		footerContent.addView(footerProgress);
		footerContent.addView(footerText);
		footerView = new FrameLayout(context);
		footerView.addView(footerContent);

		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		updateFooter();
	}

	/** Builds the view that scrolls; the subclass puts getFooterView() at its end. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the view is scrolled to its top, so a pull down opens the header. */
	protected abstract boolean isReadyForPullDown();

	/** Whether the view is scrolled to its end, so more rows can be loaded. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	protected View getFooterView() {
		return footerView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
		updateFooter();
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
		updateFooter();
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	public void setLastUpdatedLabel(String label) {
		headerTime.setText(TextUtils.isEmpty(label) ? "" : "最后更新：" + label);
		headerTime.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
	}

	/**
	 * Opens the header and calls onPullDownToRefresh after delayMillis, as a pull would; this works
	 * also while pulling by hand is disabled. The header opens at once, smoothScroll or not.
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		setHeaderState(STATE_NONE, 0);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		updateFooter();
	}

	/**
	 * Sets the footer: while hasMoreData is false no more loading starts and the footer says
	 * "no data" (noData) or "no more data".
	 */
	void setLoadState(boolean hasMoreData, boolean noData) {
		this.hasMoreData = hasMoreData;
		this.noData = noData;
		updateFooter();
	}

	/** Asks the listener for more rows, unless a load runs or nothing more is there. */
	void startLoading() {
		if (loading || !hasMoreData) {
			return;
		}
		loading = true;
		updateFooter();
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void startRefreshing() {
		setHeaderState(STATE_REFRESHING, refreshHeight);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void setHeaderState(int state, int height) {
		headerState = state;
		headerView.getLayoutParams().height = height;
		headerView.requestLayout();
		headerProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
		headerHint.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_RELEASE ? "松开刷新" : "下拉刷新");
	}

	private void updateFooter() {
		footerContent.setVisibility(scrollLoadEnabled || pullLoadEnabled ? VISIBLE : GONE);
		footerProgress.setVisibility(loading ? VISIBLE : GONE);
		footerText.setText(loading ? "正在加载..." : !hasMoreData ? (noData ? "暂无数据" : "没有更多数据了") : "加载更多");
	}

	/** A drag starts past the touch slop, downwards at the top or upwards at the end. */
	private boolean canDrag(float dy) {
		if (headerState == STATE_REFRESHING || loading || Math.abs(dy) < touchSlop) {
			return false;
		}
		pullingDown = dy > 0;
		return pullingDown ? pullRefreshEnabled && isReadyForPullDown() : pullLoadEnabled && isReadyForPullUp();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			dragging = false;
		} else if (action == MotionEvent.ACTION_MOVE && !dragging) {
			dragging = canDrag(event.getY() - downY);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dy = event.getY() - downY;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				dragging = canDrag(dy);
			}
			if (dragging && pullingDown) {
				int height = (int) Math.max(0, dy / 2);
				setHeaderState(height >= refreshHeight ? STATE_RELEASE : STATE_PULL, height);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (pullingDown) {
					if (headerState == STATE_RELEASE) {
						startRefreshing();
					} else {
						setHeaderState(STATE_NONE, 0);
					}
				} else if (-dy >= refreshHeight) {
					startLoading();
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
