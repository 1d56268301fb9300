/*
 * Signs each OSS request for the SDK. The verb, content MD5, content type, date, canonical OSS
 * headers and resource are joined into a string to sign, which is HMAC-SHA1 signed with the secret
 * from the configuration reply. The result is returned as an authorization value of the form "OSS
 * <accessKeyId>:<signature>".
 */
package com.seltavio.daboo.landing.fragment;

import com.aliyun.mbaas.oss.model.TokenGenerator;
import com.aliyun.mbaas.oss.util.OSSToolKit;

class OssTokenGenerator extends TokenGenerator {

	private final String accessKeySecret;

	final ChargeCashFragment chargeFragment;

	private final String accessKeyId;

	OssTokenGenerator(ChargeCashFragment chargeFragment, String accessKeySecret, String accessKeyId) {
		this.chargeFragment = chargeFragment;
		this.accessKeySecret = accessKeySecret;
		this.accessKeyId = accessKeyId;
	}

	@Override
	public String generateToken(String verb, String contentMd5, String contentType, String date,
			String ossHeaders, String resource) {
		// No newline is inserted between ossHeaders and resource, because the canonical headers
		// string ends with its own newline when headers are present.
		String val = verb + "\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n"
				+ ossHeaders + resource;
		String HmacSHA1Signature = null;
		try {
			HmacSHA1Signature = OSSToolKit.getHmacSha1Signature(val, this.accessKeySecret);
			// Trimming removes any surrounding whitespace from the encoded signature.
			HmacSHA1Signature = HmacSHA1Signature.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "OSS " + this.accessKeyId + ":" + HmacSHA1Signature;
	}
}
