/*
 * Assigns OpenCityActivity's province and city RecyclerView fields from the layout ids
 * lv_province_list and lv_city_list when ButterKnife binds, and nulls them again on unbind.
 */
package cn.garvoza.app.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.garvoza.app.main.R;

public class OpenCityActivity$$ViewBinder implements ButterKnife.ViewBinder<OpenCityActivity> {

    @Override
    public void bind(final Finder finder, final OpenCityActivity target, Object source) {
        // findRequiredView fails with the quoted field description if the layout lacks this id.
        target.lvProvinceList = finder.castView((View) finder.findRequiredView(source, R.id.lv_province_list, "field 'lvProvinceList'"), R.id.lv_province_list, "field 'lvProvinceList'");
        target.lvCityList = finder.castView((View) finder.findRequiredView(source, R.id.lv_city_list, "field 'lvCityList'"), R.id.lv_city_list, "field 'lvCityList'");
    }

    @Override
    public void unbind(OpenCityActivity target) {
        target.lvProvinceList = null;
        target.lvCityList = null;
    }
}
