/*
 * Stand-in for the Aliyun mbaas OSS helpers (com.aliyun.mbaas.oss.util.OSSToolKit).
 */
package com.aliyun.mbaas.oss.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSToolKit {
	/** HMAC-SHA1 of content under key, in base64. */
	public static String getHmacSha1Signature(String content, String key) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
		return Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
