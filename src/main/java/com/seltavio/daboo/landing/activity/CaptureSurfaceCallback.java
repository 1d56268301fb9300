/*
 * Tracks whether the preview surface exists through the activity's cameraReady flag, which is set
 * when the surface is created and cleared when it is destroyed.
 */
package com.seltavio.daboo.landing.activity;

import android.view.SurfaceHolder;

/**
 * 由于使用surfaceview显示预览，因此需要监听surfaceview的状态，这里使用SurfaceHolder.CallBack
 */
class CaptureSurfaceCallback implements SurfaceHolder.Callback {

    final CaptureActivity activity;

    CaptureSurfaceCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!activity.cameraReady) {
            this.activity.cameraReady = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        activity.cameraReady = false;
    }
}
