package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * 提交订单请求类
 *
 */
public class OrderRequest {
	String url;
	Context context;
	Handler handler;
	
	String response;
	/**
	 * orderId stays null until a response fills it in.
	 */
	String params = "", orderId; // 接口返回的订单ID
	String alias = "", price = "", orderNo = "", address = "";
	
	/**
	 * url, context and handler belong to this request, so a later call leaves tasks still
	 * running alone.
	 */
	public void startRequest(String url, String params, Context context, Handler handler) {
		this.url = url;
		this.context = context;
		this.handler = handler;
		this.params = params;
		
		new Thread(new OrderRequestTask(OrderRequest.this)).start();
	}
}
