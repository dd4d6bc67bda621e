/*
 * Debounced click listener created by FragmentMore's ButterKnife binder. Each accepted click is
 * forwarded to FragmentMore.onClick with the clicked view.
 */
package cn.garvoza.app.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentMoreClickListener extends DebouncingOnClickListener {
  final FragmentMore$$ViewBinder binder;
  final FragmentMore fragment;

  FragmentMoreClickListener(FragmentMore$$ViewBinder binder, FragmentMore fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
