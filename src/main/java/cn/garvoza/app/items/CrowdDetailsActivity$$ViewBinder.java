/*
 * Binds the crowdfunding detail screen's layout views into the fields of CrowdDetailsActivity and
 * attaches its click routing. bind looks up each required view in the source by id, casts it to
 * the field's type and stores it in the target. For seven of the views it also installs a
 * debouncing listener that forwards to target.onClick. unbind clears every stored reference again,
 * so it is meant to be called after bind once the views are no longer needed.
 */
package cn.garvoza.app.items;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.garvoza.app.main.R;

public class CrowdDetailsActivity$$ViewBinder implements ButterKnife.ViewBinder<CrowdDetailsActivity> {
  /**
   * A view that is missing from the source, or cast to the wrong field type, makes ButterKnife
   * fail at once. The error message uses the description string, so it names the field that could
   * not be bound.
   */
  @Override public void bind(Finder finder, final CrowdDetailsActivity target, Object source) {
    // A single local is reused for every lookup. Each cast result goes straight into the target
    // field, and only the click-wired views use the local afterwards.
    View view;
    view = finder.findRequiredView(source, R.id.mtv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.mtv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.mtv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.mtv_time, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.iv_car_image, "field 'ivCarImage'");
    target.ivCarImage = finder.castView(view, R.id.iv_car_image, "field 'ivCarImage'");
    view = finder.findRequiredView(source, R.id.mtv_money, "field 'mtvMoney'");
    target.mtvMoney = finder.castView(view, R.id.mtv_money, "field 'mtvMoney'");
    view = finder.findRequiredView(source, R.id.mtv_deadLine, "field 'mtvDeadLine'");
    target.mtvDeadLine = finder.castView(view, R.id.mtv_deadLine, "field 'mtvDeadLine'");
    view = finder.findRequiredView(source, R.id.mtv_person, "field 'mtvPerson'");
    target.mtvPerson = finder.castView(view, R.id.mtv_person, "field 'mtvPerson'");
    view = finder.findRequiredView(source, R.id.mtv_schedule, "field 'mtvSchedule'");
    target.mtvSchedule = finder.castView(view, R.id.mtv_schedule, "field 'mtvSchedule'");
    view = finder.findRequiredView(source, R.id.spb_progressBar, "field 'spbProgressBar'");
    target.spbProgressBar = finder.castView(view, R.id.spb_progressBar, "field 'spbProgressBar'");
    view = finder.findRequiredView(source, R.id.mtv_zhouqi, "field 'mtvZhouqi'");
    target.mtvZhouqi = finder.castView(view, R.id.mtv_zhouqi, "field 'mtvZhouqi'");
    view = finder.findRequiredView(source, R.id.mtv_shouyi, "field 'mtvShouyi'");
    target.mtvShouyi = finder.castView(view, R.id.mtv_shouyi, "field 'mtvShouyi'");
    view = finder.findRequiredView(source, R.id.mtv_nianhua, "field 'mtvNianhua'");
    target.mtvNianhua = finder.castView(view, R.id.mtv_nianhua, "field 'mtvNianhua'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    // The description names both the field and the onClick method because this view gets a stored
    // reference and a click listener. An error on it therefore points at both bindings.
    view = finder.findRequiredView(source, R.id.rl_item_details, "field 'rlItemDetails' and method 'onClick'");
    target.rlItemDetails = finder.castView(view, R.id.rl_item_details, "field 'rlItemDetails'");
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // run once more. A fast double tap therefore reaches target.onClick only once. target is
    // declared final so these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_carinfo, "field 'rlItemCarinfo' and method 'onClick'");
    target.rlItemCarinfo = finder.castView(view, R.id.rl_item_carinfo, "field 'rlItemCarinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_carimage, "field 'rlItemCarimage' and method 'onClick'");
    target.rlItemCarimage = finder.castView(view, R.id.rl_item_carimage, "field 'rlItemCarimage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_crowdlist, "field 'rlItemCrowdlist' and method 'onClick'");
    target.rlItemCrowdlist = finder.castView(view, R.id.rl_item_crowdlist, "field 'rlItemCrowdlist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_itemdetails, "field 'rlItemItemdetails' and method 'onClick'");
    target.rlItemItemdetails = finder.castView(view, R.id.rl_item_itemdetails, "field 'rlItemItemdetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This container is the only view in the second half that is stored without a click listener.
    // Its row, rl_item_itemdetails, takes the clicks instead.
    view = finder.findRequiredView(source, R.id.ll_item_itemdetails, "field 'llitem_itemdetails'");
    target.llitem_itemdetails = finder.castView(view, R.id.ll_item_itemdetails, "field 'llitem_itemdetails'");
    view = finder.findRequiredView(source, R.id.rl_item_hetong, "field 'rlItemHetong' and method 'onClick'");
    target.rlItemHetong = finder.castView(view, R.id.rl_item_hetong, "field 'rlItemHetong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_support, "field 'btnsupport' and method 'onClick'");
    target.btnsupport = finder.castView(view, R.id.btn_support, "field 'btnsupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are released here. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(CrowdDetailsActivity target) {
    target.mtvTitle = null;
    target.mtvTime = null;
    target.ivCarImage = null;
    target.mtvMoney = null;
    target.mtvDeadLine = null;
    target.mtvPerson = null;
    target.mtvSchedule = null;
    target.spbProgressBar = null;
    target.mtvZhouqi = null;
    target.mtvShouyi = null;
    target.mtvNianhua = null;
    target.llInfo = null;
    target.rlItemDetails = null;
    target.rlItemCarinfo = null;
    target.rlItemCarimage = null;
    target.rlItemCrowdlist = null;
    target.rlItemItemdetails = null;
    target.llitem_itemdetails = null;
    target.rlItemHetong = null;
    target.btnsupport = null;
  }
}
