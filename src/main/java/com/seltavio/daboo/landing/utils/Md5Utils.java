/*
 * Computes MD5 digests and turns bytes into uppercase hex, two characters per byte. A null array
 * gives "".
 */
package com.seltavio.daboo.landing.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String toHexString(byte[] input) {
		if (input != null) {
			StringBuffer hexBuffer = new StringBuffer(input.length * 2);

			for (int i = 0; i < input.length; ++i) {
				appendHexByte(hexBuffer, input[i]);
			}
			return hexBuffer.toString();
		}
		return "";
	}

	private static MessageDigest createMd5Digest() {
		return getMessageDigest("MD5");
	}

	/**
	 * A missing algorithm is rethrown unchecked, so callers of md5Digest need no try block.
	 */
	private static MessageDigest getMessageDigest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		}

		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	/**
	 * Example: b = (byte)0xA5 = -91. Here b >> 4 sign-extends to 0xFFFFFFFA, and the & 0xF mask
	 * leaves 10, giving 'A'. The low nibble b & 0xF is 5, so the result is "A5".
	 */
	private static void appendHexByte(StringBuffer hexBuffer, byte b) {
		final String hexdigits = "0123456789ABCDEF";
		hexBuffer.append(hexdigits.charAt((b >> 4) & 0xF)).append(
				hexdigits.charAt((b & 0xF)));
	}

	public static byte[] md5Digest(byte[] input) {
		return createMd5Digest().digest(input);
	}
}
