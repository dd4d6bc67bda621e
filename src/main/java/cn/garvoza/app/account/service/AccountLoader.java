/*
 * Builds an ApiClient from the given Context and Handler at construction and keeps it in a private
 * field.
 */
package cn.garvoza.app.account.service;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;

public class AccountLoader {

    private ApiClient client;

    public AccountLoader(Context context, Handler handler) {
        client = new ApiClient(context, handler);
    }
}
