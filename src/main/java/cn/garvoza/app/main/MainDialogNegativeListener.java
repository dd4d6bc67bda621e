/*
 * Sends a dialog button press to MainActivity.openAppSettings, ignoring the dialog and which
 * button was pressed.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;

class MainDialogNegativeListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        activity.openAppSettings();
    }
}
