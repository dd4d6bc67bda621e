package cn.garvoza.app.main.util;

import com.google.gson.Gson;

public class JsonUtil {

	/**
	 * @param json json表达的java对象
	 * @param class1 目标类
	 */
      public static Object fromJson2(String json,Class class1)
    {
        return new Gson().fromJson(json,class1);
    }
}
