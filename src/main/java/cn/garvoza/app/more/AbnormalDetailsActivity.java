/*
 * Screen showing one error record. It reads the record id from the aId extra and sends a
 * queryAbnormalById request with code 50 through an AccountRequester. That requester is built with
 * an AbnormalDetailsHandler holding this activity. initData sets up the title and the detail text
 * view.
 */
package cn.garvoza.app.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;

/**
 * 异常详情
 */
public class AbnormalDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    private Handler handler = new AbnormalDetailsHandler(this);
    MyTextView detailView;
    private AccountRequester httpRequest;
    private String exceptionId;

    // 查询异常详情
    private void queryDetail() {
        // The inherited params map is replaced by a new one on each request.
        params = new HashMap<>();
        params.put("action", "queryAbnormalById");
        params.put("exceptionId", exceptionId);
        httpRequest.request(params, 50, false);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_more_abnormaldetails);

        exceptionId = getIntent().getStringExtra("aId");
        // The requester must exist before queryDetail uses it. exceptionId is null if the extra is
        // missing.
        httpRequest = new AccountRequester(context, handler);
        bindTitleViews();
        queryDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("错误详情");
        setLeftOneIcon(R.drawable.ic_back);
        detailView = (MyTextView) findViewById(R.id.mtv_ex);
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
