/*
 * Stand-in for the xUtils response (com.lidroid.xutils.http.ResponseInfo): the answer's body and
 * HTTP status code.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public final T result;
	public final int statusCode;

	public ResponseInfo(T result, int statusCode) {
		this.result = result;
		this.statusCode = statusCode;
	}
}
