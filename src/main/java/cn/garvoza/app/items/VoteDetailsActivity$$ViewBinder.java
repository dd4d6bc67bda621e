/*
 * Binds the five views of the vote details layout to VoteDetailsActivity. The support and oppose
 * buttons get click listeners that forward to the activity's onClick. Each lookup fails with the
 * quoted description when its id is missing from the layout, and unbind sets all five fields back
 * to null.
 */
package cn.garvoza.app.items;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.garvoza.app.main.R;

public class VoteDetailsActivity$$ViewBinder implements ViewBinder<VoteDetailsActivity> {
  @Override public void bind(final Finder finder, final VoteDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mtv_synopsis, "field 'mtvSynopsis'");
    target.mtvSynopsis = finder.castView(view, R.id.mtv_synopsis, "field 'mtvSynopsis'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.btn_fandui, "field 'btnFandui' and method 'onClick'");
    target.btnFandui = finder.castView(view, R.id.btn_fandui, "field 'btnFandui'");
    // DebouncingOnClickListener ignores further clicks on any view that uses it until a posted
    // reset runs. A second tap on either vote button before that reset is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'onClick'");
    target.btnSupport = finder.castView(view, R.id.btn_support, "field 'btnSupport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This layout field is bound only; it gets no click listener.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'lllayout'");
    target.lllayout = finder.castView(view, R.id.ll_layout, "field 'lllayout'");
  }

  @Override public void unbind(VoteDetailsActivity target) {
    target.mtvSynopsis = null;
    target.pieChart = null;
    target.btnFandui = null;
    target.btnSupport = null;
    target.lllayout = null;
  }
}
