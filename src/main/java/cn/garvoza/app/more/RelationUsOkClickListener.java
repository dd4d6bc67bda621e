/*
 * Dialog button listener that passes control to the activity's showPermissionError and ignores the
 * dialog and button arguments.
 */
package cn.garvoza.app.more;

import android.content.DialogInterface;

class RelationUsOkClickListener implements DialogInterface.OnClickListener {
    final RelationUsActivity activity;

    RelationUsOkClickListener(final RelationUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.showPermissionError();
    }
}
