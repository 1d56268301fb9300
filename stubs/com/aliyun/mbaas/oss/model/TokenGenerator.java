/*
 * Stand-in for the Aliyun mbaas OSS request signer (com.aliyun.mbaas.oss.model.TokenGenerator),
 * implemented by the app.
 */
package com.aliyun.mbaas.oss.model;

public abstract class TokenGenerator {
	public abstract String generateToken(String verb, String contentMd5, String contentType,
			String date, String ossHeaders, String resource);
}
