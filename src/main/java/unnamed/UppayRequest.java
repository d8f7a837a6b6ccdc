package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 请求支付流水号(tn)及订单金额
 *
 */
public class UppayRequest {
	static String url;
	static Context context;
	static Handler handler;
	
	static String response;
	String params = "";
	
	/**
	 * On failure obj must be an Exception. A null or non-Exception obj throws out of this method.
	 */
	public static boolean handleResult(ProgressDialog dialog, Message msg){
		boolean flag = false;
		dialog.dismiss();
		
		if (msg.arg2 == 0) {
			flag = true;
		} else {
			Exception e = (Exception)msg.obj;
			String returnMsg = e.getMessage();
			
			if(e instanceof SocketTimeoutException){
				returnMsg = "网络请求超时...";
			} else if (e instanceof ConnectException){
				returnMsg = "连接服务器失败...";
			}
			
			Toast.makeText(context, returnMsg, Toast.LENGTH_LONG).show();
		}
		
		return flag;
	}
	
	/**
	 * The static url, context and handler are overwritten by each call, including for any task
	 * already running.
	 */
	public void startRequest(String url, String params, Context context, Handler handler) {
		UppayRequest.url = url;
		UppayRequest.context = context;
		UppayRequest.handler = handler;
		UppayRequest.this.params = params;
		
		new Thread(new UppayRequestTask(UppayRequest.this)).start();
	}
}
