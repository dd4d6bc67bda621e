/*
 * Dialog button listener that opens the app's settings screen through the activity, whichever
 * button value it receives.
 */
package cn.garvoza.app.more;

import android.content.DialogInterface;

class RelationUsCancelClickListener implements DialogInterface.OnClickListener {
    final RelationUsActivity activity;

    RelationUsCancelClickListener(final RelationUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.openAppSettings();
    }
}
