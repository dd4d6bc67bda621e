/*
 * Receives the money list's network results on the main thread and updates FragmentMoney from
 * them. Message code -500 means a server failure: it runs a network check, shows an error
 * placeholder and stops both refresh indicators. Message code 402 carries the response text in
 * obj, which is parsed into items and paged by the fragment's pageNo. Page 1 starts a fresh list,
 * and pageNo grows by one after each non-empty page. Every message, including unknown codes, ends
 * by hiding the loading view.
 */
package cn.garvoza.app.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.items.parser.ItemParser;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;

class FragmentMoneyHandler extends Handler {
    final FragmentMoney fragment;

    FragmentMoneyHandler(FragmentMoney fragmentMoney) {
        this.fragment = fragmentMoney;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                new NetworkErrorDialog(this.fragment.getActivity()).checkServer();
                this.fragment.showNotView("服务器异常");
                this.fragment.refreshLayout.endRefreshing();
                this.fragment.refreshLayout.endLoadingMore();
                break;
            case 402:
                try {
                    // An empty body on page 1 shows the empty placeholder; on a later page it only
                    // tells the user loading has finished.
                    if (!StringUtils.isEmpty((String) msg.obj)) {
                        List investList = (List) ItemParser.parseItemList((String) msg.obj);
                        if (investList != null) {
                            if (investList.size() > 0) {
                                // First page replaces the current list
                                if (this.fragment.pageNo == 1) {
                                    this.fragment.investList.clear();
                                    this.fragment.recyclerView.setVisibility(View.VISIBLE);
                                    this.fragment.hideNotView();
                                }
                                this.fragment.investList.addAll(investList);
                                // Advances only when items arrived; for example, pageNo 1 with 10
                                // items becomes 2, while an empty page leaves it unchanged.
                                this.fragment.pageNo = this.fragment.pageNo + 1;
                                // Points the adapter at the shared list before notifying, so it
                                // renders the merged items.
                                this.fragment.investAdapter.items = this.fragment.investList;
                                this.fragment.investAdapter.notifyDataSetChanged();
                            } else if (this.fragment.pageNo == 1) {
                                this.fragment.showNotView("暂无内容");
                            }
                        }
                        this.fragment.refreshLayout.endRefreshing();
                        this.fragment.refreshLayout.endLoadingMore();
                        break;
                    }
                    if (this.fragment.pageNo > 1) {
                        ToastUtils.show(this.fragment.getActivity(), "加载完成");
                    } else {
                        this.fragment.showNotView("暂无内容");
                    }
                    this.fragment.refreshLayout.endRefreshing();
                    this.fragment.refreshLayout.endLoadingMore();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.refreshLayout.endRefreshing();
                    this.fragment.refreshLayout.endLoadingMore();
                    break;
                }
            default:
                break;
        }
        this.fragment.hideLoading();
    }
}
