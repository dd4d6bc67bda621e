/*
 * Connects HeadPortraitSetActivity's ivHead field to the R.id.iv_head view in bind, failing with
 * the description if that view is absent, and clears the field in unbind.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.garvoza.app.main.R;

public class HeadPortraitSetActivity$$ViewBinder<T extends HeadPortraitSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
  }
}
