package com.galvitor.talent.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Base of the app's web-view screens: its content is one WebView with JavaScript on.
 */
public class BaseCordovaActivity extends Activity {

	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

}
