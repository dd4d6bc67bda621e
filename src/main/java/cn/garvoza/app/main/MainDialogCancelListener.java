/*
 * Dialog button listener that sends MainActivity to openAppSettings on click, regardless of which
 * dialog or button fired it.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MainDialogCancelListener implements OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.openAppSettings();
    }
}
