/*
 * Stand-in for the Aliyun mbaas OSS failure (com.aliyun.mbaas.oss.model.OSSException).
 */
package com.aliyun.mbaas.oss.model;

public class OSSException extends Exception {
	private static final long serialVersionUID = 1L;

	public OSSException(String message, Throwable cause) {
		super(message, cause);
	}
}
