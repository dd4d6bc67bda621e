/*
 * Shows the user's paged fund records, with a dropdown filter under the title. loadRecords sends
 * money_list with the current pageNo and filterType, and the reply goes to handler.
 * Pull-to-refresh and the retry text reset pageNo to 1, while load-more sends whatever pageNo
 * currently holds. Tapping the title opens a popup of six category names and dims the window; the
 * popup's item and dismiss listeners receive this activity.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.account.adapter.CapitalRecordAdapter;
import cn.garvoza.app.account.adapter.PopupAdapter;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资金记录
 */
public class CapitalRecordActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

  public List records = new ArrayList<>();
  CapitalRecordAdapter recordAdapter;
  BGARefreshLayout refreshLayout;
  private AccountRequester recordModel;
  private int pageStart = 0;
  private int totalCount = 0;
  private int firstPageNo = 1;
  /**
   * Sent as the type parameter; it starts at 6.
   */
  public int filterType = 6;
  /**
   * Sent as the pageNo parameter; refresh and retry set it back to 1, and load-more reuses its
   * current value.
   */
  public int pageNo = 1;
  private Handler handler = new CapitalRecordHandler(this);
  String title = "资金记录";
  /**
   * The list the RecyclerView adapter is built over.
   */
  List recordItems = new ArrayList<>();
  List filterNames;
  PopupWindow filterPopup;
  RecyclerView recordList;

  final void loadRecords() {
    // Each call builds a fresh params map from userId, pageNo and filterType, and routes the reply
    // to handler.
    params = new HashMap<String, String>();
    params.put("userId", AppConfig.userId);
    params.put("pageNo", pageNo + "");
    params.put("type", filterType + "");
    apiClient.client.callbackHandler = handler;
    apiClient.sendRequest("money_list", params, 31, false);
  }

  // popup
  private void initFilterPopup() {
    // The six names are shown in this order by PopupAdapter, and taps on them go to
    // CapitalRecordFilterClickListener.
    filterNames = new ArrayList<String>();
    filterNames.add("全部");
    filterNames.add("充值");
    filterNames.add("提现");
    filterNames.add("众筹");
    filterNames.add("奖励");
    filterNames.add("预约");
    View layout = LayoutInflater.from(context).inflate(R.layout.garvoza_popwindow_list, null);
    // Full width, height wrapped to its content, and focusable so it takes input while shown.
    filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    filterPopup.update();
    filterPopup.setTouchable(true);
    filterPopup.setFocusable(true);
    filterPopup
        .setBackgroundDrawable(getResources().getDrawable(R.drawable.exittext_white_nostroke_selector));
    filterPopup.setOnDismissListener(new CapitalRecordDismissListener(this));

    PopupAdapter adapter = new PopupAdapter(context, filterNames);
    ListView filterList = (ListView) layout.findViewById(R.id.lv_list);
    filterList.setAdapter(adapter);
    filterList.setOnItemClickListener(new CapitalRecordFilterClickListener(this));
  }

  /**
   * Changes the whole activity window's alpha; onClick passes 0.5 when the popup opens.
   */
  public void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = alpha;
    getWindow().setAttributes(lp);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }

  // ====================继承===========================//
  @Override
  protected void initLayout(Bundle savedInstanceState) {
    setContentView(R.layout.garvoza_account_capitalrecord);
    activity = this;
    recordModel = new AccountRequester(context, handler);
    bindTitleViews();
    initNotViewViews();
    initLoadingViews();

    showLoading();
    // The first page is requested in initLayout, before initData creates the adapter and the
    // refresh layout.
    loadRecords();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    showCenterTitle("资金记录");
    setLeftOneIcon(R.drawable.ic_back);
    setCenterOneIcon(R.drawable.ic_shrink);
    initFilterPopup();

    refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
    refreshLayout.setDelegate(this);
    refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(MyApplication.getInstance(),
        true));

    recordList = (RecyclerView) findViewById(R.id.lv_base_list);
    // The spacing decoration is added first and the divider second, so they draw in that order.
    recordList.addItemDecoration(new SpaceItemDecoration(2));
    recordAdapter = new CapitalRecordAdapter(MyApplication.getInstance(), recordItems);
    DividerItemDecoration dividerDecoration =
        new DividerItemDecoration(MyApplication.getInstance(), 1);
    recordList.addItemDecoration(dividerDecoration);
    recordList.setItemAnimator(new DefaultItemAnimator());
    recordList.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
    recordList.setAdapter(recordAdapter);
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    pageNo = 1;
    loadRecords();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    loadRecords();
    // Returning true tells BGARefreshLayout that a load-more is now in progress.
    return true;
  }

  @Override
  protected void initListener() {
    loadText.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mtv_load:
        pageNo = 1;
        loadRecords();
        break;
      case R.id.ll_centertitle:
        // Only acts when the popup is closed: it swaps the title icon, drops the popup below
        // titleLayout and dims the window to half alpha.
        if (!filterPopup.isShowing()) {
          setCenterOneIcon(R.drawable.ic_unfold);
          filterPopup.showAsDropDown(titleLayout, 0, 0);
          setWindowAlpha(0.5f);
        }
        break;
    }

  }
}
