/*
 * Accepts a reply and discards it: both callbacks are empty, so nothing is logged, shown or sent
 * to any handler on success or failure.
 */
package cn.garvoza.app.main.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class EntityResponseHandler extends TextHttpResponseHandler {
    final ApiClient client;

    EntityResponseHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){
    }
}
