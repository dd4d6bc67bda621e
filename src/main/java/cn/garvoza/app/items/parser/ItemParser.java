/*
 * Turns JSON response strings into item beans and collections, using org.json and JsonUtil. Every
 * method returns null for an empty response. The vote, status and balance parsers also return null
 * when parsing fails, while the car-info and list parsers drop anything partly built and return
 * null. Results are typed Object, so callers cast them; parseCarInfo's result is a HashMap keyed
 * cbean, imgBeans, investBeans, citembean and carbean.
 */
package cn.garvoza.app.items.parser;

import cn.garvoza.app.items.bean.BalanceBean;
import cn.garvoza.app.items.bean.CarInfoBean;
import cn.garvoza.app.items.bean.CrowdBean;
import cn.garvoza.app.items.bean.CrowdItemDetails;
import cn.garvoza.app.items.bean.ImageBean;
import cn.garvoza.app.items.bean.InvestSupportBean;
import cn.garvoza.app.items.bean.ItemListBean;
import cn.garvoza.app.items.bean.VoteDetailsBean;
import cn.garvoza.app.main.util.JsonUtil;
import cn.garvoza.app.main.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemParser {
	/**
	 * Maps the whole response onto VoteDetailsBean; an exception is printed and leaves bean null.
	 */
	public static Object parseVoteDetails(String response) {
		VoteDetailsBean bean = null;
		if (StringUtils.isEmpty(response)) {
			return null;
		}
		try {
			bean = (VoteDetailsBean) JsonUtil.fromJson(response,
					VoteDetailsBean.class);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return bean;
	}
	
	// 解析当前的借款状态
	public static Object parseBorrowStatus(String response) {
		String borrowStatus = null;
		if (StringUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			// getString throws when borrowStatus is absent, so the method then returns null rather
			// than an empty string.
			borrowStatus = jsonObj.getString("borrowStatus");

		} catch (Exception e) {
			e.printStackTrace();

		}
		return borrowStatus;
	}

	// 解析项目详情、图片列表、支持列表和车辆信息，放入map；出错时返回null
	public static Object parseCarInfo(String response) {
		CarInfoBean bean = null;
		HashMap map = null;
		if (StringUtils.isEmpty(response)) {
			return null;
		}
		try {
			bean = new CarInfoBean();

			map = new HashMap();
			JSONObject jsonObj = null;

			List<ImageBean> imgBeans = new ArrayList<ImageBean>();
			List<InvestSupportBean> investBeans = new ArrayList<InvestSupportBean>();
			JSONArray arrayImg = null;
			JSONArray arrayInvest = null;
			JSONArray arrayBase = null;
			JSONArray arraySize = null;
			JSONArray arrayCarInfo = null;
			List<String> list = null;
			jsonObj = new JSONObject(response);
			// All five top-level keys must be present: getString throws when one is missing, and
			// the catch below turns the whole result into null.
			if (StringUtils.isNotEmpty(jsonObj.getString("investDetails"))) {
				CrowdBean cbean = (CrowdBean) JsonUtil.fromJson(
						jsonObj.getString("investDetails"), CrowdBean.class);
				map.put("cbean", cbean);
			} else {
				map.put("cbean", null);
			}
			if (StringUtils.isNotEmpty(jsonObj.getString("imgInfo"))) {
				arrayImg = new JSONArray(jsonObj.getString("imgInfo"));
				// An empty array is stored as null rather than an empty list, so "[]" and a blank
				// imgInfo look the same to callers; two elements give a list of two ImageBeans.
				if (arrayImg.length() > 0) {
					for (int i = 0; i < arrayImg.length(); i++) {
						ImageBean ibean = (ImageBean) JsonUtil.fromJson(
								arrayImg.get(i).toString(), ImageBean.class);
						imgBeans.add(ibean);
					}
					map.put("imgBeans", imgBeans);
				} else {
					map.put("imgBeans", null);
				}
			} else {
				map.put("imgBeans", null);
			}
			if (StringUtils.isNotEmpty(jsonObj.getString("investSupportList"))) {
				arrayInvest = new JSONArray(
						jsonObj.getString("investSupportList"));

				if (arrayInvest.length() > 0) {
					for (int k = 0; k < arrayInvest.length(); k++) {
						InvestSupportBean ibean = (InvestSupportBean) JsonUtil
								.fromJson(arrayInvest.get(k).toString(),
										InvestSupportBean.class);
						investBeans.add(ibean);
					}

					map.put("investBeans", investBeans);
				} else {
					map.put("investBeans", null);
				}
			} else {
				map.put("investBeans", null);
			}
			if (StringUtils.isNotEmpty(jsonObj.getString("projectDetail"))) {
				CrowdItemDetails citembean = (CrowdItemDetails) JsonUtil
						.fromJson(jsonObj.getString("projectDetail"),
								CrowdItemDetails.class);

				map.put("citembean", citembean);
			} else {
				map.put("citembean", null);
			}
			if (StringUtils.isNotEmpty(jsonObj.getString("carInfo"))) {
				JSONObject carInfo = new JSONObject(jsonObj
						.getString("carInfo"));
				// length() counts the keys of carInfo, so an empty object gives a null carbean; a
				// missing carIntro, baseInfo, carSize or carInfo fails the whole parse.
				if (carInfo.length() > 0) {

					bean.setCarInfoStr(carInfo.getString("carIntro"));
					arrayBase = new JSONArray(carInfo.getString("baseInfo"));
					if (arrayBase.length() > 0) {
						// Each array gets a fresh list so the three setters never share one, and
						// an empty array skips its setter.
						list = new ArrayList<String>();
						for (int i = 0; i < arrayBase.length(); i++) {
							list.add(arrayBase.getString(i));
						}
						bean.setBaseStr(list);
					}

					arraySize = new JSONArray(carInfo.getString("carSize"));
					if (arraySize.length() > 0) {
						list = new ArrayList<String>();
						for (int i = 0; i < arraySize.length(); i++) {
							list.add(arraySize.getString(i));
						}
						bean.setSizeStr(list);
					}

					arrayCarInfo = new JSONArray(carInfo.getString("carInfo"));
					if (arrayCarInfo.length() > 0) {
						list = new ArrayList<String>();
						for (int i = 0; i < arrayCarInfo.length(); i++) {
							list.add(arrayCarInfo.getString(i));
						}
						bean.setParameterStr(list);
					}
					// carbean is stored even when all three arrays were empty, as long as carInfo
					// had at least one key.
					map.put("carbean", bean);

				} else {
					map.put("carbean", null);
				}

			} else {
				map.put("carbean", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	public static Object parseItemList(String response) {
		ArrayList<ItemListBean> list = null;
		if (StringUtils.isEmpty(response)) {
			return null;
		}
		try {
			list = new ArrayList<ItemListBean>();
			JSONArray jsonArray = new JSONArray(response);
			// Each element is turned back into text and mapped on its own. One bad element makes
			// the whole list null, while "[]" gives an empty list, not null.
			for (int i = 0; i < jsonArray.length(); i++) {
				ItemListBean ibean = (ItemListBean) JsonUtil.fromJson(
						jsonArray.get(i).toString(), ItemListBean.class);
				list.add(ibean);
			}

		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public static Object parseBalance(String response) {
		BalanceBean bean = null;
		if (StringUtils.isEmpty(response)) {
			return null;
		}
		try {
			// As in parseVoteDetails, a mapping failure is printed and the method returns null.
			bean = (BalanceBean) JsonUtil.fromJson(response, BalanceBean.class);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return bean;
	}

}
