/*
 * Shows the list returned by "hongbao" with state "1", one page per request, in a BGA
 * pull-to-refresh layout backed by a RedPacketAdapter. onCreateView inflates the layout, builds
 * the list and requests page 1. A refresh resets page to 1 first, and load-more re-sends the
 * stored page. Replies come back to this fragment's CashedHandler under request code 105.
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
import cn.garvoza.app.account.adapter.RedPacketAdapter;
import cn.garvoza.app.account.service.AccountLoader;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CashedFragment extends BaseFragment implements BGARefreshLayoutDelegate
{
  protected RedPacketAdapter redPacketAdapter;

  RecyclerView recyclerView;

  BGARefreshLayout refreshLayout;

  List dataList = new ArrayList();

  private AccountLoader redPacketRequest;

  /**
   * One-based page number, sent as "pageNo" in decimal text, so page 2 is sent as "2". A refresh sets it
   * back to 1.
   */
  public int page = 1;

  /**
   * Built when the fragment is constructed, so it is ready when onCreateView passes it to
   * AccountLoader and when requestRedPackets installs it.
   */
  private Handler handler = new CashedHandler(this);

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
    // The adapter is given dataList itself, the same object this fragment holds.
    this.redPacketAdapter = new RedPacketAdapter(
      MyApplication.getInstance(), this.dataList);

    this.recyclerView.addItemDecoration(new DividerItemDecoration(
      MyApplication.getInstance(), 1));
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Orientation 1 is LinearLayoutManager.VERTICAL; false keeps normal order.
    this.recyclerView.setLayoutManager(new LinearLayoutManager(
      MyApplication.getInstance(), 1, false));

    this.recyclerView.setAdapter(this.redPacketAdapter);
  }

  /**
   * Public, so a caller outside the refresh callbacks can reload using whatever page currently
   * holds.
   */
  public void requestRedPackets()
  {
    // A new map each call drops keys from earlier requests; page 1 sends userId, state "1" and
    // pageNo "1".
    this.params = new HashMap();
    this.params.put("userId", AppConfig.userId);
    this.params.put("state", "1");
    this.params.put("pageNo", this.page + "");
    // deliver the response to this fragment's handler
    this.apiClient.client.callbackHandler = this.handler;

    // ConvertibleFragment and OutofdateFragment use the same method and code 105, differing only
    // in state, "0" and "3".
    this.apiClient.sendRequest("hongbao", this.params, 105,
      false);
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
  {
    this.page = 1;
    requestRedPackets();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
  {
    // The page number is not changed here. Only a refresh resets it.
    requestRedPackets();
    // Returning true lets the layout enter its loading-more state.
    return true;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.garvoza_account_redpacket_list,
      null);

    this.redPacketRequest = new AccountLoader(getActivity(),
      this.handler);

    // These calls need rootView, so inflation comes first, and the list is set up before the first
    // request goes out.
    bindViews();
    initLoadingViews();
    showLoading();
    initViews();
    requestRedPackets();
    return this.rootView;
  }
}
