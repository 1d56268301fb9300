/*
 * Serves the question screen's web view by copying page load progress into the owner's progress
 * bar.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 根据网页加载进度更新进度条。
 */
class QuestionWebChromeClient extends WebChromeClient {

	final QuestionActivity owner;

	QuestionWebChromeClient(QuestionActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		owner.progressBar.setProgress(newProgress);
		// Any value other than 100 keeps the bar visible, so a page that never reports 100 leaves
		// it showing.
		if (newProgress != 100) {
			owner.progressBar.setVisibility(View.VISIBLE);
		} else {
			owner.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}

}
