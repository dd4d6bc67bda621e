/*
 * Turns list replies for VoteFragment into screen state. Code 112 carries one page of records as
 * text, which is parsed and appended to the fragment's dataList while its page counter moves
 * forward. Code -500 carries a failure, and its optional message is toasted. Both paths end the
 * pull-to-refresh and load-more animations, and the loading indicator is hidden after every
 * message, whatever its code.
 */
package cn.garvoza.app.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.account.bean.SupportManagerBean;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;

/**
 * Applies paged list replies for VoteFragment. msg.obj must be a String or null; anything else
 * makes the cast throw into the catch.
 */
class VoteHandler extends Handler {
    final VoteFragment fragment;

    VoteHandler(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 112:
                try {
                    String result = (String) msg.obj;
                    // An empty reply means there are no more rows. Past the first page the list
                    // stays and "加载完成" (load complete) is toasted; on page 1 the list is hidden
                    // and the empty view is shown. The break leaves the switch, but hideLoading
                    // below still runs.
                    if (StringUtils.isEmpty(result)) {
                        if (fragment.page > 1) {
                            ToastUtils.showToast(fragment.getActivity(), "加载完成");
                        } else {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.loadText.setVisibility(View.GONE);
                            fragment.showNotView("暂无内容");
                        }
                        fragment.refreshLayout.endRefreshing();
                        fragment.refreshLayout.endLoadingMore();
                        break;
                    }

                    List<SupportManagerBean> tempList = (List<SupportManagerBean>) AccountParser.parseSupportManagerList(result);

                    // A null list from the parser is handled like a server error, so the list is
                    // hidden even when earlier pages are already shown.
                    if (tempList != null) {
                        if (tempList.size() > 0) {
                            // Page 1 is a refresh, so the old rows are cleared before the new ones
                            // are added. For example, a 10-row first page leaves 10 rows and page
                            // 2, and the next non-empty reply appends its rows and moves to page
                            // 3.
                            if (fragment.page == 1) {
                                fragment.dataList.clear();
                                fragment.recyclerView.setVisibility(View.VISIBLE);
                                fragment.hideNotView();
                            }

                            fragment.dataList.addAll(tempList);
                            // The page only advances on a non-empty batch, so an empty later page
                            // leaves the counter where it is for the next load.
                            fragment.page++;
                            fragment.investAdapter.notifyDataSetChanged();
                        } else {
                            if (fragment.page == 1) {
                                fragment.recyclerView.setVisibility(View.GONE);
                                fragment.loadText.setVisibility(View.GONE);
                                fragment.showNotView("暂无内容");
                            }
                        }
                    } else {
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
                if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                    ToastUtils.showToast(fragment.getActivity(), bundle.getString("msg"));
                }

                fragment.recyclerView.setVisibility(View.GONE);
                fragment.loadText.setVisibility(View.GONE);
                fragment.showNotView("暂无内容");
                fragment.refreshLayout.endRefreshing();
                fragment.refreshLayout.endLoadingMore();
                break;
        }

        fragment.hideLoading();
    }
}
