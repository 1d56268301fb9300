/*
 * The icon comes from the attributes (only a BitmapDrawable is used) or setIcon, and the text from
 * the attributes. onMeasure places a square icon rect centred above the text line. onDraw draws
 * the icon, then, when the alpha is above 0, a square of the tab colour masked to the icon's shape
 * on an offscreen layer. The text is drawn twice at the same spot, grey at 255-alpha and in the
 * tab colour at alpha, so the two cross-fade.
 */
package com.seltavio.daboo.landing.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.seltavio.daboo.landing.R;

/**
 * A bottom tab: an icon over a text (R.styleable.ChangeColorIconView: icon, text).
 * setIconAlpha(0..1) fades both from their own colours to the tab colour, so a pager swipe can
 * move the highlight from one tab to the next.
 */
public class ChangeColorIconWithTextView extends View {
	private Bitmap iconBitmap;
	/**
	 * The highlight colour; no setter changes it.
	 */
	private int color = 0xFF45C01A;
	private String text = "";
	private float iconAlpha = 0f;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect iconRect = new Rect();
	private Rect textBounds = new Rect();
	private Bitmap layer;

	public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconView);
		Drawable icon = a.getDrawable(R.styleable.ChangeColorIconView_icon);
		// Any other drawable type leaves iconBitmap null, and only the text is drawn.
		if (icon instanceof BitmapDrawable) {
			iconBitmap = ((BitmapDrawable) icon).getBitmap();
		}
		if (a.getString(R.styleable.ChangeColorIconView_text) != null) {
			text = a.getString(R.styleable.ChangeColorIconView_text);
		}
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		a.recycle();
		// Text bounds are measured once here; the text has no setter, so they stay valid.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
	}

	public void setIcon(int resId) {
		iconBitmap = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}

	public void setIconAlpha(float alpha) {
		iconAlpha = alpha;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a 100x120 view with no padding and text 16 high gives size min(100, 104) = 100,
		// left 0 and top (120-16-100)/2 = 2.
		int size = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
				getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - textBounds.height());
		size = Math.max(size, 0);
		int left = (getMeasuredWidth() - size) / 2;
		int top = (getMeasuredHeight() - textBounds.height() - size) / 2;
		iconRect.set(left, top, left + size, top + size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rounding up means any alpha above 0 draws some colour: 0.5 gives 128.
		int alpha = (int) Math.ceil(255 * iconAlpha);
		if (iconBitmap != null) {
			canvas.drawBitmap(iconBitmap, null, iconRect, null);
			if (alpha > 0 && getWidth() > 0 && getHeight() > 0) {
				// The colour layer keeps the icon's shape: a coloured square masked by the icon.
				if (layer == null || layer.getWidth() != getWidth() || layer.getHeight() != getHeight()) {
					// The layer is reallocated only when the view size changes and is otherwise
					// reused.
					layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
				}
				// Clearing is needed because the reused layer still holds the previous frame.
				layer.eraseColor(Color.TRANSPARENT);
				Canvas layerCanvas = new Canvas(layer);
				layerPaint.setXfermode(null);
				layerPaint.setColor(color);
				layerPaint.setAlpha(alpha);
				layerCanvas.drawRect(iconRect, layerPaint);
				// DST_IN keeps the coloured square only where the icon is opaque.
				layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				layerPaint.setAlpha(255);
				layerCanvas.drawBitmap(iconBitmap, null, iconRect, layerPaint);
				canvas.drawBitmap(layer, 0, 0, null);
			}
		}
		float x = (getWidth() - textBounds.width()) / 2f;
		// The text baseline sits one text height below the icon.
		float y = iconRect.bottom + textBounds.height();
		textPaint.setColor(0xFF555555);
		textPaint.setAlpha(255 - alpha);
		canvas.drawText(text, x, y, textPaint);
		textPaint.setColor(color);
		textPaint.setAlpha(alpha);
		canvas.drawText(text, x, y, textPaint);
	}
}
