package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：消费管理接口类
 * 
 */
public class ConsumeDAL extends BaseDAL {
	
	public ConsumeDAL(Context context) {
		super(context);
	}
	
	/**
	 * <p>
	 * 查询消费信息
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param handler 请求回调
	 */
	public void queryConsume(String url, JsonRequestCallback handler) {
		// GET: only time, hash and token are sent; filters must be in url.
		fetch(url, handler);
	}
	
	/**
	 * <p>
	 * 查询消费信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void queryConsumeByParams(String url, RequestParams params, JsonRequestCallback handler) {
		// POST: the caller's params are changed in place to add time, hash and token.
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 创建消费信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void createConsume(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 更新消费信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void updateConsume(String url, RequestParams params, JsonRequestCallback handler) {
		// Same POST path as createConsume; only the url tells them apart.
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 删除消费信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void deleteConsume(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 确认消费信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void confirmConsume(String url, RequestParams params, JsonRequestCallback handler) {
		// POST with the caller's params plus the common pairs.
		submit(url, params, handler);
	}

	/**
	 * <p>
	 * 发送业务请求（POST）
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void sendRequest(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}

}
