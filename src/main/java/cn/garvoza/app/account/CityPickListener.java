/*
 * Handles a tap in the city list by storing the tapped city, handing it back to the calling screen
 * as the result and closing the picker.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.account.adapter.CityClickListener;
import cn.garvoza.app.account.bean.CityBean;

/**
 * 城市选择
 */
class CityPickListener implements CityClickListener {
    final OpenCityActivity activity;

    CityPickListener(OpenCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.provinceId = ((CityBean) activity.cities.get(position)).getCity();
        Intent i = new Intent();
        // currentCity is set by ProvincePickListener from the tapped province; the two strings are
        // joined with no separator, so "X" and "Y" give "XY".
        i.putExtra("str", activity.currentCity + activity.provinceId);
        // The caller receives result code 502 with the joined text under the "str" extra.
        activity.setResult(502, i);
        activity.finish();
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return false;
    }

}
