/*
 * Single-request PayTask: execute shows progress and sends the UppayRequest. When
 * UppayRequest.handleResult accepts the reply, its map feeds the fine summary and "tn" into
 * confirmUnionPay.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

/**
 * 违章缴款（银联）：取得流水号与罚款合计，核对后交给银联支付
 */
public class ServicePayTask extends PayTask implements Handler.Callback {

	public ServicePayTask(Activity activity, String url, String sign, Handler handler) {
		super(activity, url, sign, handler);
	}

	@Override
	public void execute() {
		showProgress();
		new UppayRequest().startRequest(url, sign, activity, new Handler(Looper.myLooper(), this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		try {
			if (UppayRequest.handleResult(dialog, msg)) {
				Map<String, String> map = (Map<String, String>) msg.obj;
				confirmUnionPay(fineText(map), map.get("tn"));
				return true;
			}
		} catch (Exception e) {
			Toast.makeText(activity, "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		// Reached on a rejected reply or an exception, so the caller always gets message 0 when no
		// confirmation dialog opens.
		handler.sendEmptyMessage(0);
		return true;
	}
}
