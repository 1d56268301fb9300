/*
 * Wraps another drawable and draws it spinning endlessly about the canvas center, one turn every
 * 2000 ms at constant speed. Each draw samples the rotation at the current animation time and
 * draws the inner drawable centered in the clip bounds under that matrix. It then calls
 * invalidateSelf so the host draws again. The first draw also initializes and starts the
 * animation. setVisible starts run, which only reposts itself 50 ms later, and hiding unschedules
 * it.
 */
package com.seltavio.daboo.landing.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class RotatingDrawable extends Drawable implements Runnable {
	private boolean started;
	private Drawable drawable;
	private Transformation transformation;
	private Animation rotation;

	public RotatingDrawable(Drawable d) {
		this.drawable = d;
		// The inner drawable is sized to its intrinsic width and height; later only its position
		// changes.
		drawable.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		started = false;
		// Both pivots are 0.5 relative to the parent. The parent size comes from initialize, which
		// passes the canvas size, so the pivot is the canvas center.
		rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f);
		rotation.setDuration(2000);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setInterpolator(new LinearInterpolator());
		transformation = new Transformation();
	}
	/**
	 * Example: inner 0,0,40,40 has center 20,20 and outer 0,0,100,100 has center 50,50. The offset
	 * of 30,30 moves inner to 30,30,70,70.
	 */
	private void alignCenter(Rect innerViewRect, Rect outterViewRect) {
        int dx = outterViewRect.centerX() - innerViewRect.centerX();
        int dy = outterViewRect.centerY() - innerViewRect.centerY();
        innerViewRect.offset(dx, dy);
    }


	@Override
	public void draw(Canvas canvas) {
		rotation.getTransformation(AnimationUtils.currentAnimationTimeMillis(),transformation);
		Matrix matrix=transformation.getMatrix();
		int saveCount = canvas.save();
		canvas.concat(matrix);
		// getBounds returns the drawable's own Rect, so alignCenter moves the drawable itself.
		Rect imageBounds =drawable.getBounds();
		Rect canvasBounds = canvas.getClipBounds();
		alignCenter(imageBounds,canvasBounds);
		drawable.draw(canvas);
		canvas.restoreToCount(saveCount);
		// Runs once, after the first frame: the canvas size serves as the parent size that
		// resolves the 0.5 pivots, and timing starts.
		if (!started) {
			rotation.initialize(drawable.getBounds().width(), drawable.getBounds().height(), canvas.getWidth(), canvas.getHeight());
			rotation.startNow();
			started = true;
		}

		// Requesting a redraw every frame keeps the spin going for as long as the host keeps
		// drawing.
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}

	@Override
	public void run() {
		scheduleSelf(this, SystemClock.uptimeMillis() + 50);
	}

	@Override
	public void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		drawable.setColorFilter(cf);
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		boolean changed = super.setVisible(visible, restart);
		if (visible) {
			// The run loop restarts only when visibility actually changed or a restart is
			// requested.
			if (changed || restart) {
				run();
			}
		} else {
			unscheduleSelf(this);
		}
		return changed;
	}

}
