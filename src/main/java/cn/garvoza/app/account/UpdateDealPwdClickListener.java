/*
 * A debounced click listener that forwards clicks to UpdateDealPwdActivity.onClick;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs. The view binder is
 * stored alongside the activity.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateDealPwdClickListener extends DebouncingOnClickListener {
    final UpdateDealPwdActivity$$ViewBinder binder;
    final UpdateDealPwdActivity activity;

    UpdateDealPwdClickListener(UpdateDealPwdActivity$$ViewBinder viewBinder, UpdateDealPwdActivity updateDealPwdActivity) {
        this.binder = viewBinder;
        this.activity = updateDealPwdActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
