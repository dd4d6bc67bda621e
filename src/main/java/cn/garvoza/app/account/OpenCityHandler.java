package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import cn.garvoza.app.account.bean.CityBean;
import cn.garvoza.app.account.bean.ProvinceBean;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

/**
 * 省市列表的handler
 */
class OpenCityHandler extends Handler {
    final OpenCityActivity activity;

    OpenCityHandler(OpenCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        if (StringUtils.isNotEmpty(bundle.getString("msg"))) {
                            ToastUtils.show(activity.context, bundle.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 109://省列表
                try {
                    String str = (String) msg.obj;
                    // An empty reply changes nothing. A parse that returns null shows a network
                    // error toast, and an empty list keeps the previous provinces.
                    if (StringUtils.isNotEmpty(str)) {
                        List<ProvinceBean> list = (List<ProvinceBean>) AccountParser.parseProvinceList(str);
                        if (list != null) {
                            if (list.size() > 0) {
                                // The list is cleared and refilled in place instead of replaced,
                                // so the adapter keeps the same list object before it is notified.
                                activity.provinces.clear();
                                activity.provinces.addAll(list);
                                activity.provinceAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.show(activity.context, "网络异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 110:
                try {
                    String str = (String) msg.obj;
                    // Same rules as for provinces: an empty reply is ignored, null shows a network
                    // error, and an empty list leaves the shown cities unchanged, so the cities of
                    // the previous province stay visible.
                    if (StringUtils.isNotEmpty(str)) {
                        List<CityBean> list = (List<CityBean>) AccountParser.parseCityList(str);
                        if (list != null) {
                            if (list.size() > 0) {
                                activity.cities.clear();
                                activity.cities.addAll(list);
                                activity.cityAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.show(activity.context, "网络异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs even when parsing throws, because each catch sits inside its own case.
        LoadingDialog.dismissLoading();
        activity.hideLoading();
    }
}
