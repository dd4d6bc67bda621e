/*
 * Dialog button callback that, when pressed, asks the held photograph activity to show its
 * permission error; the dialog and button index are ignored.
 */
package cn.garvoza.app.account;

import android.content.DialogInterface;

class AutonymPhotographOkListener implements DialogInterface.OnClickListener {

    final AutonymPhotographActivity activity;

    AutonymPhotographOkListener(AutonymPhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showPermissionError();
    }
}
