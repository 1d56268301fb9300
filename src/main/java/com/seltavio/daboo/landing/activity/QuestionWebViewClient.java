package com.seltavio.daboo.landing.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the question pages in the same WebView.
 */
class QuestionWebViewClient extends WebViewClient {

	final QuestionActivity owner;

	QuestionWebViewClient(QuestionActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
