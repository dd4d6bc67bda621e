/*
 * Applies paged red-packet results, delivered as messages, to an OutofdateFragment. A what of 105
 * carries response text in obj, which RedPacketParser turns into FourRedPacketBean rows appended
 * to dataList as the page counter advances. A what of -500 hides the list, shows "服务器异常" on the
 * empty view and may toast a "msg" from the data bundle. Both branches end the refresh and
 * load-more indicators, and hideLoading follows every message.
 */
package cn.garvoza.app.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.account.bean.FourRedPacketBean;
import cn.garvoza.app.account.parser.RedPacketParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;

class OutofdateHandler extends Handler {
    final OutofdateFragment fragment;

    OutofdateHandler(OutofdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 105:
                try {
                    String result = (String) msg.obj;
                    // The literal "[]" is treated like an empty string, so an empty JSON array
                    // never reaches the parser.
                    if (StringUtils.isEmpty(result) || result.equals("[]")) {
                        // Past page 1 the shown rows stay and a "加载完成" toast ends paging; on page
                        // 1 the list is hidden.
                        if (fragment.page > 1) {
                            ToastUtils.showToast(fragment.getActivity(), "加载完成");
                        } else {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.loadText.setVisibility(View.GONE);
                            fragment.showNotView("暂无内容");
                        }
                        fragment.refreshLayout.endRefreshing();
                        fragment.refreshLayout.endLoadingMore();
                        // Exits the switch, so hideLoading below still runs.
                        break;
                    }

                    List<FourRedPacketBean> tempList = (List<FourRedPacketBean>) RedPacketParser.parseFourRedPacketList(result);

                    if (tempList != null) {
                        if (tempList.size() > 0) {
                            // Page 1 replaces old rows once new ones exist, then page advances;
                            // for example, 3 rows on page 1 leave 3 rows and page 2.
                            if (fragment.page == 1) {
                                fragment.dataList.clear();
                                fragment.recyclerView.setVisibility(View.VISIBLE);
                                fragment.hideNotView();
                            }

                            fragment.dataList.addAll(tempList);
                            fragment.page++;
                            fragment.redPacketAdapter.notifyDataSetChanged();
                        } else {
                            // Rows that parse empty on a later page change nothing visible.
                            if (fragment.page == 1) {
                                fragment.recyclerView.setVisibility(View.GONE);
                                fragment.loadText.setVisibility(View.GONE);
                                fragment.showNotView("暂无内容");
                            }
                        }
                    } else {
                        // A null list is a server error on any page, hiding the list while
                        // dataList keeps its rows.
                        ToastUtils.showToast(fragment.getActivity(), "服务器异常");
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.loadText.setVisibility(View.GONE);
                        fragment.showNotView("暂无内容");
                    }

                    fragment.refreshLayout.endRefreshing();
                    fragment.refreshLayout.endLoadingMore();
                } catch (Exception e) {
                    // Cast or parse failures fall back to the empty view and still stop both
                    // indicators.
                    e.printStackTrace();
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.loadText.setVisibility(View.GONE);
                    fragment.showNotView("暂无内容");
                    fragment.refreshLayout.endRefreshing();
                    fragment.refreshLayout.endLoadingMore();
                }
                break;
            case -500:
                Bundle bundle = msg.getData();
                if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                    ToastUtils.showToast(fragment.getActivity(), bundle.getString("msg"));
                }

                fragment.recyclerView.setVisibility(View.GONE);
                fragment.loadText.setVisibility(View.GONE);
                fragment.showNotView("服务器异常");
                fragment.refreshLayout.endRefreshing();
                fragment.refreshLayout.endLoadingMore();
                break;
        }
        fragment.hideLoading();
    }
}
