/*
 * Reads a title and a URL from the intent extras TITLE_TAG and URL_TAG, shows the title above a
 * WebView and loads the URL into it. Both come from getStringExtra, so a missing extra gives null;
 * a null title leaves the title view empty.
 */
package com.braterix.wifi.sdk.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braterix.wifi.sdk.lib.R;

/**
 * Shows the page at URL_TAG under the title TITLE_TAG.
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yiba_activity_web);
        TextView titleTV = findViewById(R.id.yiba_web_title);
        titleTV.setText(getIntent().getStringExtra("TITLE_TAG"));
        WebView webView = findViewById(R.id.yiba_web_view);
        // Keeps the page and its redirects in this screen rather than a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL_TAG"));
    }
}
