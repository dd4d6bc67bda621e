/*
 * Pages through ImageBean entries, received as the "bbeans" extra, starting at the
 * "image_position" index. It shows each image's name and a "current/total" counter. initLayout
 * reads the extras, and initData builds the pager, jumps to the start page and then attaches this
 * activity as the page listener. onPageScrolled updates both labels as the user drags. onDestroy
 * clears the shared AppConfig.cachedList.
 */
package cn.garvoza.app.items;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import cn.garvoza.app.items.bean.ImageBean;
import cn.garvoza.app.items.cache.ItemCache;
import cn.garvoza.app.items.view.ViewPagerFixed;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.view.MyTextView;

import java.util.List;

public class ImageDetailsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPagerFixed viewPager;
    private ItemCache detailsHelper;
    private int startPosition;
    private MyTextView nameText;
    private MyTextView pageText;
    private CacheManager imageLoader;

    List imageBeans;

    /**
     * This callback fires repeatedly while scrolling, with position set to the leftmost visible
     * page, so the labels change mid-drag. The expression is evaluated left to right: on the third
     * of five images position is 2, 2 + 1 gives 3, and concatenation then yields "3/5".
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        pageText.setText(position + 1 + "/" + imageBeans.size());
        nameText.setText(((ImageBean)imageBeans.get(position)).getImgName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * supportRequestWindowFeature must run before setContentView, or the window rejects the
     * feature. Both extras are read here so that initData can rely on them.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.garvoza_item_imagedetails);
        this.activity = this;
        detailsHelper = new ItemCache();
        imageLoader = new CacheManager(context);
        startPosition = getIntent().getIntExtra("image_position", 0);
        // Elements are cast to ImageBean wherever they are read. startPosition must be a valid
        // index into this list.
        imageBeans = (List) getIntent().getSerializableExtra("bbeans");
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("证件资料");
        setLeftOneIcon(R.drawable.ic_back);
        nameText = (MyTextView) findViewById(R.id.name_text);
        pageText = (MyTextView) findViewById(R.id.page_text);
        viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImageDetailsPagerAdapter(this, getSupportFragmentManager()));
        // The jump happens before the listener is attached, so it triggers no callback. That is
        // why the name label is set by hand just below.
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(this);
        nameText.setText(((ImageBean)imageBeans.get(startPosition)).getImgName());

    }

    @Override
    protected void initListener() {

    }

    /**
     * Clears the static AppConfig.cachedList when the screen is destroyed, so the list is not kept
     * alive after the viewer closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.cachedList = null;
    }

    /**
     * No view id is handled, so every click falls through to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }

    }
}
