/*
 * Shows a car's details in four tabs. initLayout reads a CarInfoBean from the "carbean" extra.
 * initData builds four fragments in a fixed order, hands each one its part of the bean, and gives
 * them and the four titles to TabPagerAdapter. CarInfoTabListener and CarInfoPageListener both
 * receive this activity and are attached to the radio group and the pager.
 */
package cn.garvoza.app.items;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.garvoza.app.items.adapter.TabPagerAdapter;
import cn.garvoza.app.items.bean.CarInfoBean;
import cn.garvoza.app.items.fragment.BasicInfoFragment;
import cn.garvoza.app.items.fragment.CarParameterFragment;
import cn.garvoza.app.items.fragment.CarSizeFragment;
import cn.garvoza.app.items.fragment.SynopsisFragment;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CarInfoActivity extends BaseActivity  {
	ViewPager viewPager;
	 private RadioGroup tabGroup;
	 RadioButton infoTab;
	 RadioButton parameterTab;
	 RadioButton sizeTab;
	 RadioButton synopsisTab;
	 private CarInfoBean carInfo;
	 /**
	  * Fragments and tabTitles are paired by index, so a new tab must go into both at the same
	  * position.
	  */
	 private List fragments;
	 private String[] tabTitles = {"基本信息", "车辆参数", "车身尺寸", "车辆简介"};

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.garvoza_item_carinfo);
		// The extra is required, because initData reads from carInfo without a null check.
		carInfo = (CarInfoBean) getIntent().getSerializableExtra("carbean");
		activity = this;
		bindTitleViews();
	}

    private BasicInfoFragment basicInfoFragment;
    private CarParameterFragment parameterFragment;
    private CarSizeFragment sizeFragment;
    private SynopsisFragment synopsisFragment;

	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle("车辆信息");
		setLeftOneIcon(R.drawable.ic_back);
		fragments = new ArrayList();
        basicInfoFragment = new BasicInfoFragment();
        // Each fragment's data is assigned before the adapter is created, so it is already set
        // when the pager attaches the fragment.
        basicInfoFragment.dataList = carInfo.getBaseStr();
		fragments.add(basicInfoFragment);
        parameterFragment = new CarParameterFragment();
        parameterFragment.dataList = carInfo.getParameterStr();
		fragments.add(parameterFragment);
        sizeFragment = new CarSizeFragment();
        sizeFragment.dataList = carInfo.getSizeStr();
		fragments.add(sizeFragment);
        synopsisFragment = new SynopsisFragment();
        synopsisFragment.synopsis = carInfo.getCarInfoStr();
		fragments.add(synopsisFragment);
		tabGroup = (RadioGroup) findViewById(R.id.id_radioGroup);
		infoTab = (RadioButton) findViewById(R.id.id_info);
		parameterTab = (RadioButton) findViewById(R.id.id_carcanshu);
		sizeTab = (RadioButton) findViewById(R.id.id_carsize);
		synopsisTab = (RadioButton) findViewById(R.id.id_jianjie);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 4 with four pages keeps every fragment alive once it has been created, so
		// switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
		tabGroup.setOnCheckedChangeListener(new CarInfoTabListener(this));
		// Paired with the radio group listener above, so a change from either side can update the
		// other.
		viewPager.setOnPageChangeListener(new CarInfoPageListener(this));
	}

	@Override
	protected void initListener() {
	}
}
