// Stand-in for the Umeng push SDK: the push entry. There is no push service here, so nothing
// arrives from outside; it keeps the message handler and notification click handler it is given,
// and getMessageHandler()/getNotificationClickHandler() let a caller hand a UMessage to them
// (handleMessage).
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private boolean debugMode;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Nothing to report the start to: there is no push service. */
    public void onAppStart() {
        if (debugMode) {
            Log.d("PushAgent", "onAppStart " + context.getPackageName() + " (no push service)");
        }
    }
}
