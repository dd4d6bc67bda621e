/*
 * Unpacks the home screen payload from message 401 into the fragment's lists and hands them to
 * hotItemAdapter, then redraws it once. HomeDataParser returns a map whose keys "bean", "nList",
 * "tenderList", "successList" and "adlist" are handled one at a time, so one missing or empty
 * section shows the fragment's error view while the others still load. Message -500 shows any text
 * under "msg" in its data bundle plus the error view. After any message the refresh indicators
 * stop and loading hides.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.home.bean.OperationBean;
import cn.garvoza.app.main.parser.HomeDataParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;
import java.util.Map;

class HomeDataHandler extends Handler {
    final FragmentHome fragment;

    HomeDataHandler(FragmentHome f) {
        this.fragment = f;
    }

    @Override
    @SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                Bundle bundle = msg.getData();
                // The toast appears only if the bundle carries a non-empty "msg"; the error view
                // is shown either way.
                if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                    ToastUtils.show(this.fragment.getActivity(), bundle.getString("msg"));
                }
                this.fragment.showNotView("服务器异常");
                break;
            case 401:
                try {
                    String result = (String) msg.obj;
                    if (StringUtils.isNotEmpty(result)) {
                        // An empty result or a null map skips all updates, leaving the adapter's
                        // current data as it was.
                        Map map = (Map) HomeDataParser.parseHomeData(result);
                        if (map != null) {
                            List sList;
                            OperationBean operationBean = (OperationBean) map.get("bean");
                            if (operationBean != null) {
                                // A null bean leaves the adapter's previous operationBean in
                                // place.
                                this.fragment.hotItemAdapter.operationBean = operationBean;
                            } else {
                                this.fragment.showNotView("服务器异常");
                            }
                            sList = (List) map.get("nList");
                            if (sList != null) {
                                if (sList.size() > 0) {
                                    // Clear-then-addAll keeps the fragment's own list object and
                                    // the adapter receives that same object, so
                                    // NoticeRotateHandler and HomeNoticeClickListener read the new
                                    // notices.
                                    this.fragment.noticeList.clear();
                                    this.fragment.noticeList.addAll(sList);
                                    this.fragment.hotItemAdapter.notices = this.fragment.noticeList;
                                } else {
                                    // An empty section keeps the old entries and shows the error
                                    // view; several empty sections call showNotView several times.
                                    this.fragment.showNotView("服务器异常");
                                }
                            } else {
                                this.fragment.showNotView("服务器异常");
                            }
                            sList = (List) map.get("tenderList");
                            if (sList != null) {
                                if (sList.size() > 0) {
                                    this.fragment.hotItemList.clear();
                                    this.fragment.hotItemList.addAll(sList);
                                    this.fragment.hotItemAdapter.hotItems = this.fragment.hotItemList;
                                } else {
                                    this.fragment.showNotView("服务器异常");
                                }
                            } else {
                                this.fragment.showNotView("服务器异常");
                            }
                            sList = (List) map.get("successList");
                            if (sList != null) {
                                if (sList.size() > 0) {
                                    this.fragment.successList.clear();
                                    this.fragment.successList.addAll(sList);
                                    this.fragment.hotItemAdapter.successItems = this.fragment.successList;
                                } else {
                                    this.fragment.showNotView("服务器异常");
                                }
                            } else {
                                this.fragment.showNotView("服务器异常");
                            }
                            sList = (List) map.get("adlist");
                            if (sList != null) {
                                if (sList.size() > 0) {
                                    this.fragment.adList.clear();
                                    this.fragment.adList.addAll(sList);
                                    // Only the ad list is also saved through dataHelper, under
                                    // "loads".
                                    this.fragment.dataHelper.save("loads", this.fragment.adList);
                                    this.fragment.hotItemAdapter.banners = this.fragment.adList;
                                } else {
                                    this.fragment.showNotView("服务器异常");
                                }
                            } else {
                                this.fragment.showNotView("服务器异常");
                            }
                            // One notifyDataSetChanged covers all sections, after every key has
                            // been handled.
                            this.fragment.hotItemAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                } catch (Exception e) {
                    // A cast or parse failure stops midway: sections already applied stay, the
                    // rest keep old data, and notifyDataSetChanged is skipped.
                    e.printStackTrace();
                    this.fragment.showNotView("服务器异常");
                    break;
                }
                break;
        }
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.endRefreshing();
            this.fragment.refreshLayout.endLoadingMore();
        }
        this.fragment.hideLoading();
    }
}
