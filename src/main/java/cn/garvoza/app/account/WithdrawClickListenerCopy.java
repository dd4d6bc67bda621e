/*
 * Forwards each debounced click to WithdrawdepositActivity.onClick; the ButterKnife base class
 * filters rapid repeat taps before doClick is reached.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stores the generated view binder and the activity passed in.
 */
class WithdrawClickListenerCopy extends DebouncingOnClickListener {
    final WithdrawdepositActivity$$ViewBinder binder;
    final WithdrawdepositActivity activity;

    WithdrawClickListenerCopy(WithdrawdepositActivity$$ViewBinder binder, WithdrawdepositActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
