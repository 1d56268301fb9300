/*
 * Stand-in for the Umeng feedback agent (com.umeng.fb.FeedbackAgent): shows nothing.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
