/*
 * Shows the "title" extra in a header and loads the "data" extra as a URL in a WebView with
 * JavaScript on. It sends no requests of its own, so onfinish and setOnClickListener are empty.
 */
package com.evrorex.tp005.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;

/**
 * Description:网页。在 "title" 标题下打开 "data" 链接
 */
public class WebViewActivty extends BaseActivity {
	private TextView txt_title;
	private WebView webview;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_webview"));
	}

	@Override
	protected void initView() {
		txt_title = (TextView) findViewById(gRes.getViewId("txt_title"));
		webview = (WebView) findViewById(gRes.getViewId("webview"));
		webview.getSettings().setJavaScriptEnabled(true);
		// links followed inside the page stay in this view
		webview.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		txt_title.setText(getIntent().getStringExtra("title"));
		webview.loadUrl(getIntent().getStringExtra("data"));
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void onfinish(String result, String tag) {
	}
}
