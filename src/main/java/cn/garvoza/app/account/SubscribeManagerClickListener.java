/*
 * A debounced click listener that forwards clicks to SubscribeManagerActivity.onClick;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs. The view binder is
 * stored alongside the activity.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubscribeManagerClickListener extends DebouncingOnClickListener {
    final SubscribeManagerActivity$$ViewBinder binder;
    final SubscribeManagerActivity activity;

    SubscribeManagerClickListener(SubscribeManagerActivity$$ViewBinder viewBinder, SubscribeManagerActivity subscribeManagerActivity) {
        this.binder = viewBinder;
        this.activity = subscribeManagerActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
