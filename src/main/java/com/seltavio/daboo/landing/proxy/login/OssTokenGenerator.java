/*
 * Signs OSS upload requests for BusinessEditFragment with the key pair that configureOss passes
 * in.
 */
package com.seltavio.daboo.landing.proxy.login;

import com.aliyun.mbaas.oss.model.TokenGenerator;
import com.aliyun.mbaas.oss.util.OSSToolKit;

// OSS 请求签名
class OssTokenGenerator extends TokenGenerator {
	final BusinessEditFragment owner;

	private final String accessKey;
	private final String accessId;

	OssTokenGenerator(BusinessEditFragment fragment, String secKey,
			String keyId) {
		this.owner = fragment;
		this.accessKey = secKey;
		this.accessId = keyId;
	}

	@Override
	public String generateToken(String httpMethod, String md5,
			String contentType, String date, String ossHeaders,
			String resource) {
		// String to sign: method, MD5, content type and date each end with a newline, and then the
		// OSS headers and the resource follow with no separator.
		String content = new StringBuilder(String.valueOf(httpMethod))
				.append("\n").append(md5).append("\n").append(contentType)
				.append("\n").append(date).append("\n").append(ossHeaders)
				.append(resource).toString();
		String signature = null;
		try {
			// HMAC-SHA1 of that string keyed with the secret key.
			signature = OSSToolKit.getHmacSha1Signature(content, this.accessKey);

			signature = signature.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Authorization value in the form "OSS id:signature".
		return "OSS " + this.accessId + ":" + signature;
	}
}
