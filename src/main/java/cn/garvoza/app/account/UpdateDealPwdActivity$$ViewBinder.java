/*
 * Attaches UpdateDealPwdActivity's views. bind looks each one up by id in source, stores the two
 * inputs and the submit button in the activity's fields, and gives the submit and back views click
 * listeners. unbind clears only the three fields and leaves the listeners set.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garvoza.app.main.R;

public class UpdateDealPwdActivity$$ViewBinder implements ViewBinder<UpdateDealPwdActivity> {
  @Override public void bind(Finder finder, final UpdateDealPwdActivity target, Object source) {
    View view;
    // The description names the field in the error that is raised when the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.et_trade_pwd, "field 'etTradePwd'");
    target.etTradePwd = finder.castView(view, R.id.et_trade_pwd, "field 'etTradePwd'");
    view = finder.findRequiredView(source, R.id.et_affirm_pwd, "field 'etAffirmPwd'");
    target.etAffirmPwd = finder.castView(view, R.id.et_affirm_pwd, "field 'etAffirmPwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new UpdateDealPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_leftone, "method 'onClick'");
    view.setOnClickListener(new UpdateDealPwdClickListenerTwo(this, target));
  }

  @Override public void unbind(UpdateDealPwdActivity target) {
    target.etTradePwd = null;
    target.etAffirmPwd = null;
    target.btnRegister = null;
  }
}
