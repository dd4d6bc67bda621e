/*
 * Binds the more page's views to the fragment's fields and routes their clicks. bind looks up each
 * required view by id in source, casts it into the matching target field, and gives each of the
 * five clickable rows a debouncing listener that forwards the tapped view to target.onClick, where
 * the shared id switch picks the action. The version text view only gets its field. unbind nulls
 * the same six fields, so target's views are usable only between the two calls.
 */
package cn.garvoza.app.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FragmentMore$$ViewBinder implements ButterKnife.ViewBinder<FragmentMore> {
  @Override public void bind(final ButterKnife.Finder finder, final FragmentMore target, Object source) {
    View view;
    // The description string names the field and method for the error message reported when the id
    // is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce' and method 'onClick'");
    target.rlIntroduce = finder.castView(view, R.id.rl_introduce, "field 'rlIntroduce'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so one quick double
    // tap opens one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onClick'");
    target.rlGuide = finder.castView(view, R.id.rl_guide, "field 'rlGuide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_relationus, "field 'rlRelationus' and method 'onClick'");
    target.rlRelationus = finder.castView(view, R.id.rl_relationus, "field 'rlRelationus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Display only: no listener, because the version label is not in the fragment's @OnClick id
    // list.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // The same local view variable is reused for each lookup, so the listener below attaches to
    // the version row, not the label.
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = finder.castView(view, R.id.rl_version, "field 'rlVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears every reference set in bind so the fragment holds no views after they are destroyed;
   * called through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(FragmentMore target) {
    target.rlIntroduce = null;
    target.rlGuide = null;
    target.rlRelationus = null;
    target.rlHelp = null;
    target.tvVersion = null;
    target.rlVersion = null;
  }
}
