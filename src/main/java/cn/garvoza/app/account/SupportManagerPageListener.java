package cn.garvoza.app.account;

import android.support.v4.view.ei;

/**
 * All three page callbacks are empty, so paging here triggers nothing.
 */
class SupportManagerPageListener implements ei {
    final SupportManagerNewActivity activity;

    SupportManagerPageListener(SupportManagerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int index, float offset, int offsetPixels) {
    }

    @Override
    public void a(int page) {
    }

    @Override
    public void b(int page) {
    }
}
