/*
 * Close button handler for the add-licence screen; it finishes the activity without saving and
 * without touching the shared changed flag.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.AddDrivingLicenseActivity;

public class DrivingLicenseCloseListener implements View.OnClickListener{

	final AddDrivingLicenseActivity activity;
	
	public DrivingLicenseCloseListener(AddDrivingLicenseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
