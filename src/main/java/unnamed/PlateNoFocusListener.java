/*
 * Normalises the plate number when its edit box loses focus.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.vehicle.EditorVehicleInfoActivity;

/**
 * 编辑车辆：车牌号输入框失去焦点时转为大写
 */
public class PlateNoFocusListener implements View.OnFocusChangeListener {
	final EditorVehicleInfoActivity activity;

	public PlateNoFocusListener(EditorVehicleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs only on losing focus, so typing is never interrupted; toUpperCase uses the default
		// locale, e.g. "ab123" becomes "AB123".
		if (!hasFocus) {
			String plateNo = EditorVehicleInfoActivity.getPlateNoEdit(activity).getText().toString();
			EditorVehicleInfoActivity.getPlateNoEdit(activity).setText(plateNo.toUpperCase());
		}
	}
}
