/*
 * Receives result messages on the handler's thread and applies them to the abnormal-list
 * activity's shared state: dataList, pageNo, the list view and its empty view. A what of 49
 * carries a response string that is parsed into ExceptionInfo rows. Those rows either replace the
 * list, when pageNo is 1, or extend it. A what of -500 leaves the rows alone and may show a toast
 * taken from the message bundle. Every message, including one matching neither case, ends by
 * dismissing the loading dialog.
 */
package cn.garvoza.app.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.bean.ExceptionInfo;
import cn.garvoza.app.more.parser.BeanJsonParser;

/**
 * Writes the activity's package-visible fields and views directly, so messages must be handled on
 * the thread that owns those views.
 */
class AbnormalListHandler extends Handler {
    final AbnormalListActivity activity;

    AbnormalListHandler(final AbnormalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 49:
                String data = (String) msg.obj;
                // A string that StringUtils.isNotEmpty rejects skips all list handling, including
                // the completion calls; only the dismissal at the end still runs.
                if (StringUtils.isNotEmpty(data)) {
                    // The literal "false" is treated as no content: the list is hidden, the empty
                    // view is shown and both pull actions are completed.
                    if (!data.equals("false")) {
                        List<ExceptionInfo> result = (List<ExceptionInfo>) BeanJsonParser.parseExceptions(data);
                        if (result != null) {
                            if (result.size() > 0) {
                                // Only the first page resets the list, so a refresh (which sets
                                // pageNo back to 1) replaces old rows instead of appending to
                                // them.
                                if (activity.pageNo == 1) {
                                    activity.dataList.clear();
                                    activity.listView.setVisibility(View.VISIBLE);
                                    activity.hideNotView();
                                    // A full first page turns load-more, auto load and refresh on,
                                    // and a shorter one turns all three off. For example, if
                                    // pageSize were 10, 10 rows would enable them and 7 would
                                    // disable them.
                                    if (result.size() >= AbnormalListActivity.pageSize) {
                                        activity.listView.setCanLoadMore(true);
                                        activity.listView.setAutoLoadMore(true);
                                        activity.listView.setCanRefresh(true);
                                    } else {
                                        activity.listView.setCanLoadMore(false);
                                        activity.listView.setAutoLoadMore(false);
                                        activity.listView.setCanRefresh(false);
                                    }
                                }
                                activity.dataList.addAll(result);
                                // pageNo advances only when rows arrived, so an empty later page
                                // leaves it where it was for the next loadList.
                                ++activity.pageNo;
                                activity.adapter.notifyDataSetChanged();
                            } else if (activity.pageNo == 1) {
                                activity.listView.setVisibility(View.GONE);
                                activity.showNotView("暂无内容");
                            }
                        } else {
                            // A null parse result is shown as no content whatever the page, which
                            // hides rows loaded earlier too.
                            activity.listView.setVisibility(View.GONE);
                            activity.showNotView("暂无内容");
                        }
                        // Both completion calls run after every parsed response, so the indicator
                        // is stopped whether the request came from a refresh or a load-more.
                        activity.listView.onRefreshComplete();
                        activity.listView.onLoadMoreComplete();
                    } else {
                        activity.listView.setVisibility(View.GONE);
                        activity.showNotView("暂无内容");
                        activity.listView.onRefreshComplete();
                        activity.listView.onLoadMoreComplete();
                    }
                }
                break;
            // The rows stay as they were; the toast appears only if the bundle has a non-empty
            // "msg" entry.
            case -500:
                Bundle b = msg.getData();
                if (b != null && StringUtils.isNotEmpty(b.getString("msg")))
                    ToastUtils.show(activity.context, b.getString("msg"));
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                break;
        }
        // Runs after any what value, so the dialog closes even for codes neither case handles.
        LoadingDialog.dismissLoading();
    }
}
