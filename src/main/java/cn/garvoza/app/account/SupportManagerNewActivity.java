/*
 * Shows five list pages under a sliding tab strip. initLayout sets the layout. initData then
 * builds one fragment per tab, hands the titles and fragments to a TabPagerAdapter on the
 * ViewPager, binds the strip to that pager, styles the strip and attaches the page listener.
 * Titles and fragments pair by index, so tabTitles[i] labels the i-th fragment added.
 */
package cn.garvoza.app.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import cn.garvoza.app.account.fragment.AccomplishFragment;
import cn.garvoza.app.account.fragment.CrowdFragment;
import cn.garvoza.app.account.fragment.DealFragment;
import cn.garvoza.app.account.fragment.SellFragment;
import cn.garvoza.app.account.fragment.VoteFragment;
import cn.garvoza.app.items.adapter.TabPagerAdapter;
import cn.garvoza.app.items.view.PagerSlidingTabStrip;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持管理：众筹中、出售中、投票中、交易中、已完成五个页卡
 */
public class SupportManagerNewActivity extends BaseActivity {
    /**
     * Same order as the fragments added in initData. The adapter takes both, so adding a tab means
     * adding to both.
     */
    private String[] tabTitles = {"众筹中","出售中","投票中","交易中","已完成"};

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private List fragments;

    /**
     * Sizes are given in dp or sp and converted to pixels for the current screen. The int cast
     * truncates, so 1 dp at density 1.5 gives 1 px.
     */
    private void setupTabStrip() {
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        tabStrip.setIndicatorColor(0xFFFF5837);
        tabStrip.setSelectedTextColor(0xFFFF5837);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setDividerPadding(0);
        tabStrip.setTabBackground(0);
        tabStrip.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/msyh.ttf"),0);// 0常规，1粗体
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_supportmanager);
        activity = this;
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("支持管理");
        setLeftOneIcon(R.drawable.ic_back);

        fragments = new ArrayList();
        fragments.add(new CrowdFragment());
        fragments.add(new SellFragment());
        fragments.add(new VoteFragment());
        fragments.add(new DealFragment());
        fragments.add(new AccomplishFragment());

        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        // A limit of 4 with five pages keeps every page alive, so no fragment is torn down and
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.sliding_tabs);
        viewPager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), tabTitles, fragments));
        //绑定，体现页卡与下标之间的关系
        tabStrip.setViewPager(viewPager);
        // Runs after findViewById has set tabStrip, which it dereferences.
        setupTabStrip();

        tabStrip.setOnPageChangeListener(new SupportManagerPageListener(this));
    }

    @Override
    protected void initListener() {

    }
}
