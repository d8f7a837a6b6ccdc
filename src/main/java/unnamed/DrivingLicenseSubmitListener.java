/*
 * Submit button handler for the add-licence screen; it calls AddDrivingLicenseActivity.submit
 * directly, and that method does all validation and sending.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.AddDrivingLicenseActivity;

public class DrivingLicenseSubmitListener implements View.OnClickListener{

	final AddDrivingLicenseActivity activity;
	
	public DrivingLicenseSubmitListener(AddDrivingLicenseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AddDrivingLicenseActivity.submit(activity);
	}

}
