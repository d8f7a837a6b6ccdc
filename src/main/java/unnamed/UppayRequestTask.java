/*
 * Fetches the payment tn and summed amounts for a set of items on a background thread, and posts
 * exactly one Message to the request's handler. The first call submits the items and returns tn
 * and an order id. A second call runs only when that id is non-empty; it lists the order's
 * entries, whose amounts are added up. needResult separates the two outcomes: a failure posts arg2
 * 1 with an Exception, and success posts arg2 0 with a map of tn, sum and the three subtotals.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class UppayRequestTask implements Runnable
{
    final UppayRequest owner;

    UppayRequestTask(UppayRequest uppayrequest)
    {
        super();
        owner = uppayrequest;
    }

    @Override
    public void run()
    {
        Message msg = Message.obtain();
        HashMap<String, String> maps;
        msg.obj = null;
        msg.arg2 = 1;
        String tnStr = "";
        Double wfTotal = 0.00;
        Double znTotal = 0.00;
        Double sxfTotal = 0.00;
        Double sumTotal = 0.00;
        // 请求过程出现异常时不组装结果
        boolean needResult = true;
        maps = new HashMap<String, String>();
        
        try {
        	Map<String, String> paramsmap = new HashMap<String, String>();
            String[] paramsArray = owner.params.split("#");
            paramsmap.put("time", paramsArray[0]);
            paramsmap.put("hash", paramsArray[1]);
            paramsmap.put("token", paramsArray[2]);
            // The fourth part holds name=value pairs joined by &, and each pair is sent with its
            // index: 'a=1&b=2' adds a[0]=1 and b[1]=2. A pair without '=' throws and fails the
            // request.
            String[] faultArray = paramsArray[3].split("&");
            
            for (int i = 0; i < faultArray.length; i++) {
            	String[] fault = faultArray[i].split("=");
            	paramsmap.put(fault[0] + "[" + i + "]", fault[1]);
            }
            
            String orderId = "";
            owner.response = HttpClientUtil.request(owner.url, paramsmap, UppayRequest.context);
            										
            if (!StringUtil.isEmpty(owner.response)) {
            	JSONObject jo = new JSONObject(owner.response);
            	String errorCode = jo.getString("error_code");
            	String returnMsg = jo.getString("message");
            	String data = jo.getString("data");
            	
            	if (!"0".equals(errorCode)) {
            		throw new Exception(returnMsg);
            	}
            	
            	// An empty data value leaves tn and orderId empty, which skips the detail request;
            	// zje and code are read only so that a response missing them throws.
            	if (!StringUtil.isEmpty(data)) {
            		JSONObject js = new JSONObject(data);
	            	tnStr = js.getString("tn");
	            	Log.d("UppayThreadUtil.java", "--------->>tnStr:" + tnStr);
	            	@SuppressWarnings("unused")
	                String zjeStr = js.getString("zje");
					@SuppressWarnings("unused")
					String codeStr = js.getString("code");
					orderId = js.getString("orderId");
            	}
            }	

            if(!StringUtil.isEmpty(orderId)){
            	Map<String, String> param = new HashMap<String, String>();
                param.put("time", paramsArray[0]);
                param.put("hash", paramsArray[1]);
                param.put("token", paramsArray[2]);
            	
				param.put("orderid", orderId);
            	String urlSub = Constants.SERVER_URL + "/rest.php/User/showOrderDetail?orderid=" + orderId;
            	String dataStr =  HttpClientUtil.request(urlSub, param, UppayRequest.context);
            	JSONObject jObject = new JSONObject(dataStr);
				// An empty data field fails the request with the busy message, even though the
				// first call succeeded.
				if(StringUtil.isEmpty(jObject.get("data"))){
					throw new Exception("系统繁忙，请稍后重试");
				}else{
					JSONArray fineArray = jObject.getJSONArray("data");
					for (int i = 0; i < fineArray.length(); i++) {
						JSONObject finejObject = (JSONObject) fineArray.getJSONObject(i);
						String jkbh = finejObject.getString("jkbh");
						String jdsbh = finejObject.getString("jdsbh");
						Double wfje = finejObject.getDouble("wfje");
						Double znj = finejObject.getDouble("znj");
						Double sxf = finejObject.getDouble("sxf");
						// Each entry adds to three running totals: entries (100, 5, 3) and (50, 0,
						// 3) give 150, 5 and 6, and a sum of 161.0. jkbh and jdsbh are read only
						// so that an entry missing them throws.
						wfTotal = wfTotal + wfje;
						znTotal = znTotal + znj;
						sxfTotal = sxfTotal + sxf;
					}
					sumTotal = wfTotal + znTotal + sxfTotal;
				}
            }
        } catch (Exception e) {
        	// Clearing needResult keeps the block below from overwriting the failure set here.
        	needResult = false;
        	try {
        		// Timeouts, connection failures and errors before the first response pass through
        		// unchanged. Any other error is replaced by the first response's server message
        		// when its error_code is non-zero.
        		if (e instanceof SocketTimeoutException || e instanceof ConnectException || StringUtil.isEmpty(owner.response)) {
           		 	throw e;
           	 	} else {
           		 	JSONObject jo = new JSONObject(owner.response);
	              	String errorCode = jo.getString("error_code");
	              	String returnMsg = jo.getString("message");
	              	
	              	// If that response reports success, the error itself is passed on.
	              	if (!"0".equals(errorCode)) {
	              		throw new Exception(returnMsg);
	              	}
	              	throw e;
           	 	}
        	} catch (Exception e1){
        		msg.arg2 = 1;
                msg.obj = e1;
        	}
        }
        
        try {
	        if(needResult){
	        	// owner.response still holds the first response here, because the detail call's
	        	// result goes to dataStr; an empty one fails with the busy message.
	        	if(StringUtil.isEmpty(owner.response)){
	            	throw new Exception("系统繁忙，请稍后重试");
	            }else{
	            	maps.put("tn", tnStr);
	                // The totals are Doubles, so String.valueOf gives text such as 161.0, and 0.0
	                // when no detail request ran.
	                maps.put("sum", String.valueOf(sumTotal));
	                maps.put("twfje", String.valueOf(wfTotal));
	                maps.put("tznj", String.valueOf(znTotal));
	                maps.put("tsxf", String.valueOf(sxfTotal));
	
	                msg.arg2 = 0;
	                msg.obj = maps;
	            }
	        }
        } catch (Exception e){
        	msg.arg2 = 1;
            msg.obj = e;
        }
        	
        owner.handler.sendMessage(msg);
    }
}
