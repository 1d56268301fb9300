/*
 * Stand-in for an Aliyun mbaas OSS object (com.aliyun.mbaas.oss.storage.OSSFile), stored with the
 * replacement image server: uploadInBackground sends the file's bytes as an HTTP PUT to
 * http://images.example/<key> on a background thread (Content-MD5 when the check is on,
 * Authorization from the client's token generator when one is set) and answers on the main
 * thread: onProgress and onSuccess(key), or onFailure when the file can't be read or the PUT
 * fails.
 */
package com.aliyun.mbaas.oss.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.model.TokenGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OSSFile {
	private static final String SERVER = "http://images.example/";

	private final String bucket;
	private final String key;
	private String path;
	private boolean checkMd5;

	public OSSFile(String bucket, String key) {
		this.bucket = bucket;
		this.key = key;
	}

	/**
	 * This stub ignores the type argument and always sends application/octet-stream, while the
	 * Aliyun client sends the content type it is given.
	 */
	public void setUploadFilePath(String path, String type) {
		this.path = path;
	}

	public void enableUploadCheckMd5sum() {
		checkMd5 = true;
	}

	public void uploadInBackground(final SaveCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				OSSException error = null;
				int size = 0;
				try {
					byte[] bytes = read(new File(path));
					size = bytes.length;
					String contentType = "application/octet-stream";
					String md5 = checkMd5 ? Base64.encodeToString(MessageDigest.getInstance("MD5").digest(bytes), Base64.NO_WRAP) : "";
					SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
					format.setTimeZone(TimeZone.getTimeZone("GMT"));
					String date = format.format(new Date());
					HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + key).openConnection();
					conn.setRequestMethod("PUT");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", contentType);
					conn.setRequestProperty("Date", date);
					if (checkMd5)
						conn.setRequestProperty("Content-MD5", md5);
					TokenGenerator generator = OSSClient.getTokenGenerator();
					if (generator != null)
						conn.setRequestProperty("Authorization",
								generator.generateToken("PUT", md5, contentType, date, "", "/" + bucket + "/" + key));
					OutputStream out = conn.getOutputStream();
					out.write(bytes);
					out.close();
					int code = conn.getResponseCode();
					conn.disconnect();
					if (code >= 300)
						error = new OSSException("upload answered " + code, null);
				} catch (Exception e) {
					error = new OSSException(String.valueOf(e.getMessage()), e);
				}
				final OSSException failure = error;
				final int total = size;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (failure != null) {
							callback.onFailure(failure);
						} else {
							// This stub reports progress only once, at the end and with the full
							// size, while the Aliyun client reports it as the upload proceeds.
							callback.onProgress(total, total);
							callback.onSuccess(key);
						}
					}
				});
			}
		}).start();
	}

	private static byte[] read(File file) throws java.io.IOException {
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int done = 0;
			for (int n; done < bytes.length && (n = in.read(bytes, done, bytes.length - done)) != -1;)
				done += n;
		} finally {
			in.close();
		}
		return bytes;
	}
}
