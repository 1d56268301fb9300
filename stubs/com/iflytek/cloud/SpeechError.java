/*
 * Stand-in for an iFlytek recognition error (com.iflytek.cloud.SpeechError).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
	private static final long serialVersionUID = 1L;

	public SpeechError(String description) {
		super(description);
	}
}
