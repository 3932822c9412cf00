/*
 * Builds its WebView in code with no layout, so the view is the whole content. For each link the
 * view is about to follow, the client decides whether the page loads or the activity returns.
 */
package com.jalrerex.sumisumi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the "URL" extra in a WebView. A link to a URL that is not http or https ends the activity
 * with RESULT_OK and that URL in the "url" extra, for AppActivity.getOpenedSchemeUrl.
 */
public class SMWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					return false;
				}
				// setResult must come before finish so the caller receives the url.
				setResult(RESULT_OK, new Intent().putExtra("url", url));
				finish();
				return true;
			}
		});
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
