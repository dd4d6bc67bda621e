/*
 * Turns network replies, delivered as Message objects, into changes on the CrowdDetailsActivity
 * this handler holds. Code 301 carries the project details string, which ItemParser splits into a
 * map; its entries fill the screen and the activity's list and bean fields. Code 101 carries the
 * user's certification flags, which are saved to preferences and decide the next step. Code 307
 * carries a borrow status that chooses between opening the bid screen and showing a dialog, and
 * -500 reports a failure message. Dialogs hand control back through AuthCallback and
 * FullProjectCallback, which hold this handler to reach the activity.
 */
package cn.garvoza.app.items;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.account.bean.AuthenticationBean;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.items.bean.CarInfoBean;
import cn.garvoza.app.items.bean.CrowdBean;
import cn.garvoza.app.items.bean.CrowdItemDetails;
import cn.garvoza.app.items.parser.ItemParser;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.ExitAffirmDialog;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * Keeps no state of its own; everything it reads or writes lives on activity. A value set by one
 * message, such as text from a 301 reply, is what a later 101 message acts on.
 */
class CrowdDetailsHandler extends Handler {
    final CrowdDetailsActivity activity;

    CrowdDetailsHandler(CrowdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // A failure changes the screen only when its Bundle carries a non-empty "msg".
            // Otherwise the views stay as they were and only the loading state ends below.
            case -500:
                Bundle fail = message.getData();
                if (fail != null) {
                    String msg = fail.getString("msg");
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils.show(activity.context, fail.getString("msg"));
                        activity.loadText.setVisibility(View.GONE);
                        activity.showNotView("服务器异常");
                    }
                }
                break;
            case 301:
                try {
                    // The reply body is expected in obj as a String; any other type throws
                    // ClassCastException, which the catch below turns into the error view.
                    String res = (String) message.obj;
                    if (StringUtils.isNotEmpty(res)) {
                        // The parser's map is read under the keys "cbean", "imgBeans",
                        // "investBeans", "citembean" and "carbean". A null map leaves every
                        // activity field untouched.
                        Map<String, Object> map = (Map) ItemParser.parseCarInfo(res);
                        if (map != null) {
                            CrowdBean cbean = (CrowdBean) map.get("cbean");
                            if (cbean != null) {
                                // The status string is kept on the activity because the 101 branch
                                // reads it later to decide whether to ask for the invest status.
                                activity.text = cbean.getBORROW_STATUS();
                                if (StringUtils.isNotEmpty(activity.text)) {
                                    // Status 1 keeps the professional selector and hides
                                    // llitem_itemdetails. Status 2 uses the other selector and
                                    // also hides it, and 3 to 7 use that selector and show it. Any
                                    // other number leaves the button as it was. A non-numeric
                                    // status throws NumberFormatException, which is caught below.
                                    switch (Integer.parseInt(activity.text)) {
                                        case 1:
                                            activity.btnsupport.setText("我要支持");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_professional_noangle_selector);
                                            activity.llitem_itemdetails.setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            activity.btnsupport.setText("出售中");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_notangleclick_selector);
                                            activity.llitem_itemdetails.setVisibility(View.GONE);
                                            break;
                                        case 3:
                                            activity.btnsupport.setText("投票中");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_notangleclick_selector);
                                            activity.llitem_itemdetails.setVisibility(View.VISIBLE);
                                            break;
                                        case 4:
                                            activity.btnsupport.setText("交易中");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_notangleclick_selector);
                                            activity.llitem_itemdetails.setVisibility(View.VISIBLE);
                                            break;
                                        case 5:
                                            activity.btnsupport.setText("已售出");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_notangleclick_selector);
                                            activity.llitem_itemdetails.setVisibility(View.VISIBLE);
                                            break;
                                        case 6:
                                            activity.btnsupport.setText("溢价回购");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_notangleclick_selector);
                                            activity.llitem_itemdetails.setVisibility(View.VISIBLE);
                                            break;
                                        case 7:
                                            activity.btnsupport.setText("众筹失败");
                                            activity.btnsupport.setBackgroundResource(R.drawable.btn_notangleclick_selector);
                                            activity.llitem_itemdetails.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }

                                // Glide loads the image URL asynchronously, and ic_remen_bg stands
                                // in both while loading and when the load fails.
                                Glide.with(activity.context)
                                        .load(cbean.getIMG_URL())
                                        .placeholder(R.drawable.ic_remen_bg)
                                        .error(R.drawable.ic_remen_bg)
                                        .centerCrop()
                                        .into(activity.ivCarImage);

                                activity.mtvMoney.setText(cbean.getBORROW_MONEYS() + "元");
                                activity.mtvDeadLine.setText(cbean.getBORROW_PERIOD() + "天");
                                activity.mtvPerson.setText(cbean.getAttendUserNum() + "次");
                                activity.mtvTitle.setText(cbean.getBORROW_TITLE());
                                activity.mtvTime.setText(cbean.getCREATE_DATE());

                                // An empty progress rate counts as zero rather than being passed
                                // to yuanToFen.
                                if (StringUtils.isNotEmpty(cbean.getProgressRate())) {
                                    activity.pageIndex = CommonUtils.yuanToFen(cbean.getProgressRate());
                                } else {
                                    activity.pageIndex = 0;
                                }
                                // The bar gets the rounded value, while its label text is built by
                                // the bar itself from the same unrounded pageIndex.
                                activity.spbProgressBar.setProgress(Math.round(activity.pageIndex));
                                activity.mtvSchedule.setText(activity.spbProgressBar.getProgressText(activity.pageIndex));

                                // Only status "5" shows llInfo with sell period, income and gain
                                // rate. Every other status hides it, so a reload with a new status
                                // resets the panel.
                                if (cbean.getBORROW_STATUS().equals("5")) {
                                    activity.llInfo.setVisibility(View.VISIBLE);
                                    activity.mtvZhouqi.setText(cbean.getSellDay() + "天");
                                    activity.mtvShouyi.setText(cbean.getIncome() + "元");
                                    activity.mtvNianhua.setText(cbean.getGainRate());
                                } else {
                                    activity.llInfo.setVisibility(View.GONE);
                                }
                            }
                            // These fields are set even when cbean was null, from whatever the map
                            // holds under each key; a missing key leaves the field null.
                            activity.carImages = (List) map.get("imgBeans");
                            activity.crowdList = (List) map.get("investBeans");
                            activity.itemDetails = (CrowdItemDetails) map.get("citembean");
                            if (activity.itemDetails != null) {
                                // The largest sell period is saved only when non-empty, so an
                                // empty value keeps whatever was stored before under that key.
                                if (StringUtils.isNotEmpty(activity.itemDetails.getLargeSellPeriod())) {
                                    PrefsHelper.putString(activity.context, "zuichangqixian", activity.itemDetails.getLargeSellPeriod());
                                }
                            }
                            activity.carInfo = (CarInfoBean) map.get("carbean");
                        }
                    }
                } catch (Exception e) {
                    // Any exception in parsing or binding ends here with the error view, and
                    // fields set before the failure keep their new values.
                    activity.showNotView("服务器异常");
                }
                break;
            case 101:
                try {
                    String authenresult = (String) message.obj;
                    if (StringUtils.isNotEmpty(authenresult)) {
                        AuthenticationBean bean = (AuthenticationBean) AccountParser.parseAuthenticationBean(authenresult);
                        if (bean != null) {
                            // The four certification flags go into activity fields as assigned
                            // here, and into preferences under dealStr, phoneStr, cardStr and
                            // bankStr through the application instance.
                            activity.investAmount = bean.getUserPhoneCertify();
                            activity.progress = bean.getRealNameCertify();
                            activity.returnRate = bean.getBankCertify();
                            activity.balance = bean.getTradePwdCertify();
                            PrefsHelper.putString(MyApplication.getInstance(), "dealStr", activity.balance);
                            PrefsHelper.putString(MyApplication.getInstance(), "phoneStr", activity.investAmount);
                            PrefsHelper.putString(MyApplication.getInstance(), "cardStr", activity.progress);
                            PrefsHelper.putString(MyApplication.getInstance(), "bankStr", activity.returnRate);
                            // The check re-reads cardStr, the real-name flag just written. An
                            // empty flag skips both the prompt and the invest-status request.
                            if (StringUtils.isNotEmpty(PrefsHelper.getString(activity.context, "cardStr", ""))) {
                                // A value of "0" shows a prompt whose AuthCallback can open the
                                // verification screen. The break then leaves the whole outer
                                // switch, so no invest-status request is made, while hideLoading
                                // still runs after it.
                                if (PrefsHelper.getString(activity.context, "cardStr", "").equals("0")) {
                                    ExitAffirmDialog registerDialog = new ExitAffirmDialog(activity.context, "请先实名认证");
                                    registerDialog.setCallback(new AuthCallback(this));
                                    registerDialog.show();
                                    break;
                                }
                                // The invest status is requested only when the status from the
                                // last 301 reply is 1. An unset text skips the request, and a
                                // non-numeric one throws into the catch below.
                                if (StringUtils.isNotEmpty(activity.text)) {
                                    switch (Integer.parseInt(activity.text)) {
                                        case 1:
                                            activity.requestInvestStatus();
                                            break;
                                    }
                                }
                            }
                        } else {
                            // A null bean from the parser gives the same network toast as a thrown
                            // exception.
                            ToastUtils.show(MyApplication.getInstance(), "网络异常");
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed, and the user is shown the same message as a null bean.
                    e.printStackTrace();
                    ToastUtils.show(MyApplication.getInstance(), "网络异常");
                }
                break;
            case 307:
                String investStatusresult = (String) message.obj;
                if (StringUtils.isNotEmpty(investStatusresult)) {
                    String status = (String) ItemParser.parseBorrowStatus(investStatusresult);
                    if (StringUtils.isNotEmpty(status)) {
                        // Status "1" opens BidMoneyActivity for a result with code 501, passing
                        // AppConfig.currentBidId as "bidId". Any other non-empty status shows a
                        // dialog whose FullProjectCallback reloads on confirm. An empty reply or
                        // status only ends loading.
                        if (status.equals("1")) {
                            Intent intent = new Intent(activity.context, BidMoneyActivity.class);
                            intent.putExtra("bidId", AppConfig.currentBidId);
                            activity.startActivityForResult(intent, 501);
                        } else {
                            ExitAffirmDialog bidMoneyDialog = new ExitAffirmDialog(activity.context, "该项目已满");
                            bidMoneyDialog.setCallback(new FullProjectCallback(this));
                            bidMoneyDialog.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // every message ends the loading state
        activity.hideLoading();
    }

}
