/*
 * Launches the payment-number request on a new thread and reads the Message it posts back.
 * handleResult dismisses the progress dialog and returns true for arg2 0. Otherwise it toasts the
 * exception's message, with fixed texts for timeouts and connection failures, through the static
 * context set by the latest startRequest.
 */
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
	String url;
	static Context context;
	Handler handler;
	
	String response;
	String params = "";
	
	public static boolean handleResult(ProgressDialog dialog, Message msg){
		boolean flag = false;
		dialog.dismiss();
		
		if (msg.arg2 == 0) {
			flag = true;
		} else {
			// UppayRequestTask puts an Exception in obj on every failure, and this cast relies on
			// that.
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
	 * The static context is overwritten by each call, including for any task already running. The
	 * url, handler and response belong to this request.
	 */
	public void startRequest(String url, String params, Context context, Handler handler) {
		this.url = url;
		UppayRequest.context = context;
		this.handler = handler;
		UppayRequest.this.params = params;
		
		new Thread(new UppayRequestTask(UppayRequest.this)).start();
	}
}
