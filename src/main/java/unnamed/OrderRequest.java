package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * 提交订单请求类
 *
 */
public class OrderRequest {
	static String url;
	static Context context;
	static Handler handler;
	
	static String response;
	/**
	 * orderId stays null until a response fills it in.
	 */
	String params = "", orderId; // 接口返回的订单ID
	String alias = "", price = "", orderNo = "", address = "";
	
	/**
	 * url, context and handler are static, so any later call replaces them for tasks still
	 * running.
	 */
	public void startRequest(String url, String params, Context context, Handler handler) {
		OrderRequest.url = url;
		OrderRequest.context = context;
		OrderRequest.handler = handler;
		this.params = params;
		
		new Thread(new OrderRequestTask(OrderRequest.this)).start();
	}
}
