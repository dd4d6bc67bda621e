/*
 * Turns a JSON array of red packets into a list of FourRedPacketBean, mapping each element through
 * JsonUtil.fromJson; empty text returns null.
 */
package cn.garvoza.app.account.parser;

import cn.garvoza.app.account.bean.FourRedPacketBean;
import cn.garvoza.app.main.util.JsonUtil;
import cn.garvoza.app.main.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 我的集合
 */
public class RedPacketParser {
	/**
	 * 获取红包集合
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseFourRedPacketList(String data) {
		List<FourRedPacketBean> bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = new ArrayList<FourRedPacketBean>();
			// "[]" gives an empty list, while one bad element sends control to the catch and the
			// whole result becomes null rather than partial.
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				String mystr = array.get(i).toString();
				FourRedPacketBean provinceBean = (FourRedPacketBean) JsonUtil.fromJson(mystr, FourRedPacketBean.class);
				bean.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

}
