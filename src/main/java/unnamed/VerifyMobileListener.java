/*
 * Response callbacks for phone verification. onStart shows the activity's progress dialog and
 * keeps a reference to it, onSuccess acts on error_code, and onFinish dismisses the kept dialog.
 * Because dismissal happens only in onFinish, the dialog closes on both the success and the
 * failure path.
 */
package unnamed;

import android.app.ProgressDialog;

import com.sw.easydrive.ui.consumption.VerifyPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机验证的回调：成功后关闭页面，失败时提示并清空验证码
 */
public class VerifyMobileListener extends JsonResponseHandler {
	final VerifyPhoneActivity activity;
	private ProgressDialog progressDialog = null;

	public VerifyMobileListener(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		progressDialog = VerifyPhoneActivity.getLoadingDialog(activity).showProgress("0");
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		try {
			// A reply missing either field throws JSONException, which is only logged, and the
			// page stays as it was.
			String errorCode = response.getString("error_code");
			String message = response.getString("message");
			// Only the string "0" counts as success; any other code shows the server's message and
			// clears the code input.
			if ("0".equals(errorCode)) {
				VerifyPhoneActivity.getLoadingDialog(activity).showMessage("手机验证成功！", Boolean.valueOf(true));
				VerifyPhoneActivity.getActivity(activity).finish();
			} else {
				VerifyPhoneActivity.getLoadingDialog(activity).showMessage(message, Boolean.valueOf(true));
				VerifyPhoneActivity.getCodeInput(activity).setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
