package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

/**
 * 车辆信息页的删除车辆按钮：确认后删除
 */
public class RemoveVehicleClickListener implements View.OnClickListener {
	final VehicleInfoActivity activity;

	public RemoveVehicleClickListener(VehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				VehicleInfoActivity.getActivity(activity));
		builder.setTitle("提示");
		builder.setMessage("确认删除当前车辆？");
		builder.setPositiveButton("确定", new RemoveVehicleConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
