/*
 * A screen for adding a booking where the user types an amount. Pressing submit shows a
 * confirmation dialog that quotes the amount, and the dialog's callback receives this activity and
 * the same amount text.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.view.ExitAffirmDialog;

public class AddSubscribeActivity extends BaseActivity {
    @Bind(R.id.mtv_ranking)
    MyTextView mtvRanking;
    @Bind(R.id.mtv_money)
    MyTextView mtvMoney;
    @Bind(R.id.met_money)
    MyEditText metMoney;
    @Bind(R.id.btn_sub)
    MyButton btnSub;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_account_addsubcribe);
        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("新增预约");
        setLeftOneIcon(R.drawable.ic_back);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_sub)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                // The amount is used exactly as typed, with no checks: typing 500 gives the dialog
                // text 预约金额500元, and an empty field gives 预约金额元.
                String money = metMoney.getText().toString();
                ExitAffirmDialog dialog = new ExitAffirmDialog(context, "预约金额" + money + "元");
                dialog.setCallback(new SubscribeSuccessCallback(AddSubscribeActivity.this, money));
                dialog.show();
                break;
        }
    }


}
