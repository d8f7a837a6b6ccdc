/*
 * Stores a single-choice tap as a 1-based plate type on the owning AddVehicleActivity;
 * AddVehiclePlateTypeConfirmListener sets the text.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

class AddVehiclePlateTypeChoiceListener implements DialogInterface.OnClickListener {
	
	final VehicleTypeDialogListener owner;

	AddVehiclePlateTypeChoiceListener(VehicleTypeDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AddVehicleActivity.setPlateType(owner.activity, which + 1);
	}
}
