/*
 * Wires click handling for the change-phone screen: the code button, the register button and the
 * left title icon each forward taps to the activity's onClick through a debouncing listener, which
 * drops rapid repeat clicks.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.garvoza.app.main.R;

public class ExchangePhoneActivity$$ViewBinder<T extends ExchangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, naming the onClick method in its
    // message.
    view = finder.findRequiredView(source, R.id.btn_code, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_leftone, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to release, since bind stores no views on the target.
   */
  @Override public void unbind(T target) {
  }
}
