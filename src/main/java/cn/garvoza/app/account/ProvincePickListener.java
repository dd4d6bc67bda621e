package cn.garvoza.app.account;

import android.view.View;

import cn.garvoza.app.account.adapter.ProvinceClickListener;
import cn.garvoza.app.account.bean.ProvinceBean;

/**
 * 省份选择
 */
class ProvincePickListener implements ProvinceClickListener {
    final OpenCityActivity activity;

    ProvincePickListener(OpenCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.currentCity = ((ProvinceBean) activity.provinces.get(position)).getProvince();
        // The adapter is told the selected position and then redrawn, so the highlight moves to
        // the tapped row.
        activity.provinceAdapter.selectItem(position);
        activity.provinceAdapter.notifyDataSetChanged();
        // The province id is made a String by appending ""; the cities arrive later through
        // OpenCityHandler with code 110.
        activity.loadCities(((ProvinceBean) activity.provinces.get(position)).getProvinceid() + "");
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return false;
    }

}
