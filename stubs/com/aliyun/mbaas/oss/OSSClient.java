/*
 * Stand-in for the Aliyun mbaas OSS client settings (com.aliyun.mbaas.oss.OSSClient): keeps what
 * it is given; OSSFile signs its upload with the token generator.
 */
package com.aliyun.mbaas.oss;

import android.content.Context;

import com.aliyun.mbaas.oss.model.TokenGenerator;

public class OSSClient {
	private static Context applicationContext;
	private static String hostId;
	private static TokenGenerator tokenGenerator;

	public static void setApplicationContext(Context context) {
		applicationContext = context;
	}

	public static void setOSSHostId(String id) {
		hostId = id;
	}

	public static void setTokenGenerator(TokenGenerator generator) {
		tokenGenerator = generator;
	}

	public static TokenGenerator getTokenGenerator() {
		return tokenGenerator;
	}
}
