/*
 * Shows the list returned by "hongbao" with state "0" in a BGA pull-to-refresh layout backed by a
 * RedPacketAdapter, and can also send a "use_hongbao" request for one entry. Both requests share
 * the inherited params field and this fragment's ConvertibleHandler: the list uses request code
 * 105 and activation uses 106. A refresh resets page to 1 before reloading, and load-more reloads
 * the stored page. onAttach keeps the host activity as a PageSelectListener.
 */
package cn.garvoza.app.account.fragment;

import android.app.Activity;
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
import cn.garvoza.app.account.adapter.RedPacketAdapter;
import cn.garvoza.app.account.service.AccountLoader;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConvertibleFragment extends BaseFragment implements View.OnClickListener,
                                                                 BGARefreshLayoutDelegate
{
  protected RedPacketAdapter redPacketAdapter;

  RecyclerView recyclerView;

  BGARefreshLayout refreshLayout;

  /**
   * Sent as red_id by activateRedPacket, so it must hold the chosen entry's id before that call.
   */
  String redPacketId = "";

  List dataList = new ArrayList();

  private AccountLoader redPacketRequest;

  /**
   * One-based page number, sent as "pageNo" in decimal text. A refresh sets it back to 1.
   */
  public int page = 1;

  private Handler handler = new ConvertibleHandler(this);
  /**
   * Set in onAttach; it stays null until the fragment is attached.
   */
  PageSelectListener listener;

  private void initViews()
  {
    this.refreshLayout = ((BGARefreshLayout)this.rootView.findViewById(R.id.rl_recyclerview_refresh));
    this.refreshLayout.setDelegate(this);
    BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(),
      true);

    this.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    this.recyclerView = ((RecyclerView)this.rootView
      .findViewById(R.id.lv_base_list));
    this.recyclerView.addItemDecoration(new SpaceItemDecoration(8));
    this.redPacketAdapter = new RedPacketAdapter(
      MyApplication.getInstance(), this.dataList);

    this.recyclerView.addItemDecoration(new DividerItemDecoration(
      MyApplication.getInstance(), 1));
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(
      MyApplication.getInstance(), 1, false));

    this.recyclerView.setAdapter(this.redPacketAdapter);
    this.redPacketAdapter.setListener(new ConvertibleItemListener(
      this));
  }

  /**
   * Package-private, so only classes in this package can call it.
   */
  final void activateRedPacket()
  {
    // This is a separate static loading display, shown in addition to the fragment's own
    // loading view (showLoading).
    LoadingDialog.showLoading(getActivity(), "激活中...");

    // A fresh map replaces the list request's params, so only userId and red_id are sent.
    this.params = new HashMap();
    this.params.put("userId", AppConfig.userId);
    this.params.put("red_id", this.redPacketId);
    // deliver the response to this fragment's handler
    this.apiClient.client.callbackHandler = this.handler;
    // The reply arrives on the same handler as the list replies, but under code 106 instead of
    // 105.
    this.apiClient.sendRequest(
      "use_hongbao", this.params,
      106, false);
  }

  public void requestRedPackets()
  {
    this.params = new HashMap();
    this.params.put("userId", AppConfig.userId);
    this.params.put("state", "0");
    this.params.put("pageNo", this.page + "");
    // This must precede sendRequest() so the code 105 response arrives on this handler.
    this.apiClient.client.callbackHandler = this.handler;

    this.apiClient.sendRequest("hongbao", this.params, 105,
      false);
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
  {
    // Resetting first makes a refresh ask for page "1" whatever value page held before.
    this.page = 1;
    requestRedPackets();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
  {
    // Leaves page unchanged, so the stored page is asked for again.
    requestRedPackets();
    return true;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The cast throws ClassCastException when the host activity does not implement
    // PageSelectListener, so any activity hosting this fragment must implement it.
    this.listener = ((PageSelectListener)activity);
  }

  @Override
  public void onClick(View v)
  {
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.garvoza_account_redpacket_list,
      null);

    // Unlike CashedFragment and OutofdateFragment, the loader here gets the application instance
    // rather than the activity.
    this.redPacketRequest = new AccountLoader(MyApplication.getInstance(),
      this.handler);

    bindViews();
    initLoadingViews();
    showLoading();
    initViews();
    requestRedPackets();
    return this.rootView;
  }
}
