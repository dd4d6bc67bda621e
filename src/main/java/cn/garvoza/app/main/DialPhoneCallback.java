/*
 * Places a phone call when the callback result is the string "true", but only if the CALL_PHONE
 * permission is already granted; otherwise it does nothing.
 */
package cn.garvoza.app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import cn.garvoza.app.more.bean.Callback;

class DialPhoneCallback implements Callback {
    final MainActivity activity;

    DialPhoneCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:400 - 000 - 0000");
            intent.setData(data);
            // 0 is PackageManager.PERMISSION_GRANTED; ACTION_CALL dials at once and needs this
            // permission, so the check must come before startActivity.
            if (ActivityCompat.checkSelfPermission((Context) activity, "android.permission.CALL_PHONE") == 0) {
                activity.startActivity(intent);
            }
        }
    }
}
