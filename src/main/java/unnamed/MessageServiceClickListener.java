/*
 * Click listener for the message-service screen: back finishes it, submit calls
 * submitVehicleSwitch, and select-car opens the plate dialog via triggerPlateDialog.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.services.MessageServiceActivity;

public class MessageServiceClickListener implements View.OnClickListener {

    final MessageServiceActivity activity;

    public MessageServiceClickListener(MessageServiceActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // Other view ids match no case and are ignored.
        switch (view.getId()) {
            case R.id.btn_back: {
                activity.finish();
                break;
            }
            case R.id.btn_submit: {
                activity.submitVehicleSwitch();
                break;
            }
            case R.id.btn_select_car: {
                MessageServiceActivity.triggerPlateDialog(activity);
                break;
            }
        }
    }
}
