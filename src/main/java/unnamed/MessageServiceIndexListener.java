/*
 * Item-tap listener for the plate dialog that only stores the tapped position as the selected
 * index, which MessageServicePlateSelectListener applies when the choice is confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.settings.services.MessageServiceActivity;

public class MessageServiceIndexListener implements DialogInterface.OnClickListener {

    final MessageServiceActivity activity;

    public MessageServiceIndexListener(MessageServiceActivity messageserviceactivity) {
        activity = messageserviceactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        MessageServiceActivity.setSelectedIndex(activity, i);
    }
}
