/*
 * Stand-in for the zbar scanner's decode handler (com.zbar.lib.decode.CaptureActivityHandler).
 * Once made, it takes the camera frame from the image file named by the system property
 * stub.camera.frame, decodes it with zxing within the activity's crop rectangle (the whole frame
 * when that rectangle is empty or outside it) and hands the text to
 * CaptureActivity.handleScanResult on the main thread. With no frame, or no code in it, nothing
 * is delivered. quitSynchronously() stops it.
 */
package com.zbar.lib.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.seltavio.daboo.landing.activity.CaptureActivity;

public final class CaptureActivityHandler extends Handler {
	private static final int DECODE = 1;

	private final CaptureActivity activity;

	public CaptureActivityHandler(CaptureActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
		sendEmptyMessage(DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what != DECODE)
			return;
		String text = decodeFrame();
		if (text != null)
			activity.handleScanResult(text);
	}

	public void quitSynchronously() {
		removeMessages(DECODE);
	}

	private String decodeFrame() {
		String path = System.getProperty("stub.camera.frame");
		Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
		if (frame == null)
			return null;
		int left = activity.getCropLeft();
		int top = activity.getCropTop();
		int width = activity.getCropWidth();
		int height = activity.getCropHeight();
		if (width <= 0 || height <= 0 || left < 0 || top < 0 || left + width > frame.getWidth()
				|| top + height > frame.getHeight()) {
			left = 0;
			top = 0;
			width = frame.getWidth();
			height = frame.getHeight();
		}
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, left, top, width, height);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}
}
