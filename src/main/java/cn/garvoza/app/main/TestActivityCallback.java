/*
 * Animation-end callback for TestActivity that does nothing when the animation ends.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.account.view.AnimationEndCallback;

class TestActivityCallback implements AnimationEndCallback {
    final TestActivity activity;

    TestActivityCallback(TestActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationEnd() {
    }
}
