/*
 * ButterKnife binder for TestActivity. bind looks up the two required views by id in the source
 * and casts them into the activity's fields. unbind sets both fields back to null.
 */
package cn.garvoza.app.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garvoza.app.account.view.RiseNumberTextView;
import cn.garvoza.app.home.view.ImageCycleView;

public class TestActivity$$ViewBinder implements ViewBinder<TestActivity> {
  @Override
  public void bind(final Finder finder, final TestActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.icv_topView, "field 'icvTopView'");
    target.icvTopView = finder.castView(view, R.id.icv_topView, "field 'icvTopView'");
    view = finder.findRequiredView(source, R.id.risenumber_textview, "field 'risenumberTextview'");
    target.risenumberTextview = finder.castView(view, R.id.risenumber_textview, "field 'risenumberTextview'");
  }

  @Override
  public void unbind(TestActivity target) {
    target.icvTopView = null;
    target.risenumberTextview = null;
  }
}
