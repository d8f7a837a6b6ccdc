/*
 * Response handler for the plate-existence request sent by PlateRetrievalSearchListener, reaching
 * the activity through that listener. onStart shows a progress dialog, onFinish dismisses it, and
 * onSuccess turns the reply into an alert chosen from error_code and data.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.utility.PlateRetrievalActivity;

import org.json.JSONException;
import org.json.JSONObject;

class PlateRetrievalCallback extends JsonResponseHandler {

    /**
     * Supplies the activity through its field, used for the helper, the dialog slot and the alert.
     */
    final PlateRetrievalSearchListener owner;

    PlateRetrievalCallback(PlateRetrievalSearchListener plateretrievalsearchlistener) {
        owner = plateretrievalsearchlistener;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        try {
            String errorCode = jsonobject.getString("error_code");
            String message = jsonobject.getString("message");
            if (!"0".equals(errorCode))
            {
                // A non-zero code shows the server's message in the alert.
                PlateRetrievalActivity.invokeShowAlert(owner.activity, message);
                // Returning here means data is never read on an error reply.
                return;
            }
            // data is read as a string; an empty value shows no alert at all.
            String data = jsonobject.getString("data");
            Log.d("PlateRetrievalActivity.java", "--------------->>dataStr: " + data);
            if (!"".equals(data))
            {
                // Exactly "0" picks the first fixed alert; any other non-empty value, for example
                // "1", picks the second.
                if ("0".equals(data))
                {
                    PlateRetrievalActivity.invokeShowAlert(owner.activity, "\u8F66\u724C\u53F7\u7801\u4E0D\u5B58\u5728\uFF01");
                } else
                {
                    PlateRetrievalActivity.invokeShowAlert(owner.activity, "\u8F66\u724C\u53F7\u7801\u5DF2\u5B58\u5728\uFF01");
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PlateRetrievalActivity.setProgressDialog(owner.activity, PlateRetrievalActivity.getMessageHelper(owner.activity).showProgress("0"));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (PlateRetrievalActivity.getProgressDialog(owner.activity) != null)
        {
            PlateRetrievalActivity.getProgressDialog(owner.activity).dismiss();
        }
    }
}
