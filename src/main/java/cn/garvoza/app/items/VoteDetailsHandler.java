/*
 * Main-thread handler that turns vote detail network results into UI. Code -500 reports errors,
 * and 304 toasts a message and requests vote info again. Code 303 parses the vote JSON, decides
 * whether the vote layout shows, writes the summary and rebuilds the pie chart from three rates.
 * Whatever code arrives, both loading indicators are dismissed at the end.
 */
package cn.garvoza.app.items;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.items.bean.VoteDetailsBean;
import cn.garvoza.app.items.parser.ItemParser;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.view.ExitAffirmDialog;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

class VoteDetailsHandler extends Handler {
    final VoteDetailsActivity activity;

    VoteDetailsHandler(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                String json = (String) msg.obj;
                Bundle mBundle = msg.getData();
                // A "500" body gets a modal dialog with the server message, or nothing if the
                // bundle has no message. Any other error body gets a toast and the "网络请求失败" empty
                // view.
                if (json.equals("500")) {
                    if (null != mBundle && StringUtils.isNotEmpty(mBundle.getString("msg"))) {
                        ExitAffirmDialog dialog = new ExitAffirmDialog(activity.context, mBundle.getString("msg"), "确定");
                        dialog.setCallback(new VoteDetailsDismissCallback(this, dialog));
                        dialog.show();
                    }
                } else {
                    if (null != mBundle && StringUtils.isNotEmpty(mBundle.getString("msg"))) {
                        ToastUtils.show(activity.context, mBundle.getString("msg"));
                    }
                    activity.showNotView("网络请求失败");
                }
                break;
            case 304:
                Bundle voteData = msg.getData();
                if (null != voteData && StringUtils.isNotEmpty(voteData.getString("msg"))) {
                    ToastUtils.show(activity.context, voteData.getString("msg"));
                }
                // Vote info is requested again whether or not a message was toasted.
                activity.requestVoteInfo();
                break;
            case 303:
                String jsont = (String) msg.obj;
                if (StringUtils.isNotEmpty(jsont)) {
                    VoteDetailsBean bean = (VoteDetailsBean) ItemParser.parseVoteDetails(jsont);
                    if (null != bean) {
                        // The layout is hidden only when userVoteInfo is "2" and the login state
                        // is "1". Other non-empty values show it, and an empty value leaves it
                        // unchanged.
                        if (StringUtils.isNotEmpty(bean.getUserVoteInfo())) {
                            if (bean.getUserVoteInfo().equals("2")) {
                                NetworkErrorDialog net = new NetworkErrorDialog(activity.context);
                                if (net.getLoginState().equals("1")) {
                                    activity.lllayout.setVisibility(View.GONE);
                                } else {
                                    activity.lllayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                activity.lllayout.setVisibility(View.VISIBLE);
                            }
                        }
                        activity.mtvSynopsis.setText("买方愿意出资" + bean.getSellMoney() + "元购买此车。请参与众筹的注册会员投票决定是否出售本车辆。投票截止到:\n"+bean.getEndDate());
                        // The rates are compared exactly with 1 and 0 below. A non-numeric string
                        // makes parseFloat throw.
                        float support = Float.parseFloat(bean.getSupportRate());
                        float agree = Float.parseFloat(bean.getAgrueRate());
                        float virtual = Float.parseFloat(bean.getAbandonRate());

                        // Entries from the previous response are dropped, so the chart reflects
                        // only this message.
                        activity.chartValues.clear();

                        int color = 0, number = 0;

                        // Each rate equal to 1 adds one entry and sets a chart built with (1, 1),
                        // (1, 2) or (1, 3), for support, agree and virtual. If two rates equal 1,
                        // both blocks run, and the later chart wins over the accumulated entries.
                        if (support == 1 || agree == 1 || virtual == 1) {
                            if (support == 1) {
                                activity.chartValues.add(new Entry(support, 0));
                                PieData chartData = activity.buildChartData(1,1);
                                activity.setupChart(activity.pieChart,chartData);
                            }

                            if (agree == 1) {
                                activity.chartValues.add(new Entry(agree, 1));
                                PieData chartData = activity.buildChartData(1,2);
                                activity.setupChart(activity.pieChart,chartData);
                            }

                            if (virtual == 1) {
                                activity.chartValues.add(new Entry(virtual, 2));
                                PieData chartData = activity.buildChartData(1,3);
                                activity.setupChart(activity.pieChart,chartData);
                            }
                        } else {
                            // Only the first zero rate found, checked in the order support, agree,
                            // virtual, is left out. For support 0, agree 0.6 and virtual 0.4, the
                            // entries are (0.6, 0) and (0.4, 1), built with (2, 4).
                            if (support == 0) {
                                activity.chartValues.add(new Entry(agree, 0));
                                activity.chartValues.add(new Entry(virtual, 1));
                                number = 2;
                                color = 4;

                            } else if (agree == 0) {
                                activity.chartValues.add(new Entry(support, 0));
                                activity.chartValues.add(new Entry(virtual, 1));
                                number = 2;
                                color = 5;

                            } else if (virtual == 0) {
                                activity.chartValues.add(new Entry(support, 0));
                                activity.chartValues.add(new Entry(agree, 1));
                                number = 2;
                                color = 6;

                            } else {
                                activity.chartValues.add(new Entry(support, 0));
                                activity.chartValues.add(new Entry(agree, 1));
                                activity.chartValues.add(new Entry(virtual, 2));
                                number = 3;
                                color = 0;
                            }
                            PieData chartData = activity.buildChartData(number, color);
                            activity.setupChart(activity.pieChart, chartData);
                        }
                    }
                }
                break;
        }
        // Both indicators are hidden after every message, including unknown codes and an empty 303
        // body.
        LoadingDialog.dismissLoading();
        activity.hideLoading();
    }
}
