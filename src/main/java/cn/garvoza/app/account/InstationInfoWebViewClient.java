package cn.garvoza.app.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 链接在当前WebView中打开
 */
class InstationInfoWebViewClient extends WebViewClient {
    final InstationInfoDetailActivity activity;

    InstationInfoWebViewClient(InstationInfoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the link here and returns true, so it opens in this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
