/*
 * Response handler that fills the activity's vehicle list, which MessageServicePlateSelectListener
 * later reads by index. Each entry is a map with plate_type, plate_no and engine_no. onStart shows
 * a progress dialog, and onFinish dismisses it and then calls fillPlateNumbers.
 */
package unnamed;

import com.sw.easydrive.ui.settings.services.MessageServiceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageServiceVehicleCallback extends JsonResponseHandler {

    final MessageServiceActivity activity;

    public MessageServiceVehicleCallback(MessageServiceActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        // The list is replaced first, so an error code or a parse failure leaves it empty instead
        // of holding earlier vehicles.
        MessageServiceActivity.setVehicleList(activity, new ArrayList());
        try {
            String errorCode = jsonobject.getString("error_code");
            String message = jsonobject.getString("message");
            if (!"0".equals(errorCode)) {
                // The error path shows the message with a new DialogHelper instead of the
                // activity's tip helper.
                DialogHelper dialoghelper = new DialogHelper(activity);
                dialoghelper.showMessage(message, Boolean.valueOf(true));
            } else if (!jsonobject.getJSONArray("data").equals("")) {
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                int i = 0;
                // Entries are appended in array order, so list positions match the data array; a
                // JSONException on one vehicle stops the loop and keeps only the vehicles before
                // it.
                while (i < jsonarray.length())
                {
                    JSONObject vehicle = (JSONObject)jsonarray.opt(i);
                    Map map = new HashMap();
                    map.put("plate_type", vehicle.getString("plate_type"));
                    map.put("plate_no", vehicle.getString("plate_no"));
                    map.put("engine_no", vehicle.getString("engine_no"));
                    MessageServiceActivity.getVehicleList(activity).add(map);
                    i++;
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MessageServiceActivity.setProgressDialog(activity, MessageServiceActivity.getTipHelper(activity).showProgress("1"));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (MessageServiceActivity.getProgressDialog(activity) != null)
        {
            MessageServiceActivity.getProgressDialog(activity).dismiss();
        }
        activity.fillPlateNumbers();
    }
}
