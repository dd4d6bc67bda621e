/*
 * Shows red packets in three tabs (unused, used, expired), each a fragment inside a ViewPager tied
 * to a PagerSlidingTabStrip. initData builds the fragments in tab order, attaches the pager
 * adapter, links and styles the strip, then installs RedPacketPageListener for page changes.
 * onItemSelected, the PageSelectListener callback, reloads all three lists only when position 1 is
 * reported.
 */
package cn.garvoza.app.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import cn.garvoza.app.account.fragment.CashedFragment;
import cn.garvoza.app.account.fragment.ConvertibleFragment;
import cn.garvoza.app.account.fragment.OutofdateFragment;
import cn.garvoza.app.account.fragment.PageSelectListener;
import cn.garvoza.app.items.adapter.TabPagerAdapter;
import cn.garvoza.app.items.view.PagerSlidingTabStrip;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RedPacketActivity extends BaseActivity implements View.OnClickListener,PageSelectListener {
    /**
     * Order must match the order fragments are added in initData, since the adapter pairs titles
     * and fragments by index.
     */
    private String[] tabTitles = {"未使用","已使用","已过期"};

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private List fragments;
    private ConvertibleFragment convertibleFragment;
    private CashedFragment cashedFragment;
    private OutofdateFragment outofdateFragment;


    /**
     * Converts dp and sp to pixels with the screen's display metrics; for example, the 2 dp
     * indicator on a density 3.0 screen becomes 6 px. The typeface is read from the font/msyh.ttf
     * asset on each call.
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
        setContentView(R.layout.garvoza_account_redpacket);
		activity = this;
        bindTitleViews();
    }

    @Override
    public void onItemSelected(String tabName, int position) {
        switch (position){
            case 1:
                if (convertibleFragment != null){
                    convertibleFragment.page = 1;
                    convertibleFragment.requestRedPackets();
                }
                if (cashedFragment != null){
                    cashedFragment.page = 1;
                    cashedFragment.requestRedPackets();
                }
                if (outofdateFragment != null){
                    outofdateFragment.requestOutdatedRedPackets();
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("红包管理");
        setLeftOneIcon(R.drawable.ic_back);

        fragments=new ArrayList();
        convertibleFragment = new ConvertibleFragment();
        fragments.add(convertibleFragment);
        cashedFragment = new CashedFragment();
        fragments.add(cashedFragment);
        outofdateFragment = new OutofdateFragment();
        fragments.add(outofdateFragment);

        viewPager= (ViewPager) this.findViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown, so
        // their lists stay loaded when switching.
        viewPager.setOffscreenPageLimit(2);
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.sliding_tabs);
        viewPager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), tabTitles,fragments));
        //绑定，体现页卡与下标之间的关系
        tabStrip.setViewPager(viewPager);
        setupTabStrip();

        tabStrip.setOnPageChangeListener(new RedPacketPageListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
