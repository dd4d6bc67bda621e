/*
 * Lists the participants of a crowdfunding item, received as the "list" extra, in a vertical
 * RecyclerView backed by InvestSupportAdapter. When that list is empty, the loading text is hidden
 * and a "no content" view is shown instead.
 */
package cn.garvoza.app.items;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.adapter.InvestSupportAdapter;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

import java.util.List;

public class CrowdListActivity extends BaseActivity{

    @Bind(R.id.lv_crowd_list)
    RecyclerView lvcrowdList;
    @Bind(R.id.rl_normalview_refresh)
    BGARefreshLayout rlNormalviewRefresh;

    private InvestSupportAdapter adapter;
    private List crowdItems;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_item_detailslist);
        // Read before binding so that initData can hand it to the adapter. CrowdDetailsActivity
        // always supplies a list, substituting an empty ArrayList when it has none.
        crowdItems = (List) getIntent().getSerializableExtra("list");
        ButterKnife.bind(this);
        bindTitleViews();
        initNotViewViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("众筹列表");
        setLeftOneIcon(R.drawable.ic_back);
        // Declares that the items' contents never change the RecyclerView's own size, which lets
        // it skip full re-layouts.
        lvcrowdList.setHasFixedSize(true);
        //使用线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvcrowdList.setLayoutManager(linearLayoutManager);
        //适配数据
        adapter = new InvestSupportAdapter(this,crowdItems);
        lvcrowdList.setAdapter(adapter);
        lvcrowdList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //实现动画效果
        lvcrowdList.setItemAnimator(new DefaultItemAnimator());

        // The adapter is still attached for an empty list. Only the visible state changes:
        // loadText is hidden and the no-content message appears.
        if(crowdItems.size()<=0){
            loadText.setVisibility(View.GONE);
            showNotView("暂无内容");
        }
    }

    @Override
    protected void initListener() {

    }

}
