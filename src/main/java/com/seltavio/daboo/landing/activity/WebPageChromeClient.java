/*
 * Mirrors page load progress in the activity's progress bar.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {
    final WebPageActivity activity;

    WebPageChromeClient(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Every value except 100 keeps the bar visible, and 100 hides it.
        if (newProgress != 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view,newProgress);
    }
}
