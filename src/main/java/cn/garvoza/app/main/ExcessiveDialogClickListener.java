/*
 * Dialog click listener that calls ExcessiveActivity.openAppSettings for any button, ignoring
 * which was pressed.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;

class ExcessiveDialogClickListener implements DialogInterface.OnClickListener {
    final ExcessiveActivity activity;

    ExcessiveDialogClickListener(ExcessiveActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openAppSettings();
    }
}
