/*
 * Stand-in for the Aliyun mbaas OSS client settings (com.aliyun.mbaas.oss.OSSClient): keeps the
 * token generator, with which OSSFile signs its upload; the other settings are taken and unused.
 */
package com.aliyun.mbaas.oss;

import android.content.Context;

import com.aliyun.mbaas.oss.model.TokenGenerator;

public class OSSClient {
	private static TokenGenerator tokenGenerator;

	public static void setApplicationContext(Context context) {
	}

	public static void setOSSHostId(String id) {
	}

	public static void setTokenGenerator(TokenGenerator generator) {
		tokenGenerator = generator;
	}

	public static TokenGenerator getTokenGenerator() {
		return tokenGenerator;
	}
}
