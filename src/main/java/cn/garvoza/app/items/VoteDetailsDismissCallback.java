/*
 * Callback tied to one ExitAffirmDialog created by the vote handler. A result equal to "true"
 * dismisses that dialog, and other strings leave it showing.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.view.ExitAffirmDialog;

class VoteDetailsDismissCallback implements Callback {
    final VoteDetailsHandler handler;
    final ExitAffirmDialog dialog;
    VoteDetailsDismissCallback(VoteDetailsHandler handler, ExitAffirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            dialog.dismiss();
        }
    }
}
