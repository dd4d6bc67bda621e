/*
 * Turns the home-page JSON reply into a map of beans, and a user-info reply into a UserInfoBean,
 * both through Gson via JsonUtil. parseHomeData maps the whole reply to an OperationBean under
 * "bean", then reads four array fields and stores the parsed lists under "adlist", "nList",
 * "tenderList" and "successList". Both methods return Object, so callers must cast, and any
 * exception becomes a null return.
 */
package cn.garvoza.app.main.parser;

import cn.garvoza.app.home.bean.AdvertisementBean;
import cn.garvoza.app.home.bean.NoticeBean;
import cn.garvoza.app.home.bean.OperationBean;
import cn.garvoza.app.items.bean.HotItemBean;
import cn.garvoza.app.items.bean.SuccessItemBean;
import cn.garvoza.app.main.bean.UserInfoBean;
import cn.garvoza.app.main.util.JsonUtil;
import cn.garvoza.app.main.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataParser {

	public static Object parseHomeData(final String result) {
		try {
			Map<String, Object> map = null;
			// An empty reply gives null rather than an empty map, so callers must handle null even
			// when nothing failed.
			if (StringUtils.isEmpty(result)) {
				map = null;
			} else {
				map = new HashMap<String, Object>();
				List<NoticeBean> notices = new ArrayList<NoticeBean>();
				List<HotItemBean> hotItems = new ArrayList<HotItemBean>();
				List<AdvertisementBean> ads = new ArrayList<AdvertisementBean>();
				List<SuccessItemBean> successItems = new ArrayList<SuccessItemBean>();
				JSONObject json = new JSONObject(result);

				// The whole reply, not a sub-object, is mapped onto OperationBean, so its fields
				// come from the top-level keys.
				map.put("bean", (OperationBean) JsonUtil.fromJson(result, OperationBean.class));

				// 广告列表
				if (StringUtils.isNotEmpty(json.getString("adviceList"))) {
					// getString throws when "adviceList" is absent, which lands in the catch and
					// discards the whole result; an empty string gives an empty list instead.
					JSONArray planArray = new JSONArray(
							json.getString("adviceList"));
					for (int j = 0; j < planArray.length(); j++) {
						// Each element is turned back into JSON text and parsed on its own; a
						// two-object array, for example, yields a two-bean list in the same order.
						ads.add((AdvertisementBean) JsonUtil.fromJson(planArray
								.get(j).toString(), AdvertisementBean.class));
					}
					map.put("adlist", ads);
				} else {
					map.put("adlist", new ArrayList<AdvertisementBean>());
				}
				
				// 公告列表
				if (StringUtils.isNotEmpty(json.getString("newsList"))) {
					JSONArray planArray = new JSONArray(
							json.getString("newsList"));
					for (int j = 0; j < planArray.length(); j++) {
						notices.add((NoticeBean) JsonUtil.fromJson(planArray
								.get(j).toString(), NoticeBean.class));
					}
					map.put("nList", notices);
				} else {
					map.put("nList", new ArrayList<NoticeBean>());
				}

				// 热门列表
				if (StringUtils.isNotEmpty(json
						.getString("hotInvestList"))) {
					JSONArray planArray = new JSONArray(json
							.getString("hotInvestList"));
					for (int j = 0; j < planArray.length(); j++) {
						hotItems.add((HotItemBean) JsonUtil.fromJson(planArray
								.get(j).toString(), HotItemBean.class));
					}
					// Hot items read from "hotInvestList" are stored under "tenderList", a key
					// that does not match the JSON field name.
					map.put("tenderList", hotItems);
				} else {
					map.put("tenderList", new ArrayList<HotItemBean>());
				}
				
				// 成功案例列表
				if (StringUtils.isNotEmpty(json
						.getString("successInvest"))) {
					JSONArray planArray = new JSONArray(json
							.getString("successInvest"));
					for (int j = 0; j < planArray.length(); j++) {
						successItems.add((SuccessItemBean) JsonUtil.fromJson(planArray
								.get(j).toString(), SuccessItemBean.class));
					}
					map.put("successList", successItems);
				} else {
					map.put("successList", new ArrayList<SuccessItemBean>());
				}

			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	
	public static Object parseUserInfo(final String result) {
		try {
			
			// Any Gson parse error is caught and reported as null, as in parseHomeData.
			return JsonUtil.fromJson(result, UserInfoBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	
}
