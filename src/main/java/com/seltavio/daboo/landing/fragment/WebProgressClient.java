/*
 * Mirrors WebView load progress onto the fragment's progress bar, keeping it visible below 100 and
 * hiding it at 100.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
		
	final WebViewFragment fragment;
	
	WebProgressClient(WebViewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// progressBar is package-private in WebViewFragment and is assigned in onCreateView, so
		// page loads must begin after the view is created.
		fragment.progressBar.setProgress(newProgress);
		if(newProgress != 100){
			fragment.progressBar.setVisibility(View.VISIBLE);//如果没有加载完毕,progressbar可见
		}else{
			fragment.progressBar.setVisibility(View.GONE);//如果加载完毕,progressbar隐藏
		}
		super.onProgressChanged(view, newProgress);
	}
	
}
