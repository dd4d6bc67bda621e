/*
 * Dialog button listener that calls MainActivity.onPhonePermissionFailed on click; neither the
 * dialog nor the button index is read.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MainDialogConfirmListener implements OnClickListener {
    final MainActivity activity;

    MainDialogConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.onPhonePermissionFailed();
    }
}
