package com.seltavio.daboo.landing.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

/**
 * One row of a settings or detail list: an optional icon (imgResource), the left text, the right
 * text (rightText, rightHint, rightGravity) and an optional arrow (rightArrowImage), with a line
 * above (topLine) and below (bottomLine) when asked for.
 */
public class MsgItems extends LinearLayout {
	private TextView leftView;
	private TextView rightView;
	private boolean topLine;
	private boolean bottomLine;
	private Paint linePaint = new Paint();

	public MsgItems(Context context) {
		this(context, null);
	}

	public MsgItems(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(padding * 4);
		setPadding(padding, 0, padding, 0);
		setWillNotDraw(false);
		linePaint.setColor(0xFFDDDDDD);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MsgItems);
		Drawable icon = a.getDrawable(R.styleable.MsgItems_imgResource);
		if (icon != null) {
			ImageView iconView = new ImageView(context);
			iconView.setImageDrawable(icon);
			iconView.setPadding(0, 0, padding, 0);
			addView(iconView);
		}
		leftView = new TextView(context);
		leftView.setTextSize(16);
		leftView.setTextColor(0xFF333333);
		leftView.setText(a.getString(R.styleable.MsgItems_leftText));
		addView(leftView);
		rightView = new TextView(context);
		rightView.setTextSize(14);
		rightView.setTextColor(0xFF999999);
		rightView.setPadding(padding, 0, 0, 0);
		rightView.setGravity(a.getInt(R.styleable.MsgItems_rightGravity, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		rightView.setText(a.getString(R.styleable.MsgItems_rightText));
		rightView.setHint(a.getString(R.styleable.MsgItems_rightHint));
		addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		Drawable arrow = a.getDrawable(R.styleable.MsgItems_rightArrowImage);
		if (arrow != null) {
			ImageView arrowView = new ImageView(context);
			arrowView.setImageDrawable(arrow);
			arrowView.setPadding(padding / 2, 0, 0, 0);
			addView(arrowView);
		}
		topLine = a.getBoolean(R.styleable.MsgItems_topLine, false);
		bottomLine = a.getBoolean(R.styleable.MsgItems_bottomLine, false);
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

	public String getRightText() {
		return rightView.getText().toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (topLine) {
			canvas.drawLine(0, 0, getWidth(), 0, linePaint);
		}
		if (bottomLine) {
			canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, linePaint);
		}
	}
}
