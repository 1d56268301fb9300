/*
 * Stand-in for the xUtils HTTP client (com.lidroid.xutils.HttpUtils), written from the app's calls.
 * send() performs the request with HttpURLConnection on a background thread and answers the
 * RequestCallBack on the main thread. GET answers are cached per URL for the configured expiry;
 * a cache size of 0 turns the cache off for this client.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	// url -> {answer, time it expires}, shared by every client as each call builds a new one
	private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();
	/**
	 * This is an unbounded pool, so every request starts at once; xUtils queues requests on a
	 * fixed-size pool.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private int connectTimeout = 15000;
	private int readTimeout = 15000;
	private String userAgent;
	private long cacheExpiry = 60000;
	private int cacheSize = 100;

	public void configTimeout(int timeout) {
		connectTimeout = timeout;
	}

	public void configSoTimeout(int timeout) {
		readTimeout = timeout;
	}

	public void configUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void configCurrentHttpCacheExpiry(long expiry) {
		cacheExpiry = expiry;
	}

	public void configHttpCacheSize(int size) {
		cacheSize = size;
	}

	/**
	 * This returns nothing, while xUtils returns an HttpHandler that can cancel the request. Only
	 * onSuccess or onFailure is called, never onStart or onLoading.
	 */
	public void send(final HttpRequest.HttpMethod method, String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final String fullUrl = params == null ? url : withQuery(url, params.getQueryStringParams());
		final boolean cached = method == HttpRequest.HttpMethod.GET && cacheSize > 0;
		final long expiry = cacheExpiry;
		final int connectTimeout = this.connectTimeout, readTimeout = this.readTimeout;
		final String userAgent = this.userAgent;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String result = cached ? fromCache(fullUrl) : null;
				int code = 200;
				HttpException error = null;
				if (result == null) {
					try {
						HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
						conn.setConnectTimeout(connectTimeout);
						conn.setReadTimeout(readTimeout);
						conn.setRequestMethod(method.name());
						// With no agent configured, the connection's default User-Agent goes out;
						// xUtils sends a default of its own.
						if (userAgent != null)
							conn.setRequestProperty("User-Agent", userAgent);
						if (params != null) {
							for (NameValuePair header : params.getHeaders())
								conn.addRequestProperty(header.getName(), header.getValue());
							if (method != HttpRequest.HttpMethod.GET && !params.getBodyParams().isEmpty()) {
								byte[] body = encode(params.getBodyParams()).getBytes("UTF-8");
								conn.setDoOutput(true);
								conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
								OutputStream out = conn.getOutputStream();
								out.write(body);
								out.close();
							}
						}
						code = conn.getResponseCode();
						if (code < 300) {
							result = read(conn.getInputStream());
							if (cached) {
								synchronized (cache) {
									cache.put(fullUrl, new Object[] { result, System.currentTimeMillis() + expiry });
								}
							}
						} else {
							error = new HttpException(code + " " + conn.getResponseMessage(), null);
						}
						conn.disconnect();
					} catch (Exception e) {
						error = new HttpException(String.valueOf(e.getMessage()), e);
					}
				}
				final ResponseInfo<String> info = new ResponseInfo<String>(result, code);
				final HttpException failure = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (failure == null)
							callBack.onSuccess(info);
						else
							callBack.onFailure(failure, failure.getMessage());
					}
				});
			}
		});
	}

	private static String fromCache(String url) {
		synchronized (cache) {
			Object[] entry = cache.get(url);
			return entry != null && (Long) entry[1] > System.currentTimeMillis() ? (String) entry[0] : null;
		}
	}

	private static String withQuery(String url, List<NameValuePair> query) {
		if (query.isEmpty())
			return url;
		return url + (url.contains("?") ? "&" : "?") + encode(query);
	}

	private static String encode(List<NameValuePair> pairs) {
		StringBuilder sb = new StringBuilder();
		try {
			for (NameValuePair pair : pairs) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null)
					sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
