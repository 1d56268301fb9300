/*
 * Shrinks an image file for upload in three steps. compressImage first downsamples by a
 * whole-number factor aimed at about 800 pixels wide or 1280 tall. compressAndSave then lowers
 * JPEG quality in steps of 10 until the encoding is at most 200 KB. saveToTempFile finally writes
 * the result at quality 30 under a fixed temp directory with a random name. The path is returned,
 * or "" when the directory or the write fails.
 */
package com.seltavio.daboo.landing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ImageCompressUtils {

	/**
	 * The bitmap is recycled on every path, so callers must not use it afterwards. A null bitmap
	 * makes compress throw inside the try, which returns "".
	 */
	public static String saveToTempFile(Bitmap bitmap){
		String path;
		if(!ensureDirectory("/sdcard/loadingTemp/")){
			if(bitmap != null && !bitmap.isRecycled()){
				bitmap.recycle();
			}
			path = "";
		} else {
			path = "/sdcard/loadingTemp/" + UUID.randomUUID() + ".jpg";
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(path);
				// The quality is always 30 here, whatever quality the bitmap was decoded from.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
			} catch (Exception e) {
				path = "";
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
					if(bitmap != null && !bitmap.isRecycled()){
						bitmap.recycle();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return path;
	}
	
	/**
	 * mkdir creates only the last path element, so the parent must already exist. An existing file
	 * of that name also counts as success.
	 */
	public static boolean ensureDirectory(String dirPath){
		File dir = new File(dirPath);
		return !dir.exists() ? dir.mkdir() : true;
	}
	public static String buildImageUrl(String imgName){
		return "http://images.example/"+imgName+"@!do800";
	}
	private static String compressAndSave(Bitmap bitmap) {
		/*
		 * 压缩大小
		 */
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer division truncates: 204,800 bytes gives 200 and stops the loop, while 205,824
		// gives 201 and continues. The first pass re-encodes at 100, then tries 90, 80 and so on.
		while (baos.toByteArray().length / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}

		// The shrunken JPEG bytes are decoded back into a bitmap, which saveToTempFile encodes
		// again at quality 30.
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return saveToTempFile(bitmap);		
	}
	
	public static String compressImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 只读取图片尺寸大小，并不加载
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		options.inJustDecodeBounds = false;
		// 缩放比,表示缩小到原来的1/be,即inSampleSize=4表示缩小为原来的1/4
		int be = 1;
		// The larger side picks the limit. Example: 3000x2000 is landscape, so be =
		// (int)(3000/800) = 3. 1080x1920 is portrait, so be = (int)(1920/1280) = 1.
		if (options.outWidth >= options.outHeight && options.outWidth > 800f) {// 缩放比,用高或者宽其中较大的一个数据进行计算
			be = (int) (options.outWidth / 800f);
		} else if (options.outWidth < options.outHeight
				&& options.outHeight > 1280f) {
			be = (int) (options.outHeight / 1280f);
		}
		// If the bounds decode failed, the sizes are not positive, no branch runs, and be stays at
		// 1.
		be = be > 0 ? be : 1;
		options.inSampleSize = be;

		Log.i("compressImage", "尺寸压缩");

		bitmap = BitmapFactory.decodeFile(path, options);
		return compressAndSave(bitmap);
	}

}
