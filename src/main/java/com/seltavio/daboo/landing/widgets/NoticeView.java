package com.seltavio.daboo.landing.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

/**
 * A centred notice over an empty list: nothing to show, or loading failed. The caller sets its
 * visibility.
 */
public class NoticeView extends LinearLayout {
	private TextView noticeText;

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		noticeText = new TextView(context);
		noticeText.setTextSize(15);
		noticeText.setTextColor(0xFF999999);
		addView(noticeText);
	}

	public void showEmptyNotice() {
		noticeText.setText(R.string.data_null);
	}

	public void showErrorNotice() {
		noticeText.setText(R.string.load_failed);
	}
}
