package com.seltavio.daboo.landing.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

	/**
	 * The file fileName in the folder dir (relative to external storage), the folder made if
	 * missing. The file itself is not created.
	 */
	public static File createFile(String fileName, String dir) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		return new File(folder, fileName);
	}

	/**
	 * The file path behind a picked image: a file Uri's path, or the media store's DATA column of
	 * a content Uri (null when it has none).
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
