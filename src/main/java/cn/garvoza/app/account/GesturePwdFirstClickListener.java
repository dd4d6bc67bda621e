package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击事件交给GesturePwdActivity处理。
 */

class GesturePwdFirstClickListener extends DebouncingOnClickListener {
    final GesturePwdActivity$$ViewBinder binder;
    final GesturePwdActivity activity;

    GesturePwdFirstClickListener(GesturePwdActivity$$ViewBinder gesturePwdActivity$$ViewBinder, GesturePwdActivity gesturePwdActivity) {
        this.binder = gesturePwdActivity$$ViewBinder;
        this.activity = gesturePwdActivity;
    }

    /**
     * The base class drops rapid repeated clicks. Clicks that pass go straight to the activity's
     * shared onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
