package unnamed;

import com.sw.easydrive.R;
import android.app.AlertDialog;
import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

/**
 * The type names are read once at construction. The dialog opens with the current plate type's row
 * preselected, and the cancel button does nothing.
 */
public class VehicleTypeDialogClickListener implements View.OnClickListener {
    final OtherVehiclesActivity activity;
    String[] typeNames;

    public VehicleTypeDialogClickListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
        this.typeNames = otherVehiclesActivity.getResources().getStringArray(R.array.vehicle_choices);
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setTitle("请选择车辆类型");
        alertBuilder.setSingleChoiceItems(this.typeNames, OtherVehiclesActivity.getPlateType(this.activity) - 1, new VehicleTypeChoiceListener(this));
        alertBuilder.setPositiveButton("确定", new VehicleTypeConfirmListener(this));
        alertBuilder.setNegativeButton("取消", null).show();
    }
}
