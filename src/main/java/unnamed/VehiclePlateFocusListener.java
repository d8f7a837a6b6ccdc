/*
 * Upper-cases the plate number field when it loses focus, so typed text such as abc12 becomes
 * ABC12; gaining focus does nothing.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

public class VehiclePlateFocusListener implements View.OnFocusChangeListener {
	
	final AddVehicleActivity activity;
	
	public VehiclePlateFocusListener(AddVehicleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (!hasFocus) {

			String plateNo = AddVehicleActivity.getPlateNoInput(activity).getText().toString();

			AddVehicleActivity.getPlateNoInput(activity).setText(plateNo.toUpperCase());
		}

	}

}
