/*
 * Shows a paged list of invited friends and a button that shares a registration link. initLayout
 * binds views with ButterKnife, shows the loading state and sends the first page request. Replies
 * go to a RecommendCenterDataHandler made in the constructor, which is installed as the shared API
 * client's callback handler before each request. Pull-to-refresh resets pageNo to 1 and
 * re-requests; load-more re-requests the current pageNo, which nothing in this class increments.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.account.adapter.InviteAdapter;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.bean.SpaceItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.view.ExitAffirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请好友
 */
public class RecommendCenterActivity extends BaseActivity implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Made in the constructor so it exists before the first request in initLayout.
     */
    private Handler handler;

    @Bind(R.id.mtv_activity_time)
    MyTextView mtv_time;

    @Bind(R.id.mtv_activity_content)
    MyTextView mtv_content;

    @Bind(R.id.btn_sub)
    MyButton btn_sub;

    BGARefreshLayout refreshLayout;

    RecyclerView recyclerView;
    InviteAdapter adapter;
    public int pageNo = 1;
    /**
     * The adapter is given this same list object, so any change to items is what the adapter
     * shows.
     */
    List items = new ArrayList();

    public RecommendCenterActivity() {
        this.handler = new RecommendCenterDataHandler(this);
    }

    /**
     * 请求邀请好友列表
     */
    private void requestInviteFriends (){
        try {
            params = new HashMap<String, String>();
            params.put("userId", AppConfig.userId);
            params.put("pageNo", pageNo + "");
            // The client is shared, so its callback handler is switched to this screen's handler
            // before each send; otherwise the reply would reach whichever handler was set last.
            apiClient.client.callbackHandler = handler;
            // Sends endpoint invite_friends under request code 115.
            apiClient.sendRequest("invite_friends", params, 115, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_invite);
		activity = this;
        // Fills the @Bind fields through the generated binder; btn_sub is null until this runs,
        // and initListener depends on it.
        ButterKnife.bind(this);
		bindTitleViews();
        initLoadingViews();
		showLoading();
		initNotViewViews();
        requestInviteFriends();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        pageNo = 1;
        requestInviteFriends();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("邀请好友");
        setLeftOneIcon(R.drawable.ic_back);

        refreshLayout=(BGARefreshLayout) this.findViewById(R.id.rl_recyclerview_refresh);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(MyApplication.getInstance(), true));

        recyclerView = (RecyclerView) this.findViewById(R.id.lv_base_list);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter = new InviteAdapter(this, items);

        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getInstance(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new RecommendCenterItemListener(this));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        requestInviteFriends();
        // Returning true tells BGARefreshLayout that a load-more is under way.
        return true;
    }

    @Override
    protected void initListener() {
        // This replaces the listener the binder attached, since a view keeps only one click
        // listener.
        btn_sub.setOnClickListener(this);
    }

    @Override
    @OnClick(R.id.btn_sub)
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_sub:
                String loginState = new NetworkErrorDialog(context).getLoginState();
                // A login state of "0" shows a login prompt; any other value opens the share
                // screen.
                if (loginState.equals("0")) {
                    ExitAffirmDialog dialog = new ExitAffirmDialog(context, "请先登录");
                    dialog.setCallback(new LoginRedirectCallback(this));
                    dialog.show();
                }else{
                    intent = new Intent(context, UmShareInfoActivity.class);
                    // The shared link carries the stored userName as the recommender, or an empty
                    // value if none is saved.
                    intent.putExtra("urlcontext", ApiUrls.serverBase + "register/register1?recommended_person="+ PrefsHelper.getString(context,"userName",""));
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
