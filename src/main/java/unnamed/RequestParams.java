package unnamed;

/**
 * 请求参数：即 android-async-http 1.4.4 的 RequestParams（put 文件时以 multipart/form-data 提交）
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

	public RequestParams() {
		super();
	}
}
