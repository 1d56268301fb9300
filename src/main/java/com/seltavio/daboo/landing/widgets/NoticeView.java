package com.seltavio.daboo.landing.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred notice over an empty list: nothing to show, or loading failed. The caller sets its
 * visibility.
 */
public class NoticeView extends LinearLayout {
	private TextView noticeText;

	public NoticeView(Context context) {
		this(context, null);
	}

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		noticeText = new TextView(context);
		noticeText.setTextSize(15);
		noticeText.setTextColor(0xFF999999);
		addView(noticeText);
	}

	public void showEmptyNotice() {
		noticeText.setText("暂无数据");
	}

	public void showErrorNotice() {
		noticeText.setText("加载失败，请稍后重试");
	}
}
