// Stand-in for the Umeng push SDK: click statistics. There is no statistics service, so a
// tracked click is written to the log.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    private final Context context;

    private UTrack(Context context) {
        this.context = context;
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", context.getPackageName() + " message click: " + msg);
    }
}
