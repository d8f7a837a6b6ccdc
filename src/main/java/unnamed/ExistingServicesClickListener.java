/*
 * Click listener for the existing-services screen that routes by view id. Five service rows open
 * the vehicle steward screen, the mall button opens the consumption screen and back finishes the
 * activity; ids without a case reach default and do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.settings.services.ExistingServicesActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;

public class ExistingServicesClickListener implements View.OnClickListener {

    final ExistingServicesActivity activity;

    public ExistingServicesClickListener(ExistingServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The default label comes first, but Java tries every case label before using it, so its
        // position changes nothing.
        switch (view.getId()) {
            default:
                break;

            // The five row cases build the same intent with no extras, so the opened screen cannot
            // tell which row was tapped.
            case R.id.tr_clnj: {
                // The intent's context comes from getActivity, while startActivity is called on
                // the field itself.
                intent = new Intent(ExistingServicesActivity.getActivity(activity), VehicleStewardActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.tr_clbx: {
                intent = new Intent(ExistingServicesActivity.getActivity(activity), VehicleStewardActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.tr_xctj: {
                intent = new Intent(ExistingServicesActivity.getActivity(activity), VehicleStewardActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.tr_jznj: {
                intent = new Intent(ExistingServicesActivity.getActivity(activity), VehicleStewardActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.tr_jzjf: {
                intent = new Intent(ExistingServicesActivity.getActivity(activity), VehicleStewardActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.btn_go_to_mall: {
                intent = new Intent(ExistingServicesActivity.getActivity(activity), ConsumptionActivity.class);
                activity.startActivity(intent);
                break;
            }

            case R.id.btn_back: {
                ExistingServicesActivity.getActivity(activity).finish();
                break;
            }
        }
    }
}
