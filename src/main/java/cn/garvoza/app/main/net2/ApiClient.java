/*
 * Forwards requests to the net package's ApiClient, putting ApiUrls.androidApiBase in front of
 * each api path.
 */
package cn.garvoza.app.main.net2;

import android.content.Context;

import cn.garvoza.app.main.net.ApiUrls;

import java.util.Map;

public class ApiClient {
	public cn.garvoza.app.main.net.ApiClient client;
	public ApiClient(Context context) {
		client = new cn.garvoza.app.main.net.ApiClient(context);
	}
	
    public void sendRequest(final String api, final Map params, final int actionCode, final boolean isUnEncrypt) {
        // The two parts are joined by plain concatenation, so any needed slash must come from the
        // base or from api.
        client.sendRequest(ApiUrls.androidApiBase + api, params, actionCode, isUnEncrypt);
    }
}
