/*
 * WebViewClient for BaseWebActivity that loads every clicked link in the same WebView, cancels
 * loading on any SSL certificate error, and hides the activity's loading overlay once a page
 * finishes.
 */
package cn.garvoza.app.main.base;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView自定义的WebViewClient
 * 
 * 
 */
class WebViewHandler extends WebViewClient {

	final BaseWebActivity activity;

	WebViewHandler(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the load was handled here.
		return true;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书错误时取消加载
		handler.cancel();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
	}



}
