/*
 * Reacts to the JSON reply of a record save for RecordActivity. onStart opens a progress dialog
 * stored on the activity, and onFinish closes it if one is present. onSuccess shows a success tip
 * and finishes the screen when error_code is "0"; otherwise it shows a retry tip.
 */
package unnamed;

import com.sw.easydrive.ui.utility.books.RecordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordSaveCallback extends JsonRequestCallback {

	final RecordActivity activity;

	public RecordSaveCallback(RecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		super.onSuccess(result);
		try {
			// A missing error_code or message field throws JSONException before any tip is shown.
			String errorCode = result.getString("error_code");
			String message = result.getString("message");

			if ("0".equals(errorCode)) {

				RecordActivity.getTipHelper(activity).showTip("数据保存成功！", true);

				activity.finish();
			} else {
				RecordActivity.getTipHelper(activity).showTip("数据保存不成功，请重试！", true);
				// The exception only carries the server message to the catch below, which prints
				// it; nothing reaches the caller.
				throw new Exception(message);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onStart() {
		super.onStart();
		RecordActivity.setProgressDialog(activity, RecordActivity.getTipHelper(activity).createProgressDialog("0"));
	}

	@Override
	public void onFinish() {
		super.onFinish();

		if (RecordActivity.getProgressDialog(activity) != null) {
			RecordActivity.getProgressDialog(activity).dismiss();
		}
	}
}
