/*
 * Creates one ApiClient from the Context and Handler passed to its constructor and keeps it in a
 * private field for the controller's lifetime.
 */
package cn.garvoza.app.items.controller;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;

/**
 * 投资总管理器
 */
public class ItemController {
    private ApiClient client;
    public ItemController(Context context, Handler handler){
        client = new ApiClient(context,handler);
    }

}
