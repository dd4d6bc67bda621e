/*
 * Turns JSON reply strings into bean lists for the home screen. One method reads an object whose
 * "adlist" field holds the advertisements, and the other reads a bare array of notices.
 * JsonUtil.fromJson converts each element on its own. Both methods return null for empty input or
 * on any parse failure; an empty array gives an empty list. The Context argument is not read.
 */
package cn.garvoza.app.home.parser;

import android.content.Context;

import cn.garvoza.app.home.bean.AdvertisementBean;
import cn.garvoza.app.home.bean.NoticeBean;
import cn.garvoza.app.main.util.JsonUtil;
import cn.garvoza.app.main.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataParser {

    public static Object parseAdvertisements(Context context, String result) {
        List<AdvertisementBean> advertisementBeans = null;
        if (!StringUtils.isEmpty(result)) {
            advertisementBeans = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(result);
                // getString returns the "adlist" value as text, which is then parsed again. The
                // field may therefore hold either the array itself or a string that contains the
                // array's JSON.
                JSONArray advertisementArray = new JSONArray(json.getString("adlist"));
                for (int position = 0; position < advertisementArray.length(); ++position) {
                    AdvertisementBean advertisementBean = (AdvertisementBean) JsonUtil.fromJson(advertisementArray.get(position).toString(), AdvertisementBean.class);
                    advertisementBeans.add(advertisementBean);
                }
            } catch (Exception e) {
                // One bad element throws away the beans already parsed, so the caller gets null
                // and never a partial list.
                advertisementBeans = null;
                e.printStackTrace();
            }
        }
        return advertisementBeans;
    }

    public static Object parseNotices(Context context, String result) {
        List<NoticeBean> noticeBeans = null;
        if (!StringUtils.isEmpty(result)) {
            noticeBeans = new ArrayList<>();
            try {
                // The whole reply must be the array itself. An object reply throws here and the
                // method returns null.
                JSONArray noticeArray = new JSONArray(result);
                for (int position = 0; position < noticeArray.length(); ++position) {
                    noticeBeans.add((NoticeBean) JsonUtil.fromJson(noticeArray.get(position).toString(), NoticeBean.class));
                }
            } catch (Exception e) {
                noticeBeans = null;
                e.printStackTrace();
            }
        }
        return noticeBeans;
    }
}
