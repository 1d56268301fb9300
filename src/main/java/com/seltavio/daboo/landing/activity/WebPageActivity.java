/*
 * Shows one fixed web page in a WebView with JavaScript and zoom turned on, a chrome client and a
 * JavaScript bridge. The back key walks back through the WebView's history, and it closes the
 * activity only once no earlier page is left.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.ui.TitleView;

public class WebPageActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    ProgressBar progressBar;
    Session session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);

        // The title icon closes the page through WebPageCloseListener.
        setupTitleBar();
        webView = (WebView) findViewById(R.id.web_page_browser);
        progressBar = (ProgressBar) findViewById(R.id.web_page_progress);

        session = Session.getInstance(this);

        setupWebView();
    }

    private void setupTitleBar() {
        TitleView titleView = getTitleView();
        titleView.setTitle(getResources().getString(R.string.webpage_activity_title));
        titleView.setOnIconClicked(new WebPageCloseListener(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Finds the same view again that onCreate already assigned.
        webView = (WebView) findViewById(R.id.web_page_browser);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebPageChromeClient(this));

        // Scripts in the page reach WebPageJsBridge under the global name "agentPageLogin".
        webView.addJavascriptInterface(new WebPageJsBridge(this, this), "agentPageLogin");

        webView.loadUrl("http://web.example/agent/index");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    // Back steps through the browsing history first, so finish runs only when
                    // there is no earlier page.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                    break;
                }
                default:
                    res = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }
}
