package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

class VehicleTypeChoiceListener2 implements DialogInterface.OnClickListener {
	
	final VehicleTypeDialogListener owner;

	VehicleTypeChoiceListener2(VehicleTypeDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AddVehicleActivity.setPlateType(owner.activity, which + 1);
	}
}
