package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：订单数据接口
 * 
 */
public class OrderDAL extends BaseDAL {

	public OrderDAL(Context context) {
		super(context);
	}

	/**
	 * <p>
	 * 创建订单
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param params 请求参数
	 * @param handler 请求回调方法
	 */
	public void createOrder(String url, RequestParams params, JsonRequestCallback handler) {
		// submit adds time, hash and token to params before posting.
		submit(url, params, handler);
	}

}
