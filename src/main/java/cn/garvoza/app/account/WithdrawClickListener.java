/*
 * Passes clicks to the withdraw activity's onClick; the ButterKnife base class ignores repeat
 * clicks that arrive before it re-enables, so doClick runs once per burst.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds the generated view binder and the activity given to it.
 */
class WithdrawClickListener extends DebouncingOnClickListener {
    final WithdrawdepositActivity$$ViewBinder binder;
    final WithdrawdepositActivity activity;

    WithdrawClickListener(WithdrawdepositActivity$$ViewBinder binder, WithdrawdepositActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
