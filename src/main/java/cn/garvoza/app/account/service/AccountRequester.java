/*
 * Wraps one ApiClient, built from the Context and Handler given to the constructor. Its single
 * request method delegates to that client's sendAndPersist.
 */
package cn.garvoza.app.account.service;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;
import cn.garvoza.app.main.net.ApiUrls;

import java.util.Map;

/**
 * Each request targets ApiUrls.getAccountUrl(). The map, actionCode and isUnEncrypt pass through
 * unchanged.
 */
public class AccountRequester {

    private ApiClient client;

    public AccountRequester(Context context, Handler handler) {
        client = new ApiClient(context, handler);
    }

    /**
     * The raw Map type is passed straight to the client, hence the rawtypes suppression on the
     * parameter.
     */
    public void request(@SuppressWarnings("rawtypes") Map params, int actionCode, boolean isUnEncrypt) {
        client.sendAndPersist(ApiUrls.getAccountUrl(), params, actionCode, isUnEncrypt);
    }

}
