/*
 * Handler for the reply that carries credits per yuan. Once SignedRequest.handleResult accepts the
 * message, it stores the data string, shows it as the unit price, and recomputes the points for
 * the amount already entered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每元积分的回调：显示单价，并按已输入的金额重算积分
 */
public class CreditPriceHandler extends Handler {
	final BuyCreditsActivity activity;

	public CreditPriceHandler(BuyCreditsActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A false result from handleResult ends handling before any parsing.
		if (!SignedRequest.handleResult(BuyCreditsActivity.getProgressDialog(activity), msg)) {
			return;
		}
		try {
			// data is read with getString, so a missing key or bad JSON takes the busy-toast path
			// instead.
			String perYuan = new JSONObject(msg.obj.toString()).getString("data");
			BuyCreditsActivity.setCreditPerYuan(activity, perYuan);
			BuyCreditsActivity.getUnitPriceText(activity).setText(perYuan);
			// Called after setCreditPerYuan, so anything it reads from the activity already sees
			// the new price.
			AmountTextWatcher.showPoints(activity);
		} catch (JSONException e) {
			Toast.makeText(activity, "系统繁忙，请稍后重试", Toast.LENGTH_LONG).show();
		}
	}
}
