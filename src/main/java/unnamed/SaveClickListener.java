/*
 * Save button for vehicle editing; each click calls EditorVehicleInfoActivity.triggerSubmit, where
 * validation and submission happen.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.EditorVehicleInfoActivity;

/**
 * 编辑车辆：保存按钮提交修改
 */
public class SaveClickListener implements View.OnClickListener {
	final EditorVehicleInfoActivity activity;

	public SaveClickListener(EditorVehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditorVehicleInfoActivity.triggerSubmit(activity);
	}
}
