/*
 * Builds a net ApiClient from the supplied context and handler and holds it privately.
 */
package cn.garvoza.app.main.net2;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;

public class HandlerClientHolder {
	private ApiClient client = null; 
	public HandlerClientHolder(Context context, Handler handler) {
		client = new ApiClient(context, handler);
	}
}
