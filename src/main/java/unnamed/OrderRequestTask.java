/*
 * Submits an order on a background thread in two HTTP steps and reports one Message to the
 * request's handler. The first call creates the order and fills the request's orderNo, price,
 * orderId, alias and address. The second call is made only when an id came back, and it fetches
 * the payment tn for that order. Success sends arg2 0 with a map of tn, order_no, price, alias and
 * address; any failure sends arg2 1 with the exception.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderRequestTask implements Runnable
{
	final OrderRequest owner;

	OrderRequestTask(OrderRequest orderrequest)
	{
		super();
		owner = orderrequest;
	}

	@Override
	public void run()
    {
        Message msg = Message.obtain();
        msg.obj = null;
        // The message starts out marked as a failure; only reaching the end of the try block marks
        // it as a success.
        msg.arg2 = 1;
        Map<String, String> maps = new HashMap<String, String>();
        String tnStr = "";
        
        try {
            Map<String, String> paramsmap = new HashMap<String, String>();
            // params has the form time#hash#token#card_id with an optional fifth
            // express_contact_id: 't#h#k#c' sends four fields. Fewer than four parts throws
            // ArrayIndexOutOfBoundsException, which is reported as a failure.
            String[] paramsArray = owner.params.split("#");
            paramsmap.put("time", paramsArray[0]);
            paramsmap.put("hash", paramsArray[1]);
            paramsmap.put("token", paramsArray[2]);
            paramsmap.put("card_id", paramsArray[3]);
            
            if(paramsArray.length >= 5) {
            	paramsmap.put("express_contact_id", paramsArray[4]);
            }
        	
            owner.response = HttpClientUtil.request(owner.url, paramsmap, owner.context);
            JSONObject jo = new JSONObject(owner.response);
        	String errorCode = jo.getString("error_code");
        	String message = jo.getString("message");
        	
        	// A non-zero error_code becomes an exception carrying the server's message, which the
        	// handler side shows as a toast.
        	if(!"0".equals(errorCode)){
				throw new Exception(message);
			}
            JSONObject joData = jo.getJSONObject("data");
        	
        	owner.orderNo = joData.getString("order_no");
        	owner.price = joData.getString("price");
        	owner.orderId = joData.getString("id");
        	
            JSONArray cardArray = joData.getJSONArray("items");
            // Only the first item's card alias is used; an empty items array throws.
            JSONObject jObject = (JSONObject)cardArray.getJSONObject(0);
            JSONObject card = jObject.getJSONObject("card");
            owner.alias = card.getString("alias");
            
            // The contact is read as text first, so an empty value clears the address instead of
            // failing on getJSONObject.
            if(!StringUtil.isEmpty(joData.getString("user_express_contact"))) {
            	JSONObject userExpressContact = joData.getJSONObject("user_express_contact");
            	owner.address = userExpressContact.getString("address");
            } else {
            	owner.address = "";
            }
            
            if(!StringUtil.isEmpty(owner.orderId)) {
            	String urlSub = Constants.SERVER_URL + "/rest.php/Purchase/getOrderSignatureNew?order_id=" + owner.orderId;
            	Map<String, String> paramsMap = new HashMap<String, String>();
            	paramsMap.put("time", paramsArray[0]);
                paramsMap.put("hash", paramsArray[1]);
                paramsMap.put("token", paramsArray[2]);
                paramsMap.put("order_id", owner.orderId);
            	
            	// This replaces the first response stored in owner.response.
            	owner.response =  HttpClientUtil.request(urlSub, paramsMap, owner.context);
            	Log.d("IntegrationThreadUtil.java", "--------->>2.httpResult: " + owner.response);
            	
            	if(!StringUtil.isEmpty(owner.response)){
            		jo = new JSONObject(owner.response);
    				
    				errorCode = jo.getString("error_code");
    				message = jo.getString("message");
    				String data = jo.getString("data");
    				
    				// zje and code are read only so that a response missing them throws. An empty
    				// data value leaves tn empty, and an empty second response still counts as
    				// success with an empty tn.
    				if("0".equals(errorCode)){
    					if(!StringUtil.isEmpty(data)){
    						JSONObject js = new JSONObject(data);
    						tnStr = js.getString("tn");
    						Log.d("IntegrationThreadUtil.java", "--------->>tnStr:" + tnStr);
    						@SuppressWarnings("unused")
    						String zjeStr = js.getString("zje");
    						@SuppressWarnings("unused")
    						String codeStr = js.getString("code");
    					}
    				}else{
    					throw new Exception(message);
    				}
    			}
            }
            
            maps.put("tn", tnStr);
            
            maps.put("order_no", String.valueOf(owner.orderNo));
            maps.put("price", owner.price);
            maps.put("alias", owner.alias);
            maps.put("address", owner.address);
            msg.obj = maps;
            msg.arg2 = 0;
        }
        catch (Exception e)
        {
            msg.arg2 = 1;
            msg.obj = e;
        }
        owner.handler.sendMessage(msg);
    }
}
