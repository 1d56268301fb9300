/*
 * Builds a horizontal, vertically centred row of two images, the up arrow first and the icon after
 * it; the arrow starts hidden and setUp toggles it.
 */
package com.seltavio.daboo.landing.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.DensityUtils;

/**
 * The home/up button at the left of the title bar: the up indicator (shown after setUp(true))
 * beside the icon.
 */
public class HomeView extends LinearLayout {
	private ImageView upView;
	private ImageView iconView;

	public HomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		// Horizontal padding of 8dp on both sides, converted to pixels for the screen density.
		int padding = DensityUtils.dpToPx(getResources(), 8);
		setPadding(padding, 0, padding, 0);
		upView = new ImageView(context);
		upView.setImageResource(R.drawable.ic_actionbar_back);
		upView.setVisibility(GONE);
		addView(upView);
		iconView = new ImageView(context);
		addView(iconView);
	}

	public void setIcon(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public void setUp(boolean up) {
		upView.setVisibility(up ? VISIBLE : GONE);
	}

	/**
	 * Replaces the default back arrow drawable; it is shown only while setUp(true) is in effect.
	 */
	public void setUpIndicator(Drawable drawable) {
		upView.setImageDrawable(drawable);
	}
}
