/*
 * Debounced click listener that passes each click it accepts on to AddSubscribeActivity.onClick,
 * keeping the binder and activity it was built with.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListener extends DebouncingOnClickListener {
  final AddSubscribeActivity$$ViewBinder binder;

  final AddSubscribeActivity activity;

  ActivityClickListener(
    AddSubscribeActivity$$ViewBinder binder, AddSubscribeActivity activity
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
