/*
 * Handles paged invite-list replies for RecommendCenterActivity and shares its pageNo, items list,
 * adapter and refresh layout. Code 115 parses the reply into details, a date and a list. The first
 * page replaces items and later pages append, and pageNo advances after each non-empty page. All
 * -500 and 115 paths end both the refreshing and load-more states, and every message finishes by
 * hiding the loader.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;
import java.util.Map;

import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

class RecommendCenterDataHandler extends Handler {
    final RecommendCenterActivity activity;

    RecommendCenterDataHandler(RecommendCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                // On error, the list area switches to the no-data view before any server message
                // is toasted.
                activity.loadText.setVisibility(View.GONE);
                this.activity.showNotView("暂无数据");
                activity.refreshLayout.endRefreshing();
                activity.refreshLayout.endLoadingMore();
                try {
                    Bundle b = msg.getData();
                    if (b != null && StringUtils.isNotEmpty(b.getString("msg"))) {
                        ToastUtils.show(this.activity.context, b.getString("msg"));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 115:
                try {
                    String result = (String) msg.obj;
                    if (StringUtils.isEmpty(result)) {
                        // An empty reply after the first page only toasts that loading is
                        // complete; on page 1 it shows the empty-content view instead.
                        if (activity.pageNo > 1) {
                            ToastUtils.show(this.activity.context, "加载完成");
                        } else {
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.loadText.setVisibility(View.GONE);
                            this.activity.showNotView("暂无内容");
                        }
                        activity.refreshLayout.endRefreshing();
                        activity.refreshLayout.endLoadingMore();
                        break;
                    }
                    // The parsed map must hold iList, details and date. A null map or a value of
                    // the wrong type throws and is handled by the catch below.
                    Map<String, Object> map = (Map) AccountParser.parseInviteMap(result);
                    List iList = (List) map.get("iList");
                    activity.mtv_content.setText((String) map.get("details"));
                    // A closing parenthesis is appended to the date text, so a date value "X" is
                    // shown as "X)".
                    activity.mtv_time.setText((String) map.get("date") + ")");
                    if (iList == null) {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.loadText.setVisibility(View.GONE);
                        this.activity.showNotView("暂无内容");
                    } else if (iList.size() <= 0) {
                        // An empty list on a later page changes nothing visible; on page 1 the
                        // whole refresh layout is hidden as well.
                        if (activity.pageNo == 1) {
                            activity.refreshLayout.setVisibility(View.GONE);
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.loadText.setVisibility(View.GONE);
                            this.activity.showNotView("暂无内容");
                        }
                    } else {
                        // First page replaces the list, later pages append
                        if (activity.pageNo == 1) {
                            activity.items.clear();
                            activity.recyclerView.setVisibility(View.VISIBLE);
                            activity.hideNotView();
                        }
                        activity.items.addAll(iList);
                        // pageNo advances only when rows were added; for example, page 1 with ten
                        // rows sets it to 2.
                        activity.pageNo++;
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.refreshLayout.endRefreshing();
                    activity.refreshLayout.endLoadingMore();
                    break;
                } catch (Exception e1) {
                    // Any exception, such as a failed cast or a missing map, falls back to the
                    // no-data view and ends both refresh states.
                    e1.printStackTrace();
                    activity.loadText.setVisibility(View.GONE);
                    this.activity.showNotView("暂无数据");
                    activity.refreshLayout.endRefreshing();
                    activity.refreshLayout.endLoadingMore();
                    break;
                }
            default:
                break;
        }
        this.activity.hideLoading();
    }
}
