/*
 * Holds the name and value TextViews for one item shown in VehicleInfoActivity, together with the
 * owning activity.
 */
package unnamed;

import android.widget.TextView;

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

public class VehicleInfoItemHolder {
	TextView nameView;
	TextView valueView;
	final VehicleInfoActivity activity;

	VehicleInfoItemHolder(VehicleInfoActivity paramVehicleInfoActivity) {
		this.activity = paramVehicleInfoActivity;
	}
}
