/*
 * Shows one site message from three intent extras, "remarks", "time" and "context", which
 * MessageCenterActivity fills from a list item's title, contact time and content. initLayout looks
 * up the three text views and initData fills them, so initLayout has to run first. No request is
 * made.
 */
package cn.garvoza.app.account;

import android.os.Bundle;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.view.MyTextView;

public class MessageCenterDetailActivity extends BaseActivity {

    private MyTextView remarksView;
    private MyTextView dateView;
    private MyTextView contextView;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_instation_details);
        activity = this;
        remarksView = (MyTextView) findViewById(R.id.tv_remarks);
        dateView = (MyTextView) findViewById(R.id.tv_date);
        contextView = (MyTextView) findViewById(R.id.mtv_context);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("站内信详情");
        setLeftOneIcon(R.drawable.ic_back);
        remarksView.setText(getIntent().getStringExtra("remarks"));
        dateView.setText(getIntent().getStringExtra("time"));
        contextView.setText(getIntent().getStringExtra("context"));
    }

    @Override
    protected void initListener() {

    }
}
