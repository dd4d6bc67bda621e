/*
 * Accepts a reply and ignores it: both callbacks are empty, so neither success nor failure reaches
 * any handler, toast or log.
 */
package cn.garvoza.app.main.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class SilentResponseHandler extends TextHttpResponseHandler {
    final ApiClient client;

    SilentResponseHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

    }
}
