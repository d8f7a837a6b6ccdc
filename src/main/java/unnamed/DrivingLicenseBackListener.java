/*
 * Back button handler for the licence info screen; it clears the shared vehicleOrLicenseChanged
 * flag before finishing the activity.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;
import com.sw.easydrive.util.EnvironmenParams;

public class DrivingLicenseBackListener implements View.OnClickListener {

	final DrivingLicenseInfoActivity activity;
	
	public DrivingLicenseBackListener(DrivingLicenseInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// put global flag
		EnvironmenParams.vehicleOrLicenseChanged = false;

		activity.finish();
	}
}
