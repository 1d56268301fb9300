/*
 * Decodes an image file scaled down by a power of two so neither side exceeds 1000 pixels. It
 * reads the file twice: once for the dimensions only, then for the pixels. The static fields are
 * app-wide mutable state shared by whatever code reads or writes them.
 */
package com.seltavio.daboo.landing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltavio.daboo.landing.entity.ImgEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {
	public static boolean enabled = true;
	public static int sampleSize = 0;
	public static List<ImgEntity> imageEntities = new ArrayList<ImgEntity>();
	public static List<String> imagePaths = new ArrayList<String>();

	public static Bitmap loadScaledBitmap(String path) throws IOException {
		BufferedInputStream buf = new BufferedInputStream(new FileInputStream(new File(path)));
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		Bitmap bitmap = BitmapFactory.decodeStream(buf, null, options);
		// With inJustDecodeBounds set, the decode returns no bitmap and only fills these sizes.
		int currentWidth = options.outWidth;
		int currentHeight = options.outHeight;
		int sampleSize = 0;		
		// Example: 3000x2000 gives 1500x1000 at shift 1 (still over 1000) and 750x500 at shift 2,
		// so sampleSize becomes 2 and inSampleSize 4. This local sampleSize hides the static field
		// of the same name.
		while((currentWidth >> sampleSize) > 1000 || (currentHeight >> sampleSize) > 1000){
			sampleSize++;
		}
		
		buf.close();		
		// The bounds pass consumed the first stream, so the file is opened again for the real
		// decode.
		BufferedInputStream buffer = new BufferedInputStream(new FileInputStream(new File(path)));
		
		options.inSampleSize = (int)Math.pow(2, sampleSize);
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeStream(buffer, null, options);
		buffer.close();
		return bitmap;		
	}

}
