/*
 * Confirm listener for the plate dialog: it shows the plate number at the selected index on the
 * button and copies that vehicle's plate type and engine number into the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.settings.services.MessageServiceActivity;

import java.util.Map;

public class MessageServicePlateSelectListener implements DialogInterface.OnClickListener {

    final MessageServiceActivity activity;

    public MessageServicePlateSelectListener(MessageServiceActivity messageserviceactivity) {
        activity = messageserviceactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        MessageServiceActivity.getPlateButton(activity).setText(MessageServiceActivity.getPlateNumbers(activity)[MessageServiceActivity.getSelectedIndex(activity)]);
        // Plate numbers and the vehicle list are read at the same index, so both must share order;
        // a missing key makes get return null and toString throw.
        String plateType = ((Map)MessageServiceActivity.getVehicleList(activity).get(MessageServiceActivity.getSelectedIndex(activity))).get("plate_type").toString();
        MessageServiceActivity.setPlateType(activity, plateType);
        String engineNo = ((Map)MessageServiceActivity.getVehicleList(activity).get(MessageServiceActivity.getSelectedIndex(activity))).get("engine_no").toString();
        MessageServiceActivity.setEngineNo(activity, engineNo);
    }
}
