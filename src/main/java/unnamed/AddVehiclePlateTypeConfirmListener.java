/*
 * On confirm, shows the chosen plate type's name: the stored 1-based index minus one selects from
 * getPlateTypes, so type 1 shows element 0.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

class AddVehiclePlateTypeConfirmListener implements DialogInterface.OnClickListener {
	
	final VehicleTypeDialogListener owner;

	AddVehiclePlateTypeConfirmListener(VehicleTypeDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AddVehicleActivity.getPlateTypeText(owner.activity).setText(AddVehicleActivity.getPlateTypes(owner.activity)[AddVehicleActivity.getPlateType(owner.activity) - 1]);
	}
}
