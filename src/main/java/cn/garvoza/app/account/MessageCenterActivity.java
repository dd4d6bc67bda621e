/*
 * Lists the user's site messages page by page in a RecyclerView inside a BGARefreshLayout.
 * loadMessages sends a "mail" request for the current pageNo with reply code 502. Pull-to-refresh
 * resets pageNo to 1 first, while load-more and the retry text reuse the current value. The 502
 * case of handler parses the reply, replaces the list on page 1 or appends otherwise, and advances
 * pageNo only after a full page. Tapping an item of type "0" opens MessageCenterDetailActivity
 * with the item's title, time and content as extras.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.adapter.StationInfoAdapter;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.bean.StationInfo;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.more.parser.BeanJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 站内信列表
 */
public class MessageCenterActivity extends BaseActivity implements
        View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Compared with each reply's item count; it is not sent with the request.
     */
    public static int pageSize = 6;
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;

    StationInfoAdapter adapter;
    List<StationInfo> items = new ArrayList<>();
    public int pageNo = 1;

    /**
     * The loading view is hidden after every message. Codes -1 to -4 show the error view only when
     * nothing is listed yet, keeping a loaded list visible. Any other unhandled code shows the
     * error view regardless.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 502:
                    // Both indicators are ended, since either a refresh or a load-more may have
                    // sent this request.
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                    try {

                        List<StationInfo> newItems = (List<StationInfo>) BeanJsonParser.parseStations(msg.obj.toString());
                        if (pageNo == 1) {
                            items.clear();
                        }
                        // Example: page 1 returns 6 items, so pageNo becomes 2 and the next
                        // load-more asks for page 2. If page 2 returns 4 items, pageNo stays 2.
                        if (newItems.size() == pageSize) {
                            pageNo++;
                        }
                        items.addAll(newItems);
                        adapter.notifyDataSetChanged();

                        // The empty view shows 暂无内容 only when the whole list is empty, not merely
                        // this page.
                        if (items.size() == 0)
                            showNotView("暂无内容");
                        else
                            hideNotView();

                    } catch (Exception e) {
                        // A parse failure keeps the items already shown. It shows the network
                        // error only if no items are listed.
                        e.printStackTrace();
                        if (items.size() == 0)
                            showNotView("网络异常");
                        else
                            hideNotView();
                    }
                    break;
                case -1:
                case -2:
                case -3:
                case -4:
                    if (items.size() == 0)
                        showNotView("网络异常");
                    break;
                default:
                    showNotView("网络异常");
                    break;

            }

            hideLoading();
        }
    };


    private void loadMessages() {
        params = new HashMap<>();
        params.put("userId", AppConfig.userId);
        // Sends the current pageNo. A refresh resets it to 1 before calling.
        params.put("pageNo", "" + pageNo);

        // Replies go to a MessageCenterHandler built around this activity rather than to the
        // handler field.
        apiClient.client.callbackHandler = new MessageCenterHandler(this);
        apiClient.sendRequest("mail", params, 502, false);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_station_information);
        activity = this;
        bindTitleViews();
        initNotViewViews();
        initLoadingViews();

        showLoading();
        loadMessages();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("站内信");
        setLeftOneIcon(R.drawable.ic_back);

        refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(MyApplication.getInstance(), true));

        recyclerView = (RecyclerView) findViewById(R.id.lv_station_informatin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter = new StationInfoAdapter(MyApplication.getInstance(), items);
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getInstance(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new StationInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only type "0" opens the detail screen; other types are ignored. The detail
                // screen receives the title as remarks, the contact time as time and the contact
                // content as context.
                switch (items.get(position).getType()) {
                    case "0":
                        startActivity(new Intent(context, MessageCenterDetailActivity.class).putExtra("remarks", items.get(position).getTitle())
                                .putExtra("time", items.get(position).getContactTime()).putExtra("context", items.get(position).getContactContent()));
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initListener() {
        loadText.setOnClickListener(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        pageNo = 1;
        loadMessages();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that loading more has started, so its footer stays
        // until endLoadingMore is called.
        loadMessages();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the error view reloads with the current pageNo rather than resetting it.
            case R.id.mtv_load:
                showLoading();
                hideNotView();
                loadMessages();
                break;
        }
    }
}
