/*
 * Shows a non-paged list of banks to choose from. initLayout shows the loading view and sends a
 * getBankLogoList request whose reply goes to handler, and initData then builds the adapter over
 * bankList and attaches BankSelectItemClickListener for taps. Tapping the retry text sends the
 * same request again.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.account.adapter.BankSelectAdapter;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.view.EListView;
import cn.garvoza.app.more.request.ApiClientHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 银行选择
 */
public class BankSelectActivity extends BaseActivity {

    private EListView bankListView;
    private ApiClientHolder handlerAdapter;
    /**
     * The list the adapter is built over; it starts empty.
     */
    List bankList = new ArrayList<>();
    BankSelectAdapter bankAdapter;

    private Handler handler = new BankSelectHandler(this);

    private void loadBankList() {
        // The request carries no parameters, and the handler is set before sending so the reply
        // comes back here.
        params = new HashMap<String, String>();
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("getBankLogoList", params, 108, false);
    }

    // ====================继承===========================//
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_account_bankselect);
        handlerAdapter = new ApiClientHolder(context, handler);
        bindTitleViews();
        initLoadingViews();
        initNotViewViews();
        showLoading();
        // The request is sent in initLayout, before initData creates the adapter that wraps
        // bankList.
        loadBankList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("银行");
        setLeftOneIcon(R.drawable.ic_back);
        bankAdapter = new BankSelectAdapter(context, bankList);
        bankListView = (EListView) findViewById(R.id.lv_bank_list);
        // Refresh and load-more are both switched off, since the whole list comes from one
        // request.
        bankListView.setCanLoadMore(false);
        bankListView.setCanRefresh(false);
        bankListView.setAdapter(bankAdapter);
        bankListView.setOnItemClickListener(new BankSelectItemClickListener(this));
    }

    @Override
    protected void initListener() {
        loadText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mtv_load:
                // Retry restores the loading view and hides the empty-state view before sending
                // the request again.
                showLoading();
                hideNotView();
                loadBankList();
                break;
        }
    }
}
