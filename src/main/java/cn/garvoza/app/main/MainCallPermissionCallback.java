/*
 * Callback that starts a phone call from MainActivity when its result is the string "true". The
 * call starts only if CALL_PHONE is currently granted.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import cn.garvoza.app.more.bean.Callback;

class MainCallPermissionCallback implements Callback {
    final MainActivity activity;

    MainCallPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object result) {
        // A non-String result throws ClassCastException; any string other than "true" does
        // nothing.
        if (((String) result).equals("true")) {
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:400 - 000 - 0000"));
            // 0 is PackageManager.PERMISSION_GRANTED. Without the grant the call intent is never
            // started.
            if (ActivityCompat.checkSelfPermission(this.activity, "android.permission.CALL_PHONE") == 0) {
                this.activity.startActivity(intent);
            }
        }
    }
}
