/*
 * Acts only when the dialog result is "true": it builds a direct-call intent to a fixed number and
 * starts it if CALL_PHONE is granted. Otherwise it returns without asking for the permission.
 */
package cn.garvoza.app.more;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import cn.garvoza.app.more.bean.Callback;

class RelationUsCallPhoneDialogCallback implements Callback {
    final RelationUsActivity activity;

    RelationUsCallPhoneDialogCallback(final RelationUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object params) {
        String res = (String) params;
        if (res.equals("true")) {
            Intent phoneIntent = new Intent("android.intent.action.CALL");
            phoneIntent.setData(Uri.parse("tel:" + "400 - 000 - 0000"));
            // Starting a CALL intent without this permission would be refused, so the check gates
            // startActivity.
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(phoneIntent);
            }
        }
    }
}
