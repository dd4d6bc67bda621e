/*
 * Behaves the same as the other UpdateDealPwdActivity click listener: debounced clicks go to the
 * same onClick method, which receives whichever view was clicked. The binder is kept alongside the
 * activity.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateDealPwdClickListenerTwo extends DebouncingOnClickListener {
    final UpdateDealPwdActivity$$ViewBinder binder;
    final UpdateDealPwdActivity activity;

    UpdateDealPwdClickListenerTwo(UpdateDealPwdActivity$$ViewBinder viewBinder, UpdateDealPwdActivity updateDealPwdActivity) {
        this.binder = viewBinder;
        this.activity = updateDealPwdActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
