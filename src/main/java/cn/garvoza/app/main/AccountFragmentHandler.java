/*
 * Applies results delivered as Messages to the account fragment: what -500 resets the screen to a
 * logged-out state, 101 and 119 parse certification flags into the fragment and preferences, 102
 * shows the avatar bytes that HeadImageLoader posts, and 104 parses account details. For 119 the
 * freshly stored flags then pick the next screen, checked in a fixed order: phone, real name, bank
 * card, trade password, then WithdrawdepositActivity. The dialog callbacks AutoymCallback,
 * CreateBankCallback and UpdateDealPwdCallback reach the fragment through this handler's fragment
 * field. Every message, whatever its code, ends by stopping the refresh indicators and hiding the
 * loading view.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.WithdrawdepositActivity;
import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.bean.AuthenticationBean;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.BitmapUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.ExitAffirmDialog;

class AccountFragmentHandler extends Handler {
    /**
     * Shared with the dialog callbacks created in case 119, which start activities through it.
     */
    final FragmentAccount fragment;

    AccountFragmentHandler(FragmentAccount f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Writes loginState "0", puts zero in all three balance views, sets the prompt text in
            // the name view and restores the default avatar.
            case -500:
                PrefsHelper.putString(this.fragment.getActivity(), "loginState", "0");
                this.fragment.accountNameView.setText("点我登录");
                this.fragment.earningsView.setText("0.00");
                this.fragment.dueInView.setText("0.00");
                this.fragment.sumView.setText("0.00");
                this.fragment.avatarView.setImageResource(R.drawable.ic_garvoza_head);
                break;
            case 101:
                try {
                    String result = (String) msg.obj;
                    if (StringUtils.isNotEmpty(result)) {
                        // A non-empty result that parses to null shows a toast and leaves the
                        // earlier flags untouched; an empty result changes nothing.
                        AuthenticationBean authenticationBean = (AuthenticationBean) AccountParser.parseAuthenticationBean(result);
                        if (authenticationBean == null) {
                            ToastUtils.show(MyApplication.getInstance(), "网络异常");
                        } else {
                            // Each certification getter fills one fragment field: phone into
                            // defaultEarnings, real name into defaultSupportMoney, bank into
                            // defaultDueIn, trade password into defaultSum.
                            this.fragment.defaultEarnings = authenticationBean.getUserPhoneCertify();
                            this.fragment.defaultSupportMoney = authenticationBean.getRealNameCertify();
                            this.fragment.defaultDueIn = authenticationBean.getBankCertify();
                            this.fragment.defaultSum = authenticationBean.getTradePwdCertify();
                            // The same four values go to preferences under dealStr, phoneStr,
                            // cardStr and bankStr, which case 119 reads back after writing them.
                            PrefsHelper.putString(MyApplication.getInstance(), "dealStr", this.fragment.defaultSum);
                            PrefsHelper.putString(MyApplication.getInstance(), "phoneStr", this.fragment.defaultEarnings);
                            PrefsHelper.putString(MyApplication.getInstance(), "cardStr", this.fragment.defaultSupportMoney);
                            PrefsHelper.putString(MyApplication.getInstance(), "bankStr", this.fragment.defaultDueIn);
                        }
                        break;
                    }
                    break;
                } catch (Exception e) {
                    // A parse or cast failure is only logged; the cleanup after the switch still
                    // runs.
                    e.printStackTrace();
                    break;
                }
            case 102:
                try {
                    byte[] imageBytes = (byte[]) msg.obj;
                    if (imageBytes != null) {
                        // The bytes are decoded and given corners of radius 40 before display;
                        // null bytes fall back to the default head image.
                        this.fragment.avatarView.setImageBitmap(BitmapUtils.toRoundCorner(BitmapUtils.bytesToBitmap(imageBytes), 40.0f));
                    } else {
                        this.fragment.avatarView.setImageResource(R.drawable.ic_garvoza_head);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 104:
                try {
                    String result = (String) msg.obj;
                    if (StringUtils.isNotEmpty(result)) {
                        // The parsed bean stays on the fragment, where HeadImageLoader later reads
                        // getHeadImg(); a null parse stores null there and skips the preference
                        // writes.
                        this.fragment.accountInfo = (AccountInfoBean) AccountParser.parseAccountInfo(result);
                        if (this.fragment.accountInfo != null) {
                            PrefsHelper.putString(this.fragment.getActivity(), "realName", this.fragment.accountInfo.getRealName());
                            PrefsHelper.putString(this.fragment.getActivity(), "IdCardNo", this.fragment.accountInfo.getIdCardNo());
                            PrefsHelper.putString(this.fragment.getActivity(), "userPhone", this.fragment.accountInfo.getPhoneNo());
                            // The fragment's views are refreshed only after a non-null parse and
                            // after the three preferences are written.
                            this.fragment.refreshAccountInfo();
                            break;
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure here also puts the default avatar back.
                    this.fragment.avatarView.setImageResource(R.drawable.ic_garvoza_head);
                    break;
                }
            case 119:
                try {
                    String result = (String) msg.obj;
                    if (StringUtils.isNotEmpty(result)) {
                        AuthenticationBean authenticationBean = (AuthenticationBean) AccountParser.parseAuthenticationBean(result);
                        if (authenticationBean == null) {
                            ToastUtils.show(MyApplication.getInstance(), "网络异常");
                        } else {
                            this.fragment.defaultEarnings = authenticationBean.getUserPhoneCertify();
                            this.fragment.defaultSupportMoney = authenticationBean.getRealNameCertify();
                            this.fragment.defaultDueIn = authenticationBean.getBankCertify();
                            this.fragment.defaultSum = authenticationBean.getTradePwdCertify();
                            PrefsHelper.putString(MyApplication.getInstance(), "dealStr", this.fragment.defaultSum);
                            PrefsHelper.putString(MyApplication.getInstance(), "phoneStr", this.fragment.defaultEarnings);
                            PrefsHelper.putString(MyApplication.getInstance(), "cardStr", this.fragment.defaultSupportMoney);
                            PrefsHelper.putString(MyApplication.getInstance(), "bankStr", this.fragment.defaultDueIn);
                            Intent intent;
                            // Navigation stops if phoneStr, cardStr or bankStr reads back empty;
                            // dealStr is not part of this check.
                            if (!StringUtils.isNotEmpty(PrefsHelper.getString(this.fragment.getActivity(), "phoneStr", "0")) || !StringUtils.isNotEmpty(PrefsHelper.getString(this.fragment.getActivity(), "cardStr", "0")) || !StringUtils.isNotEmpty(PrefsHelper.getString(this.fragment.getActivity(), "bankStr", "0"))) {
                                break;
                            } else if (PrefsHelper.getString(this.fragment.getActivity(), "phoneStr", "0").equals("0")) {
                                intent = new Intent(this.fragment.getActivity(), RegisterActivity.class);
                                this.fragment.startActivityForResult(intent, 500);
                                break;
                            } else if (PrefsHelper.getString(this.fragment.getActivity(), "cardStr", "0").equals("0")) {
                                ExitAffirmDialog exitAffirmDialog = new ExitAffirmDialog(this.fragment.getActivity(), "请先实名认证");
                                exitAffirmDialog.setCallback(new AutoymCallback(this));
                                exitAffirmDialog.show();
                                break;
                            } else if (PrefsHelper.getString(this.fragment.getActivity(), "bankStr", "0").equals("0")) {
                                ExitAffirmDialog exitDialog = new ExitAffirmDialog(this.fragment.getActivity(), "请先绑定银行卡");
                                exitDialog.setCallback(new CreateBankCallback(this));
                                exitDialog.show();
                                break;
                            } else if (PrefsHelper.getString(this.fragment.getActivity(), "dealStr", "0").equals("0")) {
                                ExitAffirmDialog dealCallback = new ExitAffirmDialog(this.fragment.getActivity(), "请先设置交易密码");
                                dealCallback.setCallback(new UpdateDealPwdCallback(this));
                                dealCallback.show();
                                break;
                            } else {
                                intent = new Intent(this.fragment.getActivity(), WithdrawdepositActivity.class);
                                this.fragment.startActivityForResult(intent, 500);
                                break;
                            }
                        }
                    }
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
        }
        // refreshLayout can be null, hence the check; both refreshing and loading-more end for
        // every message code.
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.endRefreshing();
            this.fragment.refreshLayout.endLoadingMore();
        }
        this.fragment.hideLoading();
    }
}
