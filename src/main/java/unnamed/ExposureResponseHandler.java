/*
 * Handles the reply to submitting a photo authorization. A reply equal to the busy text is counted
 * as an APIInaccessible analytics event. The JSON's message is then toasted, and error_code "0"
 * marks the submission done and closes the host. Empty replies return silently, parse or cast
 * failures show a busy toast, and the finally block always closes a showing progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Reads a JSON reply string from msg.obj on the given looper.
 */
public class ExposureResponseHandler extends Handler {
	final ExpourseImageAuthorizationActivity activity;
	public ExposureResponseHandler(ExpourseImageAuthorizationActivity activity, Looper loop) {
		super(loop);
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Counts the reply that equals the busy text used in the catch block below.
		if("系统繁忙，请稍后重试".equals(msg.obj.toString())){
			MobclickAgent.onEvent(activity.getHostActivity(), "APIInaccessible");
		}
		
		try {
			// A non-String obj fails this cast inside the try and ends in the busy toast.
			String message = (String) msg.obj;
			if (ValidationUtils.isEmpty(message)) return;
			JSONObject jsonObj = new JSONObject(message);
			// An empty JSON object returns without a toast; the finally block still runs.
			if (ValidationUtils.isEmpty(jsonObj)) return;
			
			String error_code = jsonObj.getString("error_code");
			String error_message = jsonObj.getString("message");

			// Only error_code "0" sets EnvironmenParams.photoAuthorizationSubmitted and closes the
			// screen; other codes just show the message.
			if ("0".equals(error_code)) {
				Toast.makeText(activity.getHostActivity(), error_message, Toast.LENGTH_SHORT).show();
				EnvironmenParams.photoAuthorizationSubmitted = true;
				activity.getHostActivity().finish();
			} else {
				Toast.makeText(activity.getHostActivity(), error_message, Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			// Bad JSON or a missing error_code or message key ends up here.
			Toast toast = Toast.makeText(activity.getHostActivity(),
					"系统繁忙，请稍后重试", Toast.LENGTH_LONG);
			toast.show();
		} finally {
			// Runs on every path, including the early returns, so the progress dialog never stays
			// open.
			if (activity.getProgressDialog() != null
					&& activity.getProgressDialog().isShowing()) {
				activity.getProgressDialog().dismiss();
			}
		}
	}
}
