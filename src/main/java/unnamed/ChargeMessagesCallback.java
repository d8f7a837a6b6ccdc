/*
 * Handles the JSON reply to the charge-messages query for ExistingServicesActivity. On success it
 * logs the reply, passes it to applyBoughtServices and then calls setupAdapter. On finish it
 * dismisses the activity's progress dialog if there is one.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.settings.services.ExistingServicesActivity;

import org.json.JSONObject;

/**
 * 基于 JSON 的回调函数<br>
 */
public class ChargeMessagesCallback extends JsonResponseHandler {
	final ExistingServicesActivity activity;

	public ChargeMessagesCallback(ExistingServicesActivity paramActivity){
		activity = paramActivity;
	}
	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		Log.d("ExistingServicesActivity.java","--------->>queryChargeMessagesByGet--->response: "+ obj);
		ChargeMessagesCallback.this.activity.applyBoughtServices(obj);
		ChargeMessagesCallback.this.activity.setupAdapter();
	}
	@Override
	public void onFinish() {
		super.onFinish();
		if (ExistingServicesActivity.getProgressDialog(ChargeMessagesCallback.this.activity) != null){
			ExistingServicesActivity.getProgressDialog(ChargeMessagesCallback.this.activity).dismiss();
		}
	}
}
