/*
 * A debounced click listener that forwards clicks to RecommendCenterActivity.onClick;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs. The view binder is
 * stored alongside the activity.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendCenterClickListener extends DebouncingOnClickListener {
    final RecommendCenterActivity$$ViewBinder binder;
    final RecommendCenterActivity activity;

    RecommendCenterClickListener(RecommendCenterActivity$$ViewBinder viewBinder, RecommendCenterActivity recommendCenterActivity) {
        this.binder = viewBinder;
        this.activity = recommendCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
