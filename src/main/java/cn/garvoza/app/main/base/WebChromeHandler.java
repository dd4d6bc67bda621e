/*
 * WebChromeClient for BaseWebActivity; it cancels each JavaScript alert's result before default
 * handling and leaves prompts to the default.
 */
package cn.garvoza.app.main.base;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView自定义的WebChromeClient
 * 
 */
class WebChromeHandler extends WebChromeClient {

	final BaseWebActivity activity;

	WebChromeHandler(BaseWebActivity activity) {
		this.activity = activity;
		
	}
	

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Cancelling marks the alert as answered before super runs.
		result.cancel();
		return super.onJsAlert(view, url, message, result);
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		  return super.onJsPrompt(view, url, message, defaultValue, result);
	}

}
