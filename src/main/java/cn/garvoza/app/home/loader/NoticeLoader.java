/*
 * Builds an ApiClient from the given context and handler and keeps it privately, with no method
 * exposing it.
 */
package cn.garvoza.app.home.loader;

import android.content.Context;
import android.os.Handler;

import cn.garvoza.app.main.net.ApiClient;

public class NoticeLoader {

    private ApiClient client;

    public NoticeLoader(Context context, Handler handler) {
        this.client = new ApiClient(context, handler);
    }


}
