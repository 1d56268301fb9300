package com.seltavio.daboo.landing.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the question pages in the same WebView.
 */
class QuestionWebViewClient extends WebViewClient {

	QuestionWebViewClient(QuestionActivity owner) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
