/*
 * Butter Knife debounced click listener that passes each accepted click, with the clicked view, to
 * the activity's shared onClick method.
 */
package cn.garvoza.app.items;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoteDetailsClickListener extends DebouncingOnClickListener {
  final VoteDetailsActivity$$ViewBinder binder;
  final VoteDetailsActivity activity;

  VoteDetailsClickListener(VoteDetailsActivity$$ViewBinder binder,
      VoteDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
