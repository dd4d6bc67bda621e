/*
 * ButterKnife binder that fills eight WithdrawdepositActivity view fields by layout id and sends
 * clicks on the deposit button and the left title icon to target.onClick through debouncing
 * listeners. findRequiredView throws if an id is absent, and its quoted text names the field or
 * method in the error. unbind nulls those eight fields but leaves the click listeners on their
 * views.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.garvoza.app.main.R;

public class WithdrawdepositActivity$$ViewBinder implements ViewBinder<WithdrawdepositActivity> {
  /**
   * target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(Finder finder, final WithdrawdepositActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mtv_name, "field 'mtvname'");
    target.mtvname = finder.castView(view, R.id.mtv_name, "field 'mtvname'");
    view = finder.findRequiredView(source, R.id.mtv_balance, "field 'mtvbalance'");
    target.mtvbalance = finder.castView(view, R.id.mtv_balance, "field 'mtvbalance'");
    view = finder.findRequiredView(source, R.id.mtv_bankname, "field 'mtvbankname'");
    target.mtvbankname = finder.castView(view, R.id.mtv_bankname, "field 'mtvbankname'");
    view = finder.findRequiredView(source, R.id.mtv_num, "field 'mtvnum'");
    target.mtvnum = finder.castView(view, R.id.mtv_num, "field 'mtvnum'");
    view = finder.findRequiredView(source, R.id.et_sum, "field 'etsum'");
    target.etsum = finder.castView(view, R.id.et_sum, "field 'etsum'");
    view = finder.findRequiredView(source, R.id.et_dealpwd, "field 'etdealpwd'");
    target.etdealpwd = finder.castView(view, R.id.et_dealpwd, "field 'etdealpwd'");
    // btn_deposit gets both a field and a click route, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit' and method 'onClick'");
    target.btnDeposit = finder.castView(view, R.id.btn_deposit, "field 'btnDeposit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_banklogo, "field 'ivBanklogo'");
    target.ivBanklogo = finder.castView(view, R.id.iv_banklogo, "field 'ivBanklogo'");
    // The left icon gets no field, only a click route into onClick.
    view = finder.findRequiredView(source, R.id.iv_leftone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(WithdrawdepositActivity target) {
    target.mtvname = null;
    target.mtvbalance = null;
    target.mtvbankname = null;
    target.mtvnum = null;
    target.etsum = null;
    target.etdealpwd = null;
    target.btnDeposit = null;
    target.ivBanklogo = null;
  }
}
