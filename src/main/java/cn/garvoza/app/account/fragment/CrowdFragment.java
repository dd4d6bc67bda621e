/*
 * Shows the list returned by "getSupportInvestList" with listType "1", one page per request, in a
 * BGA pull-to-refresh layout backed by a CrowdAdapter. onCreateView inflates its own layout,
 * builds the list and asks for page 1. A refresh resets page to 1 and reloads, while load-more
 * reloads the stored page. Each reply is routed to this fragment's CrowdHandler under request code
 * 112.
 */
package cn.garvoza.app.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import cn.garvoza.app.account.adapter.CrowdAdapter;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.items.controller.ItemController;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CrowdFragment extends BaseFragment implements View.OnClickListener,
                                                           BGARefreshLayoutDelegate
{
  CrowdAdapter crowdAdapter;

  RecyclerView recyclerView;

  BGARefreshLayout refreshLayout;

  List dataList = new ArrayList();

  private ItemController itemAdapter;

  /**
   * One-based page number, sent as "pageNo" in decimal text, so page 4 is sent as "4". A refresh sets it
   * back to 1.
   */
  public int page = 1;
  /**
   * Created with the fragment, so it exists before onCreateView gives it to ItemController.
   */
  private Handler handler = new CrowdHandler(this);

  private void initViews()
  {
    this.refreshLayout = ((BGARefreshLayout)this.rootView.findViewById(R.id.rl_recyclerview_refresh));
    this.refreshLayout.setDelegate(this);
    // With the second argument true, the BGA holder supports loading more, which the load-more
    // callback relies on.
    BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(),
      true);

    this.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    this.recyclerView = ((RecyclerView)this.rootView
      .findViewById(R.id.lv_base_list));
    this.recyclerView.addItemDecoration(new SpaceItemDecoration(8));
    // The adapter receives dataList itself, the same object this fragment keeps.
    this.crowdAdapter = new CrowdAdapter(
      MyApplication.getInstance(), this.dataList);

    this.recyclerView.addItemDecoration(new DividerItemDecoration(
      MyApplication.getInstance(), 1));
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(
      MyApplication.getInstance(), 1, false));

    this.recyclerView.setAdapter(this.crowdAdapter);
    this.crowdAdapter.setListener(new CrowdItemListener(this));
  }

  private void requestData()
  {
    // A new map each call; on the first load it holds userId, pageNo "1" and listType "1".
    this.params = new HashMap();
    this.params.put("userId", AppConfig.userId);
    this.params.put("pageNo", this.page + "");
    this.params.put("listType", "1");
    // deliver the response to this fragment's handler
    this.apiClient.client.callbackHandler = this.handler;
    // Code 112 is shared with the other getSupportInvestList fragments, so listType alone
    // separates this list.
    this.apiClient.sendRequest(
      "getSupportInvestList", this.params,
      112, false);
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
  {
    // Setting page before the request means a refresh always sends pageNo "1".
    this.page = 1;
    requestData();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
  {
    // Unlike a refresh, this leaves page as stored.
    requestData();
    // Returning true lets the layout enter its loading-more state.
    return true;
  }

  @Override
  public void onClick(View v)
  {
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.garvoza_account_crowdlist, null);
    this.itemAdapter = new ItemController(getActivity(),
      this.handler);
    // rootView is inflated first because bindViews and initViews look up views in it.
    bindViews();
    initLoadingViews();
    showLoading();
    initViews();
    requestData();
    return this.rootView;
  }
}
