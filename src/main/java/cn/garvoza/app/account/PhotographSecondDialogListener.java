/*
 * A dialog click listener that asks PhotographActivity to open the app settings, whichever button
 * was pressed.
 */
package cn.garvoza.app.account;

import android.content.DialogInterface;

class PhotographSecondDialogListener implements DialogInterface.OnClickListener {
    final PhotographActivity activity;

    PhotographSecondDialogListener(PhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openAppSettings();
    }
}
