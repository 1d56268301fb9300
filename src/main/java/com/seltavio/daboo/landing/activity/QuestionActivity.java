/*
 * Shows a help page in a WebView with JavaScript and zoom enabled, under a titled bar whose icon
 * closes the screen. The web clients are built with this activity and take care of page events
 * during loading.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.ui.TitleView;

public class QuestionActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Package-visible, unlike webView, so the client classes in this package can reach it.
	 */
	ProgressBar progressBar;

	private void initTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.question));
		titleView.setOnIconClicked(new QuestionCloseListener(this));
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.question_web_view);
		progressBar = (ProgressBar) findViewById(R.id.question_progresss_bar);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Both clients are set before loadUrl so the first load is already observed.
		webView.setWebViewClient(new QuestionWebViewClient(this));
		webView.setWebChromeClient(new QuestionWebChromeClient(this));
		webView.loadUrl("http://help.example/assets/ym_question/index.html");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_activity);
		initTitle();
		initWebView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
