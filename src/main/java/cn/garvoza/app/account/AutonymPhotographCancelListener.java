/*
 * Dialog button callback that, when pressed, asks the held photograph activity to open the app
 * settings; the dialog and button index are ignored.
 */
package cn.garvoza.app.account;

import android.content.DialogInterface;

class AutonymPhotographCancelListener implements DialogInterface.OnClickListener {

    final AutonymPhotographActivity activity;

    AutonymPhotographCancelListener(AutonymPhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
