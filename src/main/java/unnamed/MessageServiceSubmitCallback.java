/*
 * Response handler for the vehicle-switch submission. onStart shows a progress dialog; onSuccess
 * checks error_code and either shows the server message as an error or shows a fixed success
 * message and finishes the activity; onFinish dismisses the dialog.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.settings.services.MessageServiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageServiceSubmitCallback extends JsonResponseHandler {

    final MessageServiceActivity activity;

    public MessageServiceSubmitCallback(MessageServiceActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        try {
            String errorCode = jsonobject.getString("error_code");
            String message = jsonobject.getString("message");
            // Only the exact string "0" counts as success; "1" takes the error path, and a missing
            // error_code or message throws JSONException before this check.
            if (!"0".equals(errorCode))
            {
                MessageServiceActivity.getTipHelper(activity).showMessage(message, Boolean.valueOf(true));
                // Thrown only to leave the try; the catch below logs it as a warning, so the
                // activity stays open after an error.
                throw new Exception(message);
            }
            MessageServiceActivity.getTipHelper(activity).showMessage("\u6570\u636E\u63D0\u4EA4\u6210\u529F\uFF01", Boolean.valueOf(false));
            // The screen is finished only on this success path.
            MessageServiceActivity.getActivity(activity).finish();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Log.e("MessageServiceActivity.java", "----------->> Json parse error");
        } catch (Exception exception1) {
            exception1.printStackTrace();
            Log.w("MessageServiceActivity.java", "----------->> Exception" + exception1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MessageServiceActivity.setProgressDialog(activity, MessageServiceActivity.getTipHelper(activity).showProgress("0"));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (MessageServiceActivity.getProgressDialog(activity) != null)
        {
            MessageServiceActivity.getProgressDialog(activity).dismiss();
        }
    }
}
