/*
 * Submit button handler for the add-vehicle screen; it passes the whole submission to
 * AddVehicleActivity.submit.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

public class VehicleSubmitListener implements View.OnClickListener{

	final AddVehicleActivity activity;
	
	public VehicleSubmitListener(AddVehicleActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AddVehicleActivity.submit(activity);
	}

}
