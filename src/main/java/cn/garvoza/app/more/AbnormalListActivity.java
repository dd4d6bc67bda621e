/*
 * Paged list of error records. loadList asks for page pageNo of pageSize items with action
 * queryAbnormal and code 49. The request goes through an AccountRequester built with
 * AbnormalListHandler. dataList is the list given to AbnormalAdapter. Item clicks, pull-to-refresh
 * and load-more each go to their own listener class holding this activity.
 */
package cn.garvoza.app.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.view.EListView;
import cn.garvoza.app.more.adapter.AbnormalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 异常列表
 */
public class AbnormalListActivity extends BaseActivity implements
        View.OnClickListener {

    private Handler handler = new AbnormalListHandler(this);
    AbnormalAdapter adapter;
    EListView listView;
    List dataList = new ArrayList();
    private AccountRequester httpRequest;

    /**
     * Static, so all instances share it.
     */
    public static int pageSize = 10;
    /**
     * Starts at 1 and is sent as it is; loadList never changes it.
     */
    public int pageNo = 1;

    final void loadList() {
        params = new HashMap<>();
        params.put("action", "queryAbnormal");
        // Numbers are sent as strings, so page 2 goes out as "2".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        httpRequest.request(params, 49, false);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_more_abnormal);
        activity = this;
        // The requester must be created before loadList, which uses it.
        httpRequest = new AccountRequester(context, handler);
        bindTitleViews();
        initNotViewViews();
        loadList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("错误异常");
        setLeftOneIcon(R.drawable.ic_back);
        listView = (EListView) findViewById(R.id.lv_abnormal);
        adapter = new AbnormalAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AbnormalListItemClickListener(this));
        listView.setOnRefreshListener(new AbnormalListRefreshListener(this));
        listView.setOnLoadListener(new AbnormalListLoadMoreListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

}
