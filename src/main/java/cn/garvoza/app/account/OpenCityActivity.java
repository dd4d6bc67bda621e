/*
 * Shows provinces in one RecyclerView and cities in another for choosing an account-opening
 * location. initLayout binds the views, shows the loading view and requests the province list, and
 * loadCities requests the cities of one province code. Both requests go through the shared
 * apiClient with OpenCityHandler as the reply target. initData builds the two adapters over the
 * provinces and cities lists and attaches the pick listeners, each of which holds this activity.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garvoza.app.account.adapter.CityAdapter;
import cn.garvoza.app.account.adapter.ProvinceAdapter;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenCityActivity extends BaseActivity {

    @Bind(R.id.lv_province_list) RecyclerView lvProvinceList;
    @Bind(R.id.lv_city_list) RecyclerView lvCityList;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    String provinceId;
    List provinces = new ArrayList();
    List cities = new ArrayList();
    String currentCity = "";

    /**
     * loadProvinces sends its request with code 109 and loadCities with code 110, and both point
     * the client at this one handler.
     */
    private Handler handler = new OpenCityHandler(this);

    /**
     * params is replaced with a map holding only provinceId, so no key from an earlier request is
     * sent along; any exception while sending is only printed.
     */
    void loadCities(String provinceCode) {
        try {
            params = new HashMap<>();
            params.put("provinceId", provinceCode);
            // apiClient.client is shared, so its handler is pointed at this screen before every
            // request; otherwise the reply would go to whichever handler was set last.
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("getCityListByProvinceId", params, 110, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadProvinces() {
        try {
            params = new HashMap<>();
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("getProvinceList", params, 109, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_more_opencity);
        activity = this;
        // Binding has to follow setContentView, because the binder looks up both list views in the
        // inflated layout.
        ButterKnife.bind(this);

        bindTitleViews();
        initLoadingViews();
        showLoading();
        loadProvinces();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("开户地址");
        setLeftOneIcon(R.drawable.ic_back);

        lvProvinceList.setHasFixedSize(true);
        LinearLayoutManager verticalManager = new LinearLayoutManager(context);
        lvProvinceList.setLayoutManager(verticalManager);
        provinceAdapter = new ProvinceAdapter(context, provinces);
        lvProvinceList.setAdapter(provinceAdapter);
        lvProvinceList.addItemDecoration(new DividerItemDecoration(context, 1));
        lvProvinceList.setItemAnimator(new DefaultItemAnimator());

        lvCityList.setHasFixedSize(true);
        LinearLayoutManager _verticalManager = new LinearLayoutManager(context);
        lvCityList.setLayoutManager(_verticalManager);
        cityAdapter = new CityAdapter(context, cities);
        lvCityList.setAdapter(cityAdapter);
        lvCityList.addItemDecoration(new DividerItemDecoration(context, 1));
        lvCityList.setItemAnimator(new DefaultItemAnimator());
        // Preselects the first province row.
        provinceAdapter.selectItem(0);
        provinceAdapter.setListener(new ProvincePickListener(this));
        cityAdapter.setListener(new CityPickListener(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears lvProvinceList and lvCityList through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
