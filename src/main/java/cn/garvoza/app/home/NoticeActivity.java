/*
 * Shows notices as a paged list with pull-to-refresh and load-more. initLayout shows the loading
 * view and starts the first request. initData connects the refresh layout and the RecyclerView to
 * the shared notices list through NoticeAdapter. Each request goes out through apiClient with
 * NoticeHandler as the callback, and that handler fills notices, advances pageNo and ends the
 * refresh states. The reload text retries the current page, and row taps go to
 * NoticeItemClickListener.
 */
package cn.garvoza.app.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.home.adapter.NoticeAdapter;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.system.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    /**
     * Receives the 407 response of every loadNotices call, because loadNotices installs it as the
     * client's callback before each send.
     */
    private Handler handler = new NoticeHandler(this);

    /**
     * The same list instance is handed to NoticeAdapter, so the handler's clear and addAll plus
     * notifyDataSetChanged are what update the rows.
     */
    List notices = new ArrayList();
    RecyclerView recyclerView;
    NoticeAdapter adapter;
    BGARefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. NoticeHandler increments it only after a non-empty page
     * is appended, and pull-to-refresh resets it to 1. Example: after pages 1 and 2 load it is 3,
     * so load-more asks for page 3.
     */
    public int pageNo = 1;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_home_notice);
        bindTitleViews();

        initLoadingViews();
        // The loading view stays up until NoticeHandler handles a message, since hideLoading runs
        // at the end of every message.
        showLoading();
        initNotViewViews();
        loadNotices();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("公告");
        setLeftOneIcon(R.drawable.ic_back);

        this.refreshLayout =  (BGARefreshLayout)findViewById(R.id.rl_recyclerview_refresh);
        this.refreshLayout.setDelegate(this);
        this.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));

        recyclerView = (RecyclerView) findViewById(R.id.lv_base_list);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter = new NoticeAdapter(MyApplication.getInstance(),notices);
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getInstance(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoticeItemClickListener(this));

    }

    @Override
    protected void initListener() {
        loadText.setOnClickListener(this);
    }

    // Requests the current page of notices; the result arrives in the handler
    public void loadNotices(){
        params = new HashMap<String, String>();
        // Sent as a string, for example "3" when pageNo is 3.
        params.put("pageNo",""+pageNo);
        apiClient.client.callbackHandler = handler;
        // 407 tags the response message, and NoticeHandler switches on the same value.
        apiClient.sendRequest("zcnews",params,407,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mtv_load:
                // A retry keeps the current pageNo, so a failed load-more asks again for the same
                // page.
                showLoading();
                hideNotView();
                loadNotices();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With pageNo back at 1, the handler clears the list before adding results, so a refresh
        // does not duplicate rows.
        pageNo = 1;
        loadNotices();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadNotices();
        // true tells the refresh layout a load is under way. The handler ends it with
        // endLoadingMore.
        return true;
    }

}
