/*
 * Turns JSON response text into objects: a list of station beans, one InstationDetailBean, a list
 * of ExceptionInfo read from a "list" member, or the "content" string. Each static method returns
 * null when its input is empty or when parsing or conversion throws, printing the stack trace
 * instead of rethrowing. Callers must therefore test for null and cast the Object result
 * themselves.
 */
package cn.garvoza.app.more.parser;

import cn.garvoza.app.main.bean.InstationDetailBean;
import cn.garvoza.app.main.bean.StationInfoBean;
import cn.garvoza.app.main.util.JsonUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.more.bean.ExceptionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanJsonParser {

	public static Object parseStations(String jsonString) {
		if (!StringUtils.isEmpty(jsonString)) {
			try {
				// Elements are converted one at a time through JsonUtil from their own JSON text,
				// and a failure on any element discards the whole list, so the method returns
				// null.
				List stations = new ArrayList();
				JSONArray array = new JSONArray(jsonString);
				int len = array.length();
				for (int i = 0; i < len; i++) {
					StationInfoBean station = (StationInfoBean) JsonUtil.fromJson(array.get(i).toString(), cn.garvoza.app.main.bean.StationInfo.class);
					stations.add(station);
				}
				return stations;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static Object parseInstationDetail(String jsonString) {
		if (!StringUtils.isEmpty(jsonString)) {
			try {
				return (InstationDetailBean) JsonUtil.fromJson(jsonString, InstationDetailBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static Object parseExceptions(String json) {
		if (!StringUtils.isEmpty(json)) {
			try {
				List<ExceptionInfo> exceptions = new ArrayList<ExceptionInfo>();
				JSONObject jsonObject = new JSONObject(json);
				// The "list" member is read as text and then parsed again as an array. If the
				// member is absent, the exception makes the method return null.
				JSONArray array = new JSONArray(jsonObject.getString("list"));
				int len = array.length();
				for (int i = 0; i < len; i++) {
					ExceptionInfo exception = (ExceptionInfo) JsonUtil.fromJson(array.get(i).toString(), ExceptionInfo.class);
					exceptions.add(exception);
				}
				return exceptions;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static Object parseContent(String jsonString) {
		String content = null;
		if (!StringUtils.isEmpty(jsonString)) {
			try {
				content = new JSONObject(jsonString).getString("content");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return content;
	}
}
