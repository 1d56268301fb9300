/*
 * Stand-in for the xUtils request class (com.lidroid.xutils.http.client.HttpRequest); the app uses
 * only its HttpMethod names.
 */
package com.lidroid.xutils.http.client;

public final class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}

	private HttpRequest() {
	}
}
