/*
 * Connects GesturePwdActivity's @Bind fields and @OnClick method to its views when
 * ButterKnife.bind(this) runs in the activity. bind looks up the switch, the size text and the
 * update row by id and casts them into the target's fields. It wraps clicks on the update row and
 * the left title icon in debounced listeners that call target.onClick. A missing view fails with
 * the given description. unbind nulls the three fields.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.garvoza.app.main.R;

public class GesturePwdActivity$$ViewBinder<T extends GesturePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switchButton, "field 'gestureSwith'");
    target.gestureSwith = finder.castView(view, R.id.switchButton, "field 'gestureSwith'");
    view = finder.findRequiredView(source, R.id.iv_clean_size, "field 'ivCleanSize'");
    target.ivCleanSize = finder.castView(view, R.id.iv_clean_size, "field 'ivCleanSize'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onClick'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_leftone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.gestureSwith = null;
    target.ivCleanSize = null;
    target.rlUpdate = null;
  }
}
