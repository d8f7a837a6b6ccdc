/*
 * Handler for the reply that holds the credit explanation URL. It always dismisses the progress
 * dialog first. When arg2 is 0 it stores the data string as the URL and loads it into the web
 * view. Any other arg2, or a parse failure, shows a toast: the exception's message when msg.obj is
 * an Exception with non-empty text, otherwise a busy notice.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.consumption.CreditDirectionActivity;

import org.json.JSONObject;

/**
 * 积分说明地址的回调：关闭等待框，把说明页载入页面
 */
public class CreditUrlHandler extends Handler {
	final CreditDirectionActivity activity;

	public CreditUrlHandler(CreditDirectionActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialog dialog = CreditDirectionActivity.getProgressDialog(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
		String error = "系统繁忙，请稍后重试";
		try {
			if (msg.arg2 == 0) {
				CreditDirectionActivity.setUrl(activity, new JSONObject(msg.obj.toString()).getString("data"));
				CreditDirectionActivity.getWebView(activity).loadUrl(CreditDirectionActivity.getUrl(activity));
				// Returning here is the only path that skips the error toast.
				return;
			}
			if (msg.obj instanceof Exception && !StringUtil.isEmpty(((Exception) msg.obj).getMessage())) {
				error = ((Exception) msg.obj).getMessage();
			}
		} catch (Exception e) {
			// A JSON failure on the success path leaves error at the busy text, so that text is
			// toasted.
			e.printStackTrace();
		}
		Toast.makeText(CreditDirectionActivity.getActivity(activity), error, Toast.LENGTH_LONG).show();
	}
}
