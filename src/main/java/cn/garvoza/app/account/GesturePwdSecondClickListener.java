package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击事件交给GesturePwdActivity处理。
 */

class GesturePwdSecondClickListener extends DebouncingOnClickListener {
    final GesturePwdActivity$$ViewBinder binder;
    final GesturePwdActivity activity;

    GesturePwdSecondClickListener(GesturePwdActivity$$ViewBinder gesturePwdActivity$$ViewBinder, GesturePwdActivity gesturePwdActivity) {
        this.binder = gesturePwdActivity$$ViewBinder;
        this.activity = gesturePwdActivity;
    }

    /**
     * Debounced by the base class. The activity's onClick decides what this view does.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
