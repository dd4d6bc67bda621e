package cn.garvoza.app.more.request;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;
import cn.garvoza.app.main.net.ApiUrls;

import java.util.Map;

public class RequestSender {
	
	private ApiClient client;

	public RequestSender(Context context, Handler handler) {
		super();
		client = new ApiClient(context, handler);
	}

	/**
	 * Every call goes to the same more-module URL; params, requestId and isUnEncrypt go to
	 * sendAndPersist unchanged.
	 */
	public void send (Map params, int requestId,boolean isUnEncrypt) {
		client.sendAndPersist(ApiUrls.getMoreUrl(), params, requestId, isUnEncrypt);
	}
	
}
