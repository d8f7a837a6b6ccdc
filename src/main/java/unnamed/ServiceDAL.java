package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：服务项目数据接口
 * 
 */
public class ServiceDAL extends BaseDAL {

	
	public ServiceDAL(Context context) {
		super(context);
	}
	
	/**
	 * <p>
	 * 查询服务项目
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param handler 请求回调
	 */
	public void queryService(String url, JsonRequestCallback handler) {
		// GET with only the default pairs; filters must be in url.
		fetch(url, handler);
	}
	
	/**
	 * <p>
	 * 查询服务项目
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void queryServiceByParams(String url, RequestParams params, JsonRequestCallback handler) {
		// POST: the caller's params plus time, hash and token.
		submit(url, params, handler);
	}

}
