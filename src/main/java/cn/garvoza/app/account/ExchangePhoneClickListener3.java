/*
 * Third debounced listener for ExchangePhoneActivity; each click that passes the debounce is
 * handed to activity.onClick, and it keeps its binder and activity.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangePhoneClickListener3 extends DebouncingOnClickListener {
  final ExchangePhoneActivity$$ViewBinder binder;

  final ExchangePhoneActivity activity;

  ExchangePhoneClickListener3(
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
