/*
 * Shows a single-choice list of plate types. The chosen type is kept on the activity as a 1-based
 * value, while list positions are 0-based.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sw.easydrive.ui.vehicle.EditorVehicleInfoActivity;

/**
 * 编辑车辆：选择号牌种类
 */
public class PlateTypeClickListener implements View.OnClickListener {
	final EditorVehicleInfoActivity activity;

	public PlateTypeClickListener(EditorVehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				EditorVehicleInfoActivity.getActivity(activity));
		builder.setTitle("请选择车辆类型");
		// A stored type of 2 pre-checks list item 1; a type of 0 gives index -1 and nothing is
		// checked.
		builder.setSingleChoiceItems(EditorVehicleInfoActivity.getPlateTypes(activity),
				EditorVehicleInfoActivity.getPlateType(activity) - 1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each tap stores the choice at once (item 0 becomes type 1); only the OK
						// button copies its label into the text view.
						EditorVehicleInfoActivity.setPlateType(activity, which + 1);
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditorVehicleInfoActivity.getPlateTypeText(activity).setText(
						EditorVehicleInfoActivity.getPlateTypes(activity)[EditorVehicleInfoActivity.getPlateType(activity) - 1]);
			}
		});
		// The null listener lets the dialog close with no extra work.
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
