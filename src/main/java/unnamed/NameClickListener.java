/*
 * Moves focus to the name edit box when its row is clicked.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.vehicle.EditorVehicleInfoActivity;

/**
 * 编辑车辆：点击姓名一栏时让姓名输入框获得焦点
 */
public class NameClickListener implements View.OnClickListener {
	final EditorVehicleInfoActivity activity;

	public NameClickListener(EditorVehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// findViewById searches only the clicked view and its children, so the edit box must sit
		// inside that row; otherwise nothing happens.
		View nameEdit = v.findViewById(R.id.edit_vehicle_name_edit);
		if (nameEdit != null) {
			nameEdit.requestFocus();
		}
	}
}
