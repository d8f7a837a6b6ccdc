/*
 * Submits a fine-payment request, then asks the user to confirm the fine total before opening
 * AbcPayActivity with the payment URL from the reply. execute shows progress and gives
 * PayRequester a Handler that calls back into this object, so the reply arrives in handleMessage.
 * Every path that does not open the payment page sends empty message 0 to the caller's handler, so
 * the caller can reset its state.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.pay.AbcPayActivity;

import java.util.Map;

/**
 * 违章缴款（农行）：提交缴款请求，核对罚款合计后打开农行支付页面
 */
public class ServiceQueryTask extends PayTask implements Handler.Callback {

	public ServiceQueryTask(Activity activity, String url, String sign, Handler handler) {
		super(activity, url, sign, handler);
	}

	@Override
	public void execute() {
		showProgress();
		// Looper.myLooper() ties the reply to the calling thread, so execute must run on a thread
		// with a looper, normally the UI thread where the dialog is built.
		new PayRequester().requestPay(url, sign, activity, new Handler(Looper.myLooper(), this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!SignedRequest.handleResult(dialog, msg)) {
			handler.sendEmptyMessage(0);
			return true;
		}
		// On success msg.obj holds a string map, and its url entry becomes the PAY_URL_KEY extra.
		final Map<String, String> map = (Map<String, String>) msg.obj;
		new AlertDialog.Builder(activity).setTitle("提示").setCancelable(false).setMessage(fineText(map))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						Intent intent = new Intent(activity, AbcPayActivity.class);
						intent.putExtra(Constants.PAY_URL_KEY, map.get("url"));
						activity.startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						handler.sendEmptyMessage(0);
					}
				}).create().show();
		return true;
	}
}
