/*
 * Stand-in for the xUtils request failure (com.lidroid.xutils.exception.HttpException): a
 * connection error or an HTTP status of 300 or more.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
