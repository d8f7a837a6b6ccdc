/*
 * Sends payment requests through BaseDAL. queryPayment, createPayment and cancelPayment issue GET
 * requests that carry only the default time, hash and token parameters. queryPaymentByParams POSTs
 * the caller's parameters with those three appended.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：付款数据接口
 * 
 */
public class PaymentDAL extends BaseDAL {

	public PaymentDAL(Context context) {
		super(context);
	}
	
	/**
	 * <p>
	 * 查询付款信息
	 * </p>
	 * 
	 * @param url 请求地址
	 * @param handler 请求回调
	 */
	public void queryPayment(String url, JsonRequestCallback handler) {
		fetch(url, handler);
	}
	
	public void queryPaymentByParams(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}
	
	public void createPayment(String url, JsonRequestCallback handler) {
		fetch(url, handler);
	}
	
	public void cancelPayment(String url, JsonRequestCallback handler) {
		fetch(url, handler);
	}

}
