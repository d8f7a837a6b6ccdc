/*
 * Closes the OtherVehiclesActivity it was built with on any click; the clicked view plays no part.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

public class FinishClickListener implements View.OnClickListener {
    final OtherVehiclesActivity activity;

    public FinishClickListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
