/*
 * Applies results for a ConvertibleFragment's red-packet list and activation, delivered as
 * messages. A what of 105 carries list text that RedPacketParser turns into FourRedPacketBean
 * rows, appended to dataList as the page counter advances. A what of -500 toasts the bundle's
 * "msg" and, for the "该红包不可用" text, reloads from page 1 through requestRedPackets. A what of 106
 * notifies the fragment's PageSelectListener and sends an ordered broadcast with
 * MainActivity.loadDataAction. Every message ends with LoadingDialog.dismissLoading and the
 * fragment's hideLoading.
 */
package cn.garvoza.app.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.account.bean.FourRedPacketBean;
import cn.garvoza.app.account.parser.RedPacketParser;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

import java.util.List;

class ConvertibleHandler extends Handler {
    final ConvertibleFragment fragment;

    ConvertibleHandler(ConvertibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 105:
                try {
                    String result = (String) msg.obj;
                    // Both an empty string and the literal "[]" skip parsing.
                    if (StringUtils.isEmpty(result) || result.equals("[]")) {
                        if (fragment.page > 1) {
                            ToastUtils.showToast(fragment.getActivity(), "加载完成");
                        } else {
                            // On page 1 this branch also clears dataList and tells the adapter, so
                            // no stale rows remain behind the empty view.
                            fragment.dataList.clear();
                            fragment.redPacketAdapter.notifyDataSetChanged();
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.loadText.setVisibility(View.GONE);
                            fragment.showNotView("暂无内容");
                        }
                        fragment.refreshLayout.endRefreshing();
                        fragment.refreshLayout.endLoadingMore();
                        // Leaves the switch; the two dismiss calls at the end still run.
                        break;
                    }

                    List<FourRedPacketBean> tempList = (List<FourRedPacketBean>) RedPacketParser.parseFourRedPacketList(result);

                    if (tempList != null) {
                        if (tempList.size() > 0) {
                            // Page 1 swaps old rows for new ones. Example: 5 rows on page 1 give 5
                            // rows and page 2; 5 more give 10 rows and page 3.
                            if (fragment.page == 1) {
                                fragment.dataList.clear();
                                fragment.recyclerView.setVisibility(View.VISIBLE);
                                fragment.hideNotView();
                            }

                            fragment.dataList.addAll(tempList);
                            fragment.page++;
                            fragment.redPacketAdapter.notifyDataSetChanged();
                        } else {
                            // Empty parsed rows on a later page leave everything as it is.
                            if (fragment.page == 1) {
                                fragment.recyclerView.setVisibility(View.GONE);
                                fragment.loadText.setVisibility(View.GONE);
                                fragment.showNotView("暂无内容");
                            }
                        }
                    } else {
                        // A null list hides the list as a server error on any page.
                        ToastUtils.showToast(fragment.getActivity(), "服务器异常");
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.loadText.setVisibility(View.GONE);
                        fragment.showNotView("暂无内容");
                    }

                    fragment.refreshLayout.endRefreshing();
                    fragment.refreshLayout.endLoadingMore();
                } catch (Exception e) {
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
                if (bundle != null) {
                    // Only this exact text triggers a reload; page is reset to 1 before
                    // requestRedPackets so the list is fetched again from its first page.
                    if (bundle.getString("msg").equals("该红包不可用")) {
                        ToastUtils.showToast(fragment.getActivity(), bundle.getString("msg"));

                        fragment.page = 1;
                        fragment.requestRedPackets();
                    } else {
                        ToastUtils.showToast(fragment.getActivity(), bundle.getString("msg"));
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.loadText.setVisibility(View.GONE);
                    }
                }else{
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.loadText.setVisibility(View.GONE);
                }
                // Both indicators stop on every -500 path, including the reload.
                fragment.refreshLayout.endRefreshing();
                fragment.refreshLayout.endLoadingMore();
                break;
            case 106:
                String result = (String) msg.obj;
                // Both the listener call with tab 1 and the broadcast depend on the fragment
                // having a listener.
                if (msg.getData() != null) {
                    if (fragment.listener != null) {
                        fragment.listener.onItemSelected("", 1);

                        Intent intent = new Intent();
                        intent.setAction(MainActivity.loadDataAction);
                        // An ordered broadcast with no receiver permission, delivered to receivers
                        // one at a time in priority order.
                        fragment.getActivity().sendOrderedBroadcast(intent, null);
                    }
                }
                break;
        }
        // The static LoadingDialog is dismissed for every message, not only for 106.
        LoadingDialog.dismissLoading();
        fragment.hideLoading();
    }
}
