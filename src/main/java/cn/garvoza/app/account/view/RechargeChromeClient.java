/*
 * A WebChromeClient for the recharge activity that answers JavaScript alerts at once and leaves
 * prompts to the base class.
 */
package cn.garvoza.app.account.view;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RechargeChromeClient extends WebChromeClient {
	final RechargeWebActivity activity;

	RechargeChromeClient(RechargeWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Cancelling the JsResult completes the alert without waiting for any user input.
		result.cancel();
		return super.onJsAlert(view, url, message, result);
	};

	@Override
	public boolean onJsPrompt(WebView view, final String url, String message, String defaultValue, JsPromptResult result) {

		// Prompts fall through unchanged to the default WebChromeClient behaviour.
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}
}
