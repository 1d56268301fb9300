/*
 * Stand-in for the zbar scanner's camera manager (com.zbar.lib.camera.CameraManager): opens no
 * camera. Its "camera" sees the image file named by the system property stub.camera.frame (read
 * by CaptureActivityHandler); the resolution is that image's, as a landscape camera gives it
 * (x the frame's height, y its width), or 1280x720 without one.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
	private static CameraManager cameraManager;

	public static void init(Context context) {
		if (cameraManager == null)
			cameraManager = new CameraManager();
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
	}

	public Point getCameraResolution() {
		String path = System.getProperty("stub.camera.frame");
		Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
		if (frame == null)
			return new Point(1280, 720);
		return new Point(frame.getHeight(), frame.getWidth());
	}

	public void closeDriver() {
	}
}
