/*
 * A WebViewClient for the recharge activity that hides its loading indicator when a page finishes,
 * cancels loads that hit SSL errors, and opens followed links in the same WebView.
 */
package cn.garvoza.app.account.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RechargeWebViewClient extends WebViewClient {
	RechargeWebViewClient(RechargeWebActivity activity) {
		this.activity = activity;
	}

	final RechargeWebActivity activity;

	/**
	 * 加载完成回调
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 加载完成后关闭加载动画


		activity.hideLoading();

	};

	/** SSL证书错误时取消加载 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops the load instead of proceeding past the certificate error.
		handler.cancel();
	};

	/**
	 * WebView 加载网络页面
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation inside this WebView.
		view.loadUrl(url);

		return true;
	}
}
