/*
 * Stand-in for the xUtils request parameters (com.lidroid.xutils.http.RequestParams): headers,
 * query string and form body that HttpUtils.send puts on the request.
 */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestParams {
	private final List<NameValuePair> headers = new ArrayList<NameValuePair>();
	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public void addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	/** Replaces any header of that name. */
	public void setHeader(String name, String value) {
		for (Iterator<NameValuePair> it = headers.iterator(); it.hasNext();) {
			if (it.next().getName().equalsIgnoreCase(name))
				it.remove();
		}
		addHeader(name, value);
	}

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Values are text only, with no file parts, so no multipart body is sent.
	 */
	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(List<NameValuePair> pairs) {
		bodyParams.addAll(pairs);
	}

	/**
	 * This gives name-value pairs; xUtils gives HeaderItem objects with an overwrite flag.
	 */
	public List<NameValuePair> getHeaders() {
		return headers;
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}
}
