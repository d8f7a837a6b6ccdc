/*
 * Starts a signed HTTP request on a new thread and turns the Message it posts back into a true or
 * false answer, with a toast on failure. SignedRequestTask posts arg2 0 for success, or arg2 1
 * with either an Exception or message text. handleResult and showErrorIfFailed both read that
 * Message, and they differ only in that handleResult first dismisses a progress dialog. Both show
 * their toasts through the static context set by the latest startRequest.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * 签名请求类
 *
 */
public class SignedRequest {
	String url;
	static Context context;
	Handler handler;
	
	String response;
	Map<String, String> params;
	
	public static boolean handleResult(ProgressDialog dialog, Message msg){
		boolean flag = false;
		dialog.dismiss();
		if (msg.arg2 == 0) {
			flag = true;
		} else {
			try {
				String returnMsg = "";
				
				// An empty string in obj gives the busy text. Otherwise obj is taken as an
				// Exception and its message is shown, except that timeouts and connection failures
				// get their own fixed texts.
				if(msg.obj instanceof String && StringUtil.isEmpty(msg.obj)){
					returnMsg = "系统繁忙，请稍后重试";
				} else {
					Exception e = (Exception)msg.obj;
					returnMsg = e.getMessage();
					
					if(e instanceof SocketTimeoutException){
						returnMsg = "网络请求超时...";
					} else if (e instanceof ConnectException){
						returnMsg = "连接服务器失败...";
					}
				}
				
				Toast.makeText(context, returnMsg, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(context, "系统繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}
		return flag;
	}
	
	/**
	 * 处理服务器响应数据
	 */
	public static boolean showErrorIfFailed(Message msg){
		boolean flag = false;
		
		if (msg.arg2 == 0) {
			flag = true;
		} else {
			try {
				String returnMsg = "";
				
				if(msg.obj instanceof String && StringUtil.isEmpty(msg.obj)){
					returnMsg = "系统繁忙，请稍后重试";
				} else {
					Exception e = (Exception)msg.obj;
					returnMsg = e.getMessage();
					
					if(e instanceof SocketTimeoutException){
						returnMsg = "网络请求超时...";
					} else if (e instanceof ConnectException){
						returnMsg = "连接服务器失败...";
					}
				}
				
				Toast.makeText(context, returnMsg, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(context, "系统繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}
		return flag;
	}
	
	/**
	 * The url and handler belong to this request; the static context, which the failure toasts
	 * use, is overwritten by each call.
	 */
	public void startRequest(String url, Map<String, String> params, Context context, Handler handler) {
		this.url = url;
		SignedRequest.context = context;
		this.handler = handler;
		this.params = params;
		new Thread(new SignedRequestTask(SignedRequest.this)).start();
	}
}
