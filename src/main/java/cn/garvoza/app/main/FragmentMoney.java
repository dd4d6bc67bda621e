/*
 * Lists investment items in a pull-to-refresh RecyclerView backed by investList. loadInvestList
 * sends pageNo, listType and the user id as "getInvestList" under request number 402 and routes
 * the reply to this fragment's handler. Pull-down resets pageNo to 1 before loading. Pull-up and
 * the retry text reload with whatever pageNo currently holds.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.adapter.ItemAdapter;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentMoney extends BaseFragment implements View.OnClickListener,BGARefreshLayoutDelegate {
	RecyclerView recyclerView;
	BGARefreshLayout refreshLayout;
	public static int spanCount=3;
	public int pageNo=1;
	public int listType=0;
	ItemAdapter investAdapter;
	List investList = new ArrayList();
	private Handler handler=new FragmentMoneyHandler(FragmentMoney.this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.garvoza_fragment_money, null);
		initViews();
		bindViews();
		initLoadingViews();
		showLoading();
		setListeners();
		loadInvestList();
		return rootView;
	}
	private void initViews() {
		refreshLayout=(BGARefreshLayout)rootView.findViewById(R.id.rl_recyclerview_refresh);
		refreshLayout.setDelegate(this);
		BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), true);
		refreshLayout.setRefreshViewHolder(refreshViewHolder);
		recyclerView=(RecyclerView) rootView.findViewById(R.id.lv_base_list);
		// Two decorations are stacked: a 15-unit spacing decoration followed by a divider, and
		// both apply to every item.
		recyclerView.addItemDecoration(new SpaceItemDecoration(15));
		investAdapter=new ItemAdapter(MyApplication.getInstance(),investList);
		recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getInstance(),1));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The list is vertical and not reversed, so the first item sits at the top.
		recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance() ,LinearLayoutManager.VERTICAL,false));
		recyclerView.setAdapter(investAdapter);
		investAdapter.setClickListener(new MoneyItemClickListener(FragmentMoney.this));
	}
	private void setListeners() {
		loadText.setOnClickListener(this);
	}
	public void loadInvestList(){
		// Numbers are sent as strings. With the defaults, the map holds pageNo "1", listType "0"
		// and the current AppConfig.userId.
		params = new HashMap<String, String>();
		params.put("pageNo", pageNo+"");
		params.put("listType", listType+"");
		params.put("userId", AppConfig.userId);
		apiClient.client.callbackHandler=handler;
		apiClient.sendRequest("getInvestList", params, 402, false);
	}
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout){//下拉
		// Only this pull-down path resets pageNo; loadInvestList itself never changes it.
		pageNo=1;
		loadInvestList();
	}
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout){//上拉
		loadInvestList();
		// Returning true tells BGARefreshLayout that a load-more is in progress.
		return true;
	}
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		// Retry: shows the loading view, hides the empty view and reloads the current page.
		case R.id.mtv_load:
			showLoading();
			hideNotView();
			loadInvestList();
			break;
		default:
			break;
		}
	}
}
