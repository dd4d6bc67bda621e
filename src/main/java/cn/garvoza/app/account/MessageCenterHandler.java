package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import cn.garvoza.app.main.bean.StationInfo;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.parser.BeanJsonParser;

/**
 * 消息中心的handler
 */
class MessageCenterHandler extends Handler {
    final MessageCenterActivity activity;

    MessageCenterHandler(MessageCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // pageNo is the next page to ask for, and only a non-empty page moves it on. For
            // example, after pages 1 and 2 load it is 3.
            case 502:
                try {
                    String string = (String) msg.obj;
                    // An empty reply means there is no more data. Past the first page it only
                    // toasts that loading is complete, while on the first page the list is hidden
                    // and the empty view is shown. The break inside try still reaches hideLoading
                    // after the switch.
                    if (StringUtils.isEmpty(string)) {
                        if (activity.pageNo > 1) {
                            ToastUtils.show(activity.context, "加载完成");
                        } else {
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.loadText.setVisibility(View.GONE);
                            activity.showNotView("暂无内容");
                        }
                        activity.refreshLayout.endLoadingMore();
                        activity.refreshLayout.endRefreshing();
                        break;
                    }
                    List<StationInfo> beanList = (List<StationInfo>) BeanJsonParser.parseStations(string);
                    // A null result means the parse failed, which shows a server error toast and
                    // the empty view. The items already listed stay in place.
                    if (beanList != null) {
                        if (beanList.size() > 0) {
                            if (activity.pageNo == 1) {
                                // Only the first page clears the old items, so that page replaces
                                // the list and later pages append to it.
                                activity.items.clear();
                                activity.recyclerView.setVisibility(View.VISIBLE);
                                activity.hideNotView();
                            }
                            activity.items.addAll(beanList);
                            activity.pageNo++;
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            if (activity.pageNo == 1) {
                                activity.recyclerView.setVisibility(View.GONE);
                                activity.loadText.setVisibility(View.GONE);
                                activity.showNotView("暂无内容");
                            }
                        }
                    } else {
                        ToastUtils.show(activity.context, "服务器异常");
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.loadText.setVisibility(View.GONE);
                        activity.showNotView("暂无内容");
                    }
                    activity.refreshLayout.endLoadingMore();
                    activity.refreshLayout.endRefreshing();
                } catch (Exception e) {
                    // Also catches a ClassCastException when obj is not a String. The empty view
                    // appears only when nothing is listed yet.
                    e.printStackTrace();
                    ToastUtils.show(activity.context, "服务器异常");
                    if (activity.items.isEmpty()) {
                        activity.showNotView("暂无内容");
                    }
                    activity.refreshLayout.endLoadingMore();
                    activity.refreshLayout.endRefreshing();
                }
                break;
            case -500:
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        if (StringUtils.isNotEmpty(bundle.getString("msg"))) {
                            ToastUtils.show(activity.context, bundle.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When no items are listed, the network error view is shown even if the reply has no message.
                if (activity.items.isEmpty()) {
                    activity.showNotView("网络异常");
                }
                activity.refreshLayout.endLoadingMore();
                activity.refreshLayout.endRefreshing();
                break;
        }
        activity.hideLoading();
    }
}
