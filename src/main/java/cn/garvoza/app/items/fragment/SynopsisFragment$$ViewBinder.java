/*
 * Connects SynopsisFragment to its layout. bind finds the required view with id mtv_synopsis in
 * source, casts it and stores it in target.mtvSynopsis. unbind sets that field back to null.
 */
package cn.garvoza.app.items.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garvoza.app.main.R;

public class SynopsisFragment$$ViewBinder implements ViewBinder<SynopsisFragment> {
  @Override public void bind(Finder finder, final SynopsisFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mtv_synopsis, "field 'mtvSynopsis'");
    target.mtvSynopsis = finder.castView(view, R.id.mtv_synopsis, "field 'mtvSynopsis'");
  }

  @Override public void unbind(SynopsisFragment target) {
    target.mtvSynopsis = null;
  }
}
