package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * 结果类型：即 Gson 的 TypeToken，子类以泛型参数给出要解析成的类型
 */
public class ResultTask<T> extends TypeToken<T> {

	protected ResultTask() {
		super();
	}
}
