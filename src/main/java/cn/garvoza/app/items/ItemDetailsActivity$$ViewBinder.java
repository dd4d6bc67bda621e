/*
 * Binds the ten text views of the item details layout to the matching fields of
 * ItemDetailsActivity, and clears them again on unbind. For each id, bind looks up the view under
 * source, casts it to the field's declared type and assigns it. ButterKnife.bind in the activity
 * reaches this class once the layout has been set. The quoted descriptions appear only in the
 * error raised when a lookup or cast fails, so they name the field a maintainer has to check.
 */
package cn.garvoza.app.items;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garvoza.app.main.R;

public class ItemDetailsActivity$$ViewBinder implements ViewBinder<ItemDetailsActivity> {
  @Override public void bind(final Finder finder, final ItemDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is not in the inflated layout.
    // So every view listed here must exist in garvoza_item_details, or the screen stops at bind
    // time.
    view = finder.findRequiredView(source, R.id.mtv_opentime, "field 'mtvOpentime'");
    // castView casts the found view to MyTextView, the type of mtvOpentime. A view of another
    // class under this id fails here with the same field description, rather than failing later at
    // first use.
    target.mtvOpentime = finder.castView(view, R.id.mtv_opentime, "field 'mtvOpentime'");
    view = finder.findRequiredView(source, R.id.mtv_choujin, "field 'mtvChoujin'");
    target.mtvChoujin = finder.castView(view, R.id.mtv_choujin, "field 'mtvChoujin'");
    view = finder.findRequiredView(source, R.id.mtv_buy_price, "field 'mtvBuyPrice'");
    target.mtvBuyPrice = finder.castView(view, R.id.mtv_buy_price, "field 'mtvBuyPrice'");
    view = finder.findRequiredView(source, R.id.mtv_days, "field 'mtvDays'");
    target.mtvDays = finder.castView(view, R.id.mtv_days, "field 'mtvDays'");
    view = finder.findRequiredView(source, R.id.mtv_most_deadline, "field 'mtvMostDeadline'");
    target.mtvMostDeadline = finder.castView(view, R.id.mtv_most_deadline, "field 'mtvMostDeadline'");
    view = finder.findRequiredView(source, R.id.mtv_premium, "field 'mtvPremium'");
    target.mtvPremium = finder.castView(view, R.id.mtv_premium, "field 'mtvPremium'");
    view = finder.findRequiredView(source, R.id.mtv_chouman, "field 'mtvChouman'");
    target.mtvChouman = finder.castView(view, R.id.mtv_chouman, "field 'mtvChouman'");
    view = finder.findRequiredView(source, R.id.mtv_divide_into, "field 'mtvDivideInto'");
    target.mtvDivideInto = finder.castView(view, R.id.mtv_divide_into, "field 'mtvDivideInto'");
    view = finder.findRequiredView(source, R.id.mtv_sell, "field 'mtvSell'");
    target.mtvSell = finder.castView(view, R.id.mtv_sell, "field 'mtvSell'");
    view = finder.findRequiredView(source, R.id.mtv_sell_money, "field 'mtvSellMoney'");
    target.mtvSellMoney = finder.castView(view, R.id.mtv_sell_money, "field 'mtvSellMoney'");
  }

  /**
   * Sets exactly the ten fields bound above to null, so code that touches them after unbind gets a
   * NullPointerException instead of a view from a finished layout.
   */
  @Override public void unbind(ItemDetailsActivity target) {
    target.mtvOpentime = null;
    target.mtvChoujin = null;
    target.mtvBuyPrice = null;
    target.mtvDays = null;
    target.mtvMostDeadline = null;
    target.mtvPremium = null;
    target.mtvChouman = null;
    target.mtvDivideInto = null;
    target.mtvSell = null;
    target.mtvSellMoney = null;
  }
}
