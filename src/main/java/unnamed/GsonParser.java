package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON解析器：即 Gson（Gson 为 final 类，故委托给它）
 */
public class GsonParser {

	private final Gson gson = new Gson();

	/** 按给定类型把 JSON 文本转为对象 */
	public Object fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
