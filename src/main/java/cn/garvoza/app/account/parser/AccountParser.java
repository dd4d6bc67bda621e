/*
 * Turns server JSON text into account-screen beans, lists and maps, each static method standing
 * alone with no shared state. Single objects go straight through JsonUtil.fromJson; lists are read
 * with org.json, and each array element is turned back into text and mapped one at a time. Every
 * method returns Object, so callers must cast to the type the method builds. Failures are caught
 * inside, and the caller sees null rather than an exception.
 */
package cn.garvoza.app.account.parser;

import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.bean.AuthenticationBean;
import cn.garvoza.app.account.bean.AuthnfoBean;
import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.bean.BankSelectBean;
import cn.garvoza.app.account.bean.CapitalRecordBean;
import cn.garvoza.app.account.bean.CityBean;
import cn.garvoza.app.account.bean.DepositBankBean;
import cn.garvoza.app.account.bean.InviteListBean;
import cn.garvoza.app.account.bean.LianLianBankBean;
import cn.garvoza.app.account.bean.ProvinceBean;
import cn.garvoza.app.account.bean.SupportManagerBean;
import cn.garvoza.app.account.bean.UpUname;
import cn.garvoza.app.account.bean.WithdrawInfo;
import cn.garvoza.app.account.bean.YueYuandata;
import cn.garvoza.app.main.util.JsonUtil;
import cn.garvoza.app.main.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的集合
 */
public class AccountParser {
	/**
	 * 获取用户资料
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseAuthenticationBean(String data) {
		// Only a null input is screened here; an empty string goes on to fromJson, and any
		// exception it throws is dropped without logging, leaving null.
		AuthenticationBean bean = null;
		try {
			bean = data == null ? null : (AuthenticationBean) JsonUtil
					.fromJson(data, AuthenticationBean.class);
		} catch (Exception e) {
		}
		return bean;
	}

	/**
	 * 获取省份集合
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseProvinceList(String data) {
		List<ProvinceBean> bean = null;
		// Null or empty text returns null, while a valid empty array "[]" yields an empty list, so
		// callers can tell no data from no rows.
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = new ArrayList<ProvinceBean>();
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				// Each element is rendered back to JSON text and mapped on its own; one bad
				// element sends control to the catch, so the whole list becomes null rather than
				// partial.
				String mystr = array.get(i).toString();
				ProvinceBean provinceBean = (ProvinceBean) JsonUtil.fromJson(
						mystr, ProvinceBean.class);
				bean.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * 获取城市集合
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseCityList(String data) {
		List<CityBean> bean = null;
		// Same steps as parseProvinceList, with CityBean elements.
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = new ArrayList<CityBean>();
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				String mystr = array.get(i).toString();
				CityBean provinceBean = (CityBean) JsonUtil.fromJson(mystr,
						CityBean.class);
				bean.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	public static Object parseUpUname(String data) {
		UpUname bean = null;
		try {
			// Like parseAuthenticationBean, only null is screened; unlike it, a mapping failure is
			// printed before null is returned.
			bean = data == null ? null : (UpUname) JsonUtil.fromJson(data,
					UpUname.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 获取认证信息
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseAuthnfoBean(String data) {
		AuthnfoBean bean = null;
		try {
			bean = data == null ? null : (AuthnfoBean) JsonUtil.fromJson(data,
					AuthnfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 获取连连支付对象
	 */
	public static Object parseLianLianBankBean(String data) {
		LianLianBankBean bean = null;
		try {
			bean = data == null ? null : (LianLianBankBean) JsonUtil
					.fromJson(data, LianLianBankBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 获取获取我的银行卡信息的对象
	 */
	public static Object parseBankCardInfo(String data) {
		BankCardInfo bean = null;
		try {
			bean = data == null ? null : (BankCardInfo) JsonUtil.fromJson(data,
					BankCardInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public static Object parseUrl(String data) {
		String url = null;
		// Reads only the "url" field; a missing key or non-object text throws inside JSONObject
		// and yields null.
		if (!StringUtils.isEmpty(data)) {
			try {
				JSONObject josonObject = new JSONObject(data);
				url = josonObject.getString("url");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	/**
	 * 账户信息
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseAccountInfo(String data) {
		AccountInfoBean bean = null;
		// Empty text returns null before mapping; a mapping failure also gives null, so both cases
		// look the same to the caller.
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = (AccountInfoBean) JsonUtil.fromJson(data,
					AccountInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * 悦园币
	 * 
	 * @param data
	 * @return YueYuandata
	 */
	public static Object parseYueYuanData(String data) {
		YueYuandata bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = (YueYuandata) JsonUtil.fromJson(data, YueYuandata.class);
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * 资金记录
	 * 
	 * @param data
	 * @return List<CapitalRecordBean>
	 */
	public static Object parseCapitalRecordList(String data) {
		List<CapitalRecordBean> bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			// Same per-element mapping as the province list; for example two records give a
			// two-item list, and "[]" gives an empty one.
			bean = new ArrayList<CapitalRecordBean>();
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				String mystr = array.get(i).toString();
				CapitalRecordBean provinceBean = (CapitalRecordBean) JsonUtil
						.fromJson(mystr, CapitalRecordBean.class);
				bean.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * 邀请记录
	 * 
	 * @param data
	 * @return Map
	 */
	public static Object parseInviteMap(String data) {
		Map<String, Object> bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = new HashMap<String, Object>();
			List<InviteListBean> list = new ArrayList<InviteListBean>();
			// The result map has keys "details", "date" and "iList"; raiders_date and raiders_info
			// are required, since getString throws on a missing key and the whole map becomes
			// null.
			JSONObject jsonObject = new JSONObject(data);
			String date = jsonObject.getString("raiders_date");
			bean.put("details", jsonObject.getString("raiders_info")); // 说明
			bean.put("date", date);
			// An empty or literal "[]" list value ends early with an empty iList, so iList is
			// never null in a returned map.
			if (!StringUtils.isNotEmpty(jsonObject.getString("list"))
					|| jsonObject.getString("list").equals("[]")) {
				bean.put("iList", new ArrayList<InviteListBean>());
				return bean;
			}
			// The list value is read as text and parsed again as an array; each element becomes an
			// InviteListBean, e.g. two entries give a two-item iList.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String mystr = jsonArray.get(i).toString();
					InviteListBean inviteListBean = (InviteListBean) JsonUtil
							.fromJson(mystr, InviteListBean.class);
					list.add(inviteListBean);
				}
				bean.put("iList", list);
			} else {
				bean.put("iList", new ArrayList<InviteListBean>());
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * 提现，充值金额描述, 保存上次提现填写数据
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseWithdrawMap(String data) {
		Map<String, Object> bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = new HashMap<String, Object>();
			List<DepositBankBean> list = new ArrayList<DepositBankBean>();
			// The same whole text is mapped twice: once into WithdrawInfo for the top-level
			// fields, and below through org.json for its "list" array.
			WithdrawInfo withdrawInfo = (WithdrawInfo) JsonUtil.fromJson(data,
					WithdrawInfo.class);
			JSONObject jsonObject = new JSONObject(data);
			// A missing "list" key throws and drops the whole map, including the WithdrawInfo
			// already built.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String mystr = jsonArray.get(i).toString();
					DepositBankBean depositBankBean = (DepositBankBean) JsonUtil
							.fromJson(mystr, DepositBankBean.class);
					list.add(depositBankBean);
				}
			}
			// Keys are "WithdrawInfo" and "dList"; an empty array still stores an empty dList.
			bean.put("WithdrawInfo", withdrawInfo);
			bean.put("dList", list);
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * 提现，充值金额描述
	 * 
	 * @param data
	 * @return
	 */
	public static Object parseWithdrawInfo(String data) {
		WithdrawInfo bean = null;
		// Does not read the "list" array that parseWithdrawMap turns into deposit banks.
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			bean = (WithdrawInfo) JsonUtil.fromJson(data, WithdrawInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * @Description : 联系平台客服
	 * @param data
	 * @return List<SupportManagerBean>
	 */
	public static Object parseSupportManagerList(String data) {
		List<SupportManagerBean> bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			// Same element-by-element mapping as the other list parsers; any failure returns null,
			// not a partial list.
			bean = new ArrayList<SupportManagerBean>();
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				String mystr = array.get(i).toString();
				SupportManagerBean provinceBean = (SupportManagerBean) JsonUtil
						.fromJson(mystr, SupportManagerBean.class);
				bean.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	/**
	 * @Description : 选择支持快捷付款银行
	 * @param data
	 * @return List<BankSelectBean>
	 */
	public static Object parseBankSelectList(String data) {
		List<BankSelectBean> bean = null;
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			// Empty text gives null, while "[]" gives an empty list of banks.
			bean = new ArrayList<BankSelectBean>();
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				String mystr = array.get(i).toString();
				BankSelectBean provinceBean = (BankSelectBean) JsonUtil
						.fromJson(mystr, BankSelectBean.class);
				bean.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

}
