/*
 * Opens a single-choice dialog of plate types for the add-vehicle screen. The choice and confirm
 * listeners receive this listener as their owner, so they can reach the activity. The cancel
 * button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.sw.easydrive.ui.vehicle.AddVehicleActivity;

public class VehicleTypeDialogListener implements View.OnClickListener{

	final AddVehicleActivity activity;
	
	public VehicleTypeDialogListener(AddVehicleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AddVehicleActivity.getActivity(activity));
		builder.setTitle("请选择车辆类型");
		// The stored plate type is 1-based and the list index is 0-based, hence the minus one.
		// Type 1 preselects the first entry, and 0 gives -1, which checks nothing.
		builder.setSingleChoiceItems(AddVehicleActivity.getPlateTypes(activity),
				AddVehicleActivity.getPlateType(activity) - 1,
				new AddVehiclePlateTypeChoiceListener(this));

		builder.setPositiveButton("确定", new AddVehiclePlateTypeConfirmListener(this));
		builder.setNegativeButton("取消", null);

		builder.show();

	}
}
