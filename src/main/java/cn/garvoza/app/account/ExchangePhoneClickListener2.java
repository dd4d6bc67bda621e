/*
 * Another debounced listener for ExchangePhoneActivity, identical in behaviour: each accepted
 * click goes to the activity's onClick, with binder and activity held.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangePhoneClickListener2 extends DebouncingOnClickListener {
  final ExchangePhoneActivity$$ViewBinder binder;

  final ExchangePhoneActivity activity;

  ExchangePhoneClickListener2(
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
