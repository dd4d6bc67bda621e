package cn.garvoza.app.main.util;

import com.google.gson.Gson;

public class JsonUtil {

	/**
	 * @param json json表达的java对象
	 * @param type 目标类
	 */
      public static Object fromJson(String json,Class type)
    {
        return new Gson().fromJson(json,type);
    }
}
