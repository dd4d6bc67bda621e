/*
 * Applies paged capital-record replies to CapitalRecordActivity. Code 31 parses a page into
 * recordItems: page 1 replaces the list and later pages append. pageNo advances only when a
 * non-empty page arrives. Errors, empty first pages and failed parses hide the list and show the
 * "暂无内容" placeholder. Each handled code ends the refresh and load-more animations, and the loading
 * indicator is hidden after the switch.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;

class CapitalRecordHandler extends Handler {
	final CapitalRecordActivity activity;
	
	CapitalRecordHandler(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			//异常信息
			case -500:
				try {
					Bundle bundle = msg.getData();
					if (bundle!=null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
						ToastUtils.show(activity.context, bundle.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.recordList.setVisibility(View.GONE);
				activity.loadText.setVisibility(View.GONE);
				activity.showNotView("暂无内容");
				activity.refreshLayout.endRefreshing();
				activity.refreshLayout.endLoadingMore();
				break;
			//获取资金记录
			case 31:
				try {
					String result = (String) msg.obj;
					// An empty reply means there are no more pages. Past page 1 it only toasts
					// "加载完成"; on page 1 it shows the empty placeholder.
					if (StringUtils.isEmpty(result)) {
						if (activity.pageNo>1) {
							ToastUtils.show(activity.context, "加载完成");
						} else {
							activity.recordList.setVisibility(View.GONE);
							activity.showNotView("暂无内容");
							activity.loadText.setVisibility(View.GONE);
						}
						activity.refreshLayout.endRefreshing();
						activity.refreshLayout.endLoadingMore();
					} else {
						List items = (List) AccountParser.parseCapitalRecordList(result);
						if (items != null) {
							System.out.println(items.size() + "------------------------------------------------");
							if (items.size() > 0) {
								// Clearing happens only on page 1, so a reload that resets pageNo
								// to 1, as the filter listener does, replaces the old rows. For
								// example, pages 1 and 2 of ten rows each give twenty items and
								// leave pageNo at 3.
								if (activity.pageNo == 1) {
									activity.recordItems.clear();
									activity.recordList.setVisibility(View.VISIBLE);
									activity.hideNotView();
								}
								// 查询到了数据
								activity.recordItems.addAll(items);
								activity.pageNo++;
								activity.recordAdapter.notifyDataSetChanged();
							} else {
									// 没有更多数据
								if (activity.pageNo == 1) {
									activity.recordList.setVisibility(View.GONE);
									activity.loadText.setVisibility(View.GONE);
									activity.showNotView("暂无内容");
								}
							}
						} else {
							// A null parse result is treated as a server error and shows the empty
							// placeholder.
							ToastUtils.show(activity.context, "服务器异常");
							activity.recordList.setVisibility(View.GONE);
							activity.loadText.setVisibility(View.GONE);
							activity.showNotView("暂无内容");
						}
						activity.refreshLayout.endRefreshing();
						activity.refreshLayout.endLoadingMore();
					}
				} catch (Exception e) {
					// Any exception, such as a failed cast of msg.obj, falls back to the same
					// empty placeholder and stops both animations.
					e.printStackTrace();
					activity.recordList.setVisibility(View.GONE);
					activity.loadText.setVisibility(View.GONE);
					activity.showNotView("暂无内容");
					activity.refreshLayout.endRefreshing();
					activity.refreshLayout.endLoadingMore();
				}
				break;
		}
		activity.hideLoading();
	}
};
