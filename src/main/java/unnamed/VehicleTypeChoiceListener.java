/*
 * Stores the row picked in the vehicle-type dialog as the activity's one-based plate type, so row
 * 0 becomes type 1. The single-choice dialog stays open after the pick.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

class VehicleTypeChoiceListener implements DialogInterface.OnClickListener {
    final VehicleTypeDialogClickListener owner;

    VehicleTypeChoiceListener(VehicleTypeDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OtherVehiclesActivity.setPlateType(this.owner.activity, i + 1);
    }
}
