/*
 * When the dialog's positive button is pressed, shows the chosen type's name in the brand view. It
 * turns the one-based plate type back into an array index, so type 3 reads typeNames[2].
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

class VehicleTypeConfirmListener implements DialogInterface.OnClickListener {
    final VehicleTypeDialogClickListener owner;

    VehicleTypeConfirmListener(VehicleTypeDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OtherVehiclesActivity.getBrandView(this.owner.activity).setText(this.owner.typeNames[OtherVehiclesActivity.getPlateType(this.owner.activity) - 1]);
    }
}
