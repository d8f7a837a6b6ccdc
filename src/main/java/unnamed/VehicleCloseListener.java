/*
 * Close button handler for the add-vehicle screen; it finishes the activity without submitting
 * anything or changing the shared flag.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

public class VehicleCloseListener implements View.OnClickListener {

	final AddVehicleActivity activity;

	public VehicleCloseListener(AddVehicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
