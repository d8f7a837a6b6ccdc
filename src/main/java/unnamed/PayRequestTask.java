/*
 * Runs one payment request in the background. It posts the owner's payData to owner.url. When the
 * reply's message.error_code is 0, it fetches the order detail for the returned orderid and totals
 * three amount fields over its rows. Everything travels back in one Message: arg2 0 with a HashMap
 * of strings (sum, twfje, tznj, tsxf, url), or arg2 1 with the exception whose text comes from the
 * error_code table. The raw reply is also stored on the owner as owner.response.
 */
package unnamed;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class PayRequestTask implements Runnable {
	final PayRequester owner;

	PayRequestTask(PayRequester paramPayRequester) {
		this.owner = paramPayRequester;
	}

	@Override
	public void run() {
		Message localMessage = null;
		Double localDouble1 = Double.valueOf(0.0D);
		Double localDouble2 = Double.valueOf(0.0D);
		Double localDouble3 = Double.valueOf(0.0D);
		Double localDouble4 = Double.valueOf(0.0D);
		HashMap localHashMap = new HashMap();
		localMessage = Message.obtain();
		localMessage.obj = null;
		// Defaults to failure, so an empty orderid leaves arg2 at 1 with obj null, unlike the
		// exception path, which carries the exception.
		localMessage.arg2 = 1;
		try {
			HashMap<String, String> localHashMap1 = new HashMap<String, String>();
			localHashMap1.put("payDataArray", owner.payData);
			owner.response = HttpClientUtil.post(owner.url,localHashMap1, owner.context);
			if (!StringUtil.isEmpty(owner.response)) {
				JSONObject localJSONObject = new JSONObject(owner.response);
				JSONObject localJSONObject2 = localJSONObject.getJSONObject("message");
				String str = localJSONObject2.getString("error_code");
				if ("0".equals(str)) {
					// Reassigned to the data object, so the url entry below comes from this first
					// reply, not from the order detail.
					localJSONObject2 = localJSONObject2
							.getJSONObject("data");
					String orderId = localJSONObject2.getString("orderid");
					String url = Constants.SERVER_URL + "/rest.php/User/showOrderDetail?"
							+ "orderid=" + orderId;
					if (!StringUtil.isEmpty(orderId)) {
						String orderResponse = HttpClientUtil.get(url,
								owner.context);
						JSONObject orderObj = new JSONObject(orderResponse)
								.getJSONObject("message");
						JSONArray orderArray = orderObj.getJSONArray("data");
						for (int i = 0; i < orderArray.length(); i++) {
							JSONObject eachObj = orderArray.getJSONObject(i);
							// required fields, throws if missing
							eachObj.getString("jkbh");
							eachObj.getString("jdsbh");
							localDouble1 = Double
									.valueOf(localDouble1.doubleValue()
											+ eachObj.getDouble("wfje"));
							localDouble3 = Double
									.valueOf(localDouble3.doubleValue()
											+ eachObj.getDouble("znj"));
							localDouble2 = Double
									.valueOf(localDouble2.doubleValue()
											+ eachObj.getDouble("sxf"));
						}
						// Rows with wfje 100 and 50, znj 10 and 0, and sxf 2 and 2 give twfje
						// 150.0, tznj 10.0, tsxf 4.0 and sum 164.0.
						localDouble4 = Double.valueOf(localDouble1
								.doubleValue() + localDouble3.doubleValue()
								+ localDouble2.doubleValue());

						localHashMap.put("sum", String.valueOf(localDouble4));
						localHashMap.put("twfje", String.valueOf(localDouble1));
						localHashMap.put("tznj", String.valueOf(localDouble3));
						localHashMap.put("tsxf", String.valueOf(localDouble2));
						localHashMap.put("url",
								localJSONObject2.getString("url"));

						localMessage.arg2 = 0;
						localMessage.obj = localHashMap;
					}
				} else if ("101".equals(str)) {
					// Codes 101 to 107 each map to a user-facing message; any other code, or an
					// empty response, gets the generic busy message.
					throw new Exception("晚上22点至次日早上6点不能支付");
				} else if ("102".equals(str)) {
					throw new Exception("此功能暂停服务");
				} else if ("103".equals(str)) {
					throw new Exception("违章缴款请求失败");
				} else if ("104".equals(str)) {
					throw new Exception("商户号不正确");
				} else if ("105".equals(str)) {
					throw new Exception("监控编号不能缴款");
				} else if ("106".equals(str)) {
					throw new Exception("金额超出范围");
				} else if ("107".equals(str)) {
					throw new Exception("订单提交给农行失败,请稍后重试");
				} else {
					throw new Exception("系统繁忙，请稍后重试");
				}
			} else {
				throw new Exception("系统繁忙，请稍后重试");
			}
		} catch (Exception localException) {
			localMessage.arg2 = 1;
			localMessage.obj = localException;
		}
		// Sent on every path; owner.handler must be non-null, and requestPay copies it from its
		// argument.
		owner.handler.sendMessage(localMessage);
	}
}
