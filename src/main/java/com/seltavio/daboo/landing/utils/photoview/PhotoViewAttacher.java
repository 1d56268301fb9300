/*
 * The shown image is drawn through baseMatrix, which fits the drawable centred in the view,
 * followed by zoomMatrix, which holds the user's pinch and drag. Every touch goes to the scale
 * detector; onScale zooms, and a one-finger move pans. After each change applyMatrix adds a
 * correcting translation to zoomMatrix so the image stays centred or covers the view. A change in
 * the view's size refits the image and drops the zoom.
 */
package com.seltavio.daboo.landing.utils.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom (1x to 3x) and drag of the image in an ImageView. The image is fitted to the view;
 * while it is zoomed the parent (a pager) does not take the drag.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener,
		ScaleGestureDetector.OnScaleGestureListener {
	private static final float MAX_SCALE = 3.0f;

	private final ImageView imageView;
	private final ScaleGestureDetector scaleDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private float lastX;
	private float lastY;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		update();
	}

	/** Fits the current drawable to the view again and drops any zoom. */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		baseMatrix.reset();
		zoomMatrix.reset();
		// With no drawable, zero intrinsic width, or a view not yet laid out (width 0), baseMatrix
		// stays identity; onLayoutChange refits once the size is known.
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && imageView.getWidth() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * Only uniform postScale and postTranslate touch zoomMatrix, so MSCALE_X is the zoom factor
	 * over the fitted size, 1.0 meaning unzoomed.
	 */
	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Keeps the image over the view (centred where it is smaller) and shows it. */
	private void applyMatrix() {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(zoomMatrix);
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			// Example: an image 200 wide from left 50 in a 400 view moves by (400-200)/2-50 = 50
			// to sit centred; one spanning -500 to 300 moves right by 100 so its edge meets the
			// view's.
			zoomMatrix.postTranslate(offset(rect.left, rect.right, imageView.getWidth()),
					offset(rect.top, rect.bottom, imageView.getHeight()));
		}
		// Rebuilt after the correction so the matrix handed to the view includes it.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	private float offset(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The parent may take the gesture only at zoom 1, so swipes between pages still work
			// on an unzoomed image.
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.0f);
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When a finger lifts, tracking moves to another pointer so the next pan step does not
			// jump.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				applyMatrix();
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		}
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		// Clamps the total zoom to 1..3: at scale 2.5 a factor of 1.5 is cut to 1.2, giving
		// exactly 3.0; at scale 1 a factor of 0.8 becomes 1.
		float factor = Math.max(1.0f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
		zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		applyMatrix();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
