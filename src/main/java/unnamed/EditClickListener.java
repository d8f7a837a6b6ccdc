/*
 * Edit button handler on the vehicle info screen. It starts EditorVehicleInfoActivity with the
 * current car info in the "carInfo" extra, so that value must be a type Intent.putExtra accepts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.vehicle.EditorVehicleInfoActivity;
import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

/**
 * 车辆信息页的编辑按钮：带着当前车辆打开编辑页面
 */
public class EditClickListener implements View.OnClickListener {
	final VehicleInfoActivity activity;

	public EditClickListener(VehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(VehicleInfoActivity.getActivity(activity),
				EditorVehicleInfoActivity.class);
		it.putExtra("carInfo", VehicleInfoActivity.getCarInfo(activity));
		activity.startActivity(it);
	}
}
