/*
 * Performs the SignedRequest call on a background thread and always posts one Message to its
 * handler. It posts arg2 0 with the raw response text when error_code is "0"; otherwise it posts
 * arg2 1 with an Exception, or with the busy text for an empty response.
 */
package unnamed;

import android.os.Message;

import org.json.JSONObject;

class SignedRequestTask implements Runnable
{
	final SignedRequest owner;

	SignedRequestTask(SignedRequest signedrequest)
	{
		super();
		owner = signedrequest;
	}

	@Override
	public void run()
    {
        Message msg = Message.obtain();
        msg.obj = null;
        msg.arg2 = 1;
        
        try {
        	 if (!NetworkUtil.isConnected(SignedRequest.context)) {
 				 throw new Exception("网络不给力... ");
 			 }
        	
        	// Any transport failure, timeouts included, is replaced by the busy message, so
        	// callers never get the timeout or connection texts from this path.
        	try {
        		owner.response = HttpClientUtil.request(owner.url, owner.params, SignedRequest.context);
			} catch (Exception e) {
				throw new Exception("系统繁忙，请稍后重试");
			}
        	
			if (StringUtil.isEmpty(owner.response)) {
 				msg.arg2 = 1;
 				msg.obj = "系统繁忙，请稍后重试";
 			} else {
 				JSONObject jo = new JSONObject(owner.response);
 				String errorCode = jo.getString("error_code");
 				String returnMsg = jo.getString("message");
 				
 				if (!"0".equals(errorCode)) {
 					throw new Exception(returnMsg);
 				}
 				
 				msg.arg2 = 0;
 				msg.obj = owner.response;
 			}
        }
        catch (Exception e)
        {
            msg.arg2 = 1;
            msg.obj = e;
        }
        owner.handler.sendMessage(msg);
    }
}
