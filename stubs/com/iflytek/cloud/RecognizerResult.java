/*
 * Stand-in for an iFlytek recognition result (com.iflytek.cloud.RecognizerResult): JSON text with
 * the words under ws[].cw[].w.
 */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
