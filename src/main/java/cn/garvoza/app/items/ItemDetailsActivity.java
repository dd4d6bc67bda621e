/*
 * Shows the details of one item that the launching intent passes as a serialized CrowdItemDetails
 * under "cbean". initLayout sets the layout, reads that object and binds the ten text views.
 * initData then writes one value of the object into each view, some with "元" or "天" appended.
 * Because initData needs both the object and the bound views, it must run after initLayout.
 */
package cn.garvoza.app.items;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garvoza.app.items.bean.CrowdItemDetails;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.view.MyTextView;

public class ItemDetailsActivity extends BaseActivity {

    @Bind(R.id.mtv_opentime)
    MyTextView mtvOpentime;
    @Bind(R.id.mtv_choujin)
    MyTextView mtvChoujin;
    @Bind(R.id.mtv_buy_price)
    MyTextView mtvBuyPrice;
    @Bind(R.id.mtv_days)
    MyTextView mtvDays;
    @Bind(R.id.mtv_most_deadline)
    MyTextView mtvMostDeadline;
    @Bind(R.id.mtv_premium)
    MyTextView mtvPremium;
    @Bind(R.id.mtv_chouman)
    MyTextView mtvChouman;
    @Bind(R.id.mtv_divide_into)
    MyTextView mtvDivideInto;
    @Bind(R.id.mtv_sell)
    MyTextView mtvSell;
    @Bind(R.id.mtv_sell_money)
    MyTextView mtvSellMoney;
    private CrowdItemDetails crowdItem;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_item_details);
        // If the "cbean" extra is missing, crowdItem is null and initData throws on its first
        // getter call.
        crowdItem = (CrowdItemDetails) getIntent().getSerializableExtra("cbean");
        // Binding has to come after setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("项目详情");
        setLeftOneIcon(R.drawable.ic_back);
        mtvOpentime.setText(crowdItem.getBeginDate());
        mtvChoujin.setText(crowdItem.getAlreadyMoney()+"元");
        mtvBuyPrice.setText(crowdItem.getBorrowMoney()+"元");
        mtvDays.setText(crowdItem.getBorrowPeriod()+"天");
        mtvMostDeadline.setText(crowdItem.getLargeSellPeriod()+"天");
        mtvPremium.setText(crowdItem.getResellRate());
        mtvChouman.setText(crowdItem.getFullInvestDate());
        mtvDivideInto.setText(crowdItem.getIntoRate());
        mtvSell.setText(crowdItem.getReallySellDate());
        String money="";
        // These two exact texts are shown unchanged, and any other value gets "元" appended, so
        // "1500" becomes "1500元". A null from getReallySellMoney throws here.
        if(crowdItem.getReallySellMoney().equals("待定")||crowdItem.getReallySellMoney().equals("溢价回购")){
            money = crowdItem.getReallySellMoney();
        }else {
            money = crowdItem.getReallySellMoney()+"元";
        }
        mtvSellMoney.setText(money);
    }

    @Override
    protected void initListener() {

    }

}
