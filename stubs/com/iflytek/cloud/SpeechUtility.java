/*
 * Stand-in for the iFlytek speech service set-up (com.iflytek.cloud.SpeechUtility).
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
