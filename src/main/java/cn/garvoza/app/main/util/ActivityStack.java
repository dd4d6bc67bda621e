/*
 * Keeps one shared list of activities so that finishAll can end every one of them. The single
 * instance is created lazily on the first getInstance call; activities enter through push and
 * leave through remove.
 */
package cn.garvoza.app.main.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * [Activity栈，退出应用时销毁所有Activity用]
 */

public class ActivityStack {

    private List activities = new ArrayList();
    private static ActivityStack instance = null;

    public static ActivityStack getInstance() {
        if(instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void finishAll() {
        for (Iterator it = activities.iterator(); it.hasNext();) {
            Activity activity = (Activity) it.next();
            // finishAll only calls finish; the entries stay in the list until remove is called for
            // each one.
            if (activity != null)
                activity.finish();
        }
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

}
