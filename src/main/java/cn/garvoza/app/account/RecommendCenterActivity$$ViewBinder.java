/*
 * Binds RecommendCenterActivity's three view fields by id, where findRequiredView fails if a view
 * is missing, and attaches a RecommendCenterClickListener to the submit button. unbind clears the
 * same three fields.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.garvoza.app.main.R;

public class RecommendCenterActivity$$ViewBinder implements ButterKnife.ViewBinder<RecommendCenterActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final RecommendCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sub, "field 'btn_sub' and method 'onClick'");
    target.btn_sub = finder.castView(view, R.id.btn_sub, "field 'btn_sub'");
    // The listener receives this binder and the target activity; it is attached to the same view
    // that becomes btn_sub.
    view.setOnClickListener(new RecommendCenterClickListener(this,target));
    target.mtv_time = finder.castView(finder.findRequiredView(source, R.id.mtv_activity_time, "field 'mtv_time'"), R.id.mtv_activity_time, "field 'mtv_time'");
    target.mtv_content = finder.castView(finder.findRequiredView(source, R.id.mtv_activity_content, "field 'mtv_content'"), R.id.mtv_activity_content, "field 'mtv_content'");
  }

  @Override public void unbind(RecommendCenterActivity target) {
    target.btn_sub = null;
    target.mtv_time = null;
    target.mtv_content = null;
  }
}
