/*
 * Result callback for the login dialog that ignores every result it receives.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.more.bean.Callback;

class NoopResultCallback implements Callback {
    final GestureRedirectTask parent;

    NoopResultCallback(GestureRedirectTask task) {
        this.parent = task;
    }

    @Override
    public void onResult(Object obj) {
    }
}
