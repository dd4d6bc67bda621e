/*
 * Callback that does nothing with its result; it serves as the unlock login dialog's result
 * callback.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.more.bean.Callback;

class GestureVerifyNoOpCallback implements Callback {
    final GestureVerifyListener outer;

    GestureVerifyNoOpCallback(final GestureVerifyListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Object params) {
    }
}
