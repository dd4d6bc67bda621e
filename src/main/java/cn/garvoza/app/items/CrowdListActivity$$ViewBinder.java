/*
 * Binds CrowdListActivity's RecyclerView and refresh layout from the source views, and clears both
 * references again on unbind.
 */
package cn.garvoza.app.items;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.garvoza.app.main.R;

public class CrowdListActivity$$ViewBinder implements ButterKnife.ViewBinder<CrowdListActivity> {
  @Override public void bind(Finder finder, CrowdListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_crowd_list, "field 'lvcrowdList'");
    target.lvcrowdList = finder.castView(view, R.id.lv_crowd_list, "field 'lvcrowdList'");
    view = finder.findRequiredView(source, R.id.rl_normalview_refresh, "field 'rlNormalviewRefresh'");
    target.rlNormalviewRefresh = finder.castView(view, R.id.rl_normalview_refresh, "field 'rlNormalviewRefresh'");
  }

  /**
   * Releases both view references so the activity no longer holds them.
   */
  @Override public void unbind(CrowdListActivity target) {
    target.lvcrowdList = null;
    target.rlNormalviewRefresh = null;
  }
}
