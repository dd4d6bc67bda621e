/*
 * A WebChromeClient for RechargeActivity's page that handles JavaScript alerts itself and passes
 * prompts straight to the default handling.
 */
package cn.garvoza.app.account;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RechargeChromeClient extends WebChromeClient {
    final RechargeActivity activity;

    RechargeChromeClient(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Marks the alert result as cancelled before handing the call to the default
        // WebChromeClient handling.
        result.cancel();
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
