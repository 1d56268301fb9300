/*
 * Hosts a WebView that loads url with JavaScript and zoom enabled, and a progress bar that
 * WebProgressClient drives. setUrl must be called before onActivityCreated for the first load to
 * use it. When the fragment is hidden and the WebView is not showing url, url is loaded again.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.seltavio.daboo.landing.R;

/**
 * Fragment Layout View
 *
 */
public class WebViewFragment extends BaseFragment {

	private WebView webView;
	/**
	 * Package-private so that WebProgressClient can update it.
	 */
	ProgressBar progressBar;
	private String url = "";
	
	public void setUrl(String url) {
		this.url = url;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WebSettings sitSettings = webView.getSettings();
		sitSettings.setJavaScriptEnabled(true);  
		sitSettings.setSupportZoom(true);  
		sitSettings.setBuiltInZoomControls(true);
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing it
		// to another app.
		webView.setWebViewClient(new WebViewClient());  
		webView.setWebChromeClient(new WebProgressClient(this));  
		webView.loadUrl(url);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, null);
		webView = (WebView) view.findViewById(R.id.web_View);
		progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
		return view;
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The reload happens when the fragment is hidden, not when it is shown. A null getUrl()
		// means nothing is loaded yet; after the user navigates to another page, hiding the
		// fragment loads url again.
		if(hidden)
		{
			if(webView.getUrl() == null || !webView.getUrl().equals(url))
			{
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();

	}
	
}
