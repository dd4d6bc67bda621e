/*
 * Turns the notice request's response messages into list and view updates on the NoticeActivity it
 * holds. A 407 message carries the response string. An empty result on page 1 or a null parse
 * shows the empty state, and a parsed non-empty page is appended and advances pageNo. Each 407
 * branch, including a thrown exception, ends both refresh and load-more. A -500 message shows an
 * optional error text and the network-error view, and every message ends by hiding the loading
 * view.
 */
package cn.garvoza.app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.home.parser.HomeDataParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;

class NoticeHandler extends Handler{

    final NoticeActivity activity;

    NoticeHandler (NoticeActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 407:
                try {
                    String result = (String) msg.obj;
                    // An empty result past page 1 means no more data, so only a toast appears. On
                    // page 1 the list and reload text are hidden and the empty view is shown.
                    if(StringUtils.isEmpty(result)){
                        if(activity.pageNo>1) {
                            ToastUtils.show(activity.context,"加载完成");
                        }else{
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.loadText.setVisibility(View.GONE);
                            activity.showNotView("暂无内容");
                        }
                        activity.refreshLayout.endRefreshing();
                        activity.refreshLayout.endLoadingMore();
                    }else{
                        // A null from the parser is handled below as a server error. An empty list
                        // is handled as a page with no rows.
                        List notices = (List) HomeDataParser.parseNotices(activity.context,result);
                        if(notices!=null){
                            if(notices.size()>0){
                                // Page 1 replaces the list and makes it visible again, in case an
                                // earlier load had shown the empty view.
                                if (activity.pageNo==1){
                                    activity.notices.clear();
                                    activity.recyclerView.setVisibility(View.VISIBLE);
                                    activity.hideNotView();
                                }
                                activity.notices.addAll(notices);
                                // pageNo is advanced only here, so an empty or failed page leaves
                                // it on the same page for the next load-more.
                                activity.pageNo++;
                                activity.adapter.notifyDataSetChanged();
                            }else{
                                // An empty page after page 1 changes nothing and only ends the
                                // refresh states.
                                if(activity.pageNo==1) {
                                    activity.recyclerView.setVisibility(View.GONE);
                                    activity.loadText.setVisibility(View.GONE);
                                    activity.showNotView("暂无内容");
                                }
                            }
                        }else{
                            ToastUtils.show(activity.context,"服务器异常");
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.loadText.setVisibility(View.GONE);
                            activity.showNotView("暂无内容");
                        }
                        activity.refreshLayout.endRefreshing();
                        activity.refreshLayout.endLoadingMore();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    activity.refreshLayout.endRefreshing();
                    activity.refreshLayout.endLoadingMore();
                }
                break;
            case -500:
                // The error text comes from the bundle's msg key and is only shown when present
                // and non-empty.
                Bundle data = msg.getData();
                if(data!=null && StringUtils.isNotEmpty(data.getString("msg"))){
                    ToastUtils.show(activity.context,data.getString("msg"));
                }

                activity.showNotView("网络异常");
                activity.refreshLayout.endRefreshing();
                activity.refreshLayout.endLoadingMore();
                break;
        }

        // Runs for every message, including what values not handled above.
        activity.hideLoading();
    }
}
