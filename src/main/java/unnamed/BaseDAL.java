package unnamed;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：BaseDAL
 * 注意：
 * 1. 使用submit方法时，传入业务参数，BaseDAL会追加time、hash、token公共参数
 * 2. 使用submitDefault方法时，不要添加值对，使用BaseDAL默认的参数值对
 * 
 */
public class BaseDAL {
	/** Context */
	private static Context context = null;
	
	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 * @param context Context对象
	 */
	public BaseDAL(Context context) {
		// The context is static, so each new DAL replaces it for every instance.
		BaseDAL.context = context;
	}
	
	/**
	 * <p>
	 * 构建默认参数
	 * </p>
	 * 
	 * @return RequestParams 请求参数
	 */
	private RequestParams buildDefaultParams() {
		String validateKey = PrefsUtil.getPreference(BaseDAL.context, "VALIDATEKEY");
		String dateline = Long.toString(System.currentTimeMillis());
		// time and hash come from the same millisecond value. The hash covers only that value, not
		// the business parameters.
		String hash = HashUtil.hash(String.valueOf(dateline));
		RequestParams params = new RequestParams();
		params.put("time", dateline);
		params.put("hash", hash);
		// An empty string is sent when no key is stored, so the token pair is always present.
		params.put("token", ValidationUtils.isEmpty(validateKey) ? "" : validateKey);
		Log.d("BaseDAL.java", "--------->>The default parameters: " + params);
		return params;
	}
	
	/**
	 * <p>
	 * 添加基本参数值对
	 * </p>
	 * 
	 * @param params 参数列表
	 * @return RequestParams 参数列表
	 */
	private RequestParams appendCommonParams(RequestParams params) {
		String validateKey = PrefsUtil.getPreference(BaseDAL.context, "VALIDATEKEY");
		String dateline = Long.toString(System.currentTimeMillis());
		String hash = HashUtil.hash(String.valueOf(dateline));
		// With null params nothing is added and the post goes out with null.
		if (params != null) {
			params.put("time", dateline);
			params.put("hash", hash);
			params.put("token", ValidationUtils.isEmpty(validateKey) ? "" : validateKey);
		}
		Log.d("BaseDAL.java", "--------->>The final parameters: " + params);
		return params;
	}
	
	/**
	 * <p>
	 * 使用GET请求服务器
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param handler 请求回调
	 */
	protected void fetch(String url, AsyncHttpResponseHandler handler) {
		// A GET carries only time, hash and token; callers cannot add their own pairs.
		ApiClient.get(url, buildDefaultParams(), handler);
	}
	
	/**
	 * <p>
	 * 使用POST请求服务器
	 * </p>
	 * 
	 * @param params 参数列表
	 * @param handler 请求回调
	 */
	protected void submit(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		ApiClient.post(url, appendCommonParams(params), handler);
	}
	
	/**
	 * <p>
	 * 使用POST请求服务器(使用默认的参数值对)
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param handler 请求回调
	 */
	protected void submitDefault(String url, AsyncHttpResponseHandler handler) {
		ApiClient.post(url, buildDefaultParams(), handler);
	}

}
