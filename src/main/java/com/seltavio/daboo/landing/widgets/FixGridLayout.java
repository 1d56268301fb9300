/*
 * onMeasure derives one square cell size from the given width and measures every child at exactly
 * that size. onLayout then places the children in row order, using the cellSize stored by
 * onMeasure, so layout depends on measuring first.
 */
package com.seltavio.daboo.landing.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in square cells, a fixed number of columns wide, with the same spacing
 * between columns and rows.
 */
public class FixGridLayout extends ViewGroup {
	private int columns = 1;
	private int spacing = 0;
	private int cellSize;

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColumnsAndSpacing(int columns, int spacing) {
		this.columns = columns;
		this.spacing = spacing;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Example: width 320, no padding, 3 columns, spacing 10 gives (320-20)/3 = 100.
		cellSize = (width - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1)) / columns;
		int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(cellSpec, cellSpec);
		}
		// Rows round up: 7 children in 3 columns make 3 rows, so the height is 3*100 + 2*10 = 320
		// plus padding.
		int rows = (getChildCount() + columns - 1) / columns;
		int height = getPaddingTop() + getPaddingBottom() + rows * cellSize + Math.max(0, rows - 1) * spacing;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child 4 in 3 columns sits in column 1 of row 1: left and top are 110 with the
			// numbers above.
			int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
			int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
			child.layout(left, top, left + cellSize, top + cellSize);
		}
	}
}
