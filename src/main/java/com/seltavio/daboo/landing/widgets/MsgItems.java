/*
 * Builds a horizontal row entirely in code from XML attributes: a left label, a right text that
 * fills the remaining width and shows its hint while empty, and an arrow image that is added only
 * when the attribute supplies one. The constructor creates both text views, and the setters and
 * getRightText act on them afterwards.
 */
package com.seltavio.daboo.landing.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.DensityUtils;

/**
 * One row of a settings or detail list: the left text (leftText), the right text the code sets
 * (rightHint while it is empty) and an optional arrow (rightArrowImage).
 */
public class MsgItems extends LinearLayout {
	private TextView leftView;
	private TextView rightView;

	public MsgItems(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One 12 dp unit in pixels sizes the whole row: the side padding, the gap before the right
		// text, half a unit before the arrow, and a minimum height of four units (48 dp).
		int padding = DensityUtils.dpToPx(getResources(), 12);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(padding * 4);
		setPadding(padding, 0, padding, 0);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MsgItems);
		leftView = new TextView(context);
		leftView.setTextSize(16);
		leftView.setTextColor(0xFF333333);
		leftView.setText(a.getString(R.styleable.MsgItems_leftText));
		addView(leftView);
		rightView = new TextView(context);
		rightView.setTextSize(14);
		rightView.setTextColor(0xFF999999);
		rightView.setPadding(padding, 0, 0, 0);
		rightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightView.setHint(a.getString(R.styleable.MsgItems_rightHint));
		// Width 0 with weight 1 gives the right text all the width the label and arrow leave, so
		// its right gravity puts the text against the arrow or the padding.
		addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		Drawable arrow = a.getDrawable(R.styleable.MsgItems_rightArrowImage);
		if (arrow != null) {
			ImageView arrowView = new ImageView(context);
			arrowView.setImageDrawable(arrow);
			arrowView.setPadding(padding / 2, 0, 0, 0);
			addView(arrowView);
		}
		a.recycle();
	}

	public void setLeftText(String text) {
		leftView.setText(text);
	}

	public void setRightText(String text) {
		rightView.setText(text);
	}

	public void setRightText(int resId) {
		rightView.setText(resId);
	}

	public void setRightTextColor(int color) {
		rightView.setTextColor(color);
	}

	/**
	 * Returns the text that was set, not the hint, so a row still showing its hint gives an empty
	 * string.
	 */
	public String getRightText() {
		return rightView.getText().toString();
	}
}
