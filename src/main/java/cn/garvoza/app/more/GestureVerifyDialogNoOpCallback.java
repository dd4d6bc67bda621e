/*
 * Callback whose onResult ignores its argument, for dialogs that need a result handler but no
 * reaction.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.more.bean.Callback;

class GestureVerifyDialogNoOpCallback implements Callback {
    final GestureVerifyActivity activity;

    GestureVerifyDialogNoOpCallback(final GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object params) {
    }
}
