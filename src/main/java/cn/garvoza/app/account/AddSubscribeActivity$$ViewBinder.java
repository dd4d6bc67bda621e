/*
 * Copies the four annotated views of AddSubscribeActivity from the layout reached through the
 * Finder into its fields. It also sends the submit button's clicks to an ActivityClickListener,
 * and unbind undoes the field part.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.garvoza.app.main.R;

public class AddSubscribeActivity$$ViewBinder implements ButterKnife.ViewBinder<AddSubscribeActivity> {
  @Override public void bind(final Finder finder, final AddSubscribeActivity target, Object source) {
    target.mtvRanking = finder.castView((View) finder.findRequiredView(source, R.id.mtv_ranking, "field 'mtvRanking'"), R.id.mtv_ranking, "field 'mtvRanking'");
    target.mtvMoney = finder.castView((View) finder.findRequiredView(source, R.id.mtv_money, "field 'mtvMoney'"), R.id.mtv_money, "field 'mtvMoney'");
    target.metMoney = finder.castView((View) finder.findRequiredView(source, R.id.met_money, "field 'metMoney'"), R.id.met_money, "field 'metMoney'");
    View view;
    // The submit button is looked up once, and that one view serves both as the field value and as
    // the target of the click listener.
    view = finder.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onClick'");
    target.btnSub = finder.castView(view, R.id.btn_sub, "field 'btnSub'");
    view.setOnClickListener(
      new ActivityClickListener(
        this, target
      )
    );
  }

  /**
   * Clearing the fields lets the activity drop its view references once it is unbound.
   */
  @Override public void unbind(AddSubscribeActivity target) {
    target.mtvRanking = null;
    target.mtvMoney = null;
    target.metMoney = null;
    target.btnSub = null;
  }
}
