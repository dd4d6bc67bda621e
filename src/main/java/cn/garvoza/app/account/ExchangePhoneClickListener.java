/*
 * Debounced click listener for ExchangePhoneActivity that forwards each click it accepts to the
 * activity's onClick, keeping its binder and activity.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangePhoneClickListener extends DebouncingOnClickListener {
  final ExchangePhoneActivity$$ViewBinder binder;

  final ExchangePhoneActivity activity;

  ExchangePhoneClickListener(
    ExchangePhoneActivity$$ViewBinder binder, ExchangePhoneActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.onClick(view);
  }
}
