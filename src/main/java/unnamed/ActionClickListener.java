/*
 * Sends a click to one of three screens, picked by which constructor built the listener. Each
 * constructor fills exactly one activity field and sets the other two to null, and onClick tests
 * them in a fixed order. The vehicle-info branch only opens a confirmation dialog. The removal
 * runs in RemoveVehicleConfirmListener when the positive button is pressed, and the negative
 * button closes the dialog with no listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;
import com.sw.easydrive.ui.settings.CommonProblemsActivity;
import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

public class ActionClickListener implements View.OnClickListener {
    /**
     * Only the first constructor sets this field. onClick falls through to it only after both
     * other fields have tested null, so it is non-null whenever that branch runs.
     */
    final OtherVehiclesActivity activity;
    /** 车辆信息页：删除该车辆（vehicle_info_remove_the_vehicle） */
    final VehicleInfoActivity vehicleInfo;
    /** 常见问题页：返回 */
    final CommonProblemsActivity commonProblems;

    public ActionClickListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
        this.vehicleInfo = null;
        this.commonProblems = null;
    }

    public ActionClickListener(VehicleInfoActivity vehicleInfoActivity) {
        this.activity = null;
        this.vehicleInfo = vehicleInfoActivity;
        this.commonProblems = null;
    }

    public ActionClickListener(CommonProblemsActivity commonProblemsActivity) {
        this.activity = null;
        this.vehicleInfo = null;
        this.commonProblems = commonProblemsActivity;
    }

    /**
     * Starts the query through triggerQuery, asks before removing the vehicle, or closes the FAQ.
     * The clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        // The vehicle and FAQ fields are tested before the query branch, so that branch is the
        // default.
        if (vehicleInfo != null) {
            new AlertDialog.Builder(VehicleInfoActivity.getActivity(vehicleInfo)).setTitle("提示")
                    .setMessage("确认删除当前车辆？")
                    .setPositiveButton("确定", new RemoveVehicleConfirmListener(vehicleInfo))
                    .setNegativeButton("取消", null).show();
        } else if (commonProblems != null) {
            commonProblems.finish();
        } else {
            OtherVehiclesActivity.triggerQuery(this.activity);
        }
    }
}
