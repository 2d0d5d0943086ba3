/*
 * Opens a WebView that fills the activity, with JavaScript on, and loads the URL carried in the
 * launching intent's data.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the URL of its intent's data.
 */
public class BrowserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps followed links inside this WebView instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getDataString());
	}
}
