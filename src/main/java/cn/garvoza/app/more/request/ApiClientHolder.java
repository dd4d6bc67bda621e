/*
 * Creates an ApiClient from the given Context and Handler at construction and keeps it in a
 * private field.
 */
package cn.garvoza.app.more.request;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;

public class ApiClientHolder {
	
	private ApiClient client;

	public ApiClientHolder(Context context, Handler handler) {
		super();
		client = new ApiClient(context, handler);
	}
	
}
