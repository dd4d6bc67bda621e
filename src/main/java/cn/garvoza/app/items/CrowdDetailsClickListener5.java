/*
 * Butter Knife debounced click listener that passes each accepted click, together with the clicked
 * view, on to the activity's shared onClick method.
 */
package cn.garvoza.app.items;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CrowdDetailsClickListener5 extends DebouncingOnClickListener {
  final CrowdDetailsActivity$$ViewBinder binder;
  final CrowdDetailsActivity activity;

  CrowdDetailsClickListener5(CrowdDetailsActivity$$ViewBinder binder,
      CrowdDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
