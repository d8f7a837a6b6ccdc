/*
 * Handles the JSON reply to the free-messages query. On success it logs the reply and passes it to
 * the activity's applyCustomizationStatus, and on finish it dismisses the activity's progress
 * dialog if there is one. Unlike the charge callback, it rebuilds no list adapter.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.settings.services.ExistingServicesActivity;

import org.json.JSONObject;

/**
 * 基于 JSON 的回调函数<br>
 */
public class FreeMessagesCallback extends JsonResponseHandler {
	final ExistingServicesActivity activity;

	public FreeMessagesCallback(ExistingServicesActivity paramActivity){
		activity = paramActivity;
	}
	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		Log.d("ExistingServicesActivity.java","--------->>queryFreeMessagesByGet--->response: "+ obj);
		FreeMessagesCallback.this.activity.applyCustomizationStatus(obj);
	}
	@Override
	public void onFinish() {
		super.onFinish();
		if (ExistingServicesActivity.getProgressDialog(FreeMessagesCallback.this.activity) != null){
			ExistingServicesActivity.getProgressDialog(FreeMessagesCallback.this.activity).dismiss();
		}
	}
}
