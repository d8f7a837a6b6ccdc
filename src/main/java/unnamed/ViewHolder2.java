package unnamed;

import android.widget.TextView;

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

public class ViewHolder2 {
	TextView nameView;
	TextView valueView;
	final VehicleInfoActivity activity;

	ViewHolder2(VehicleInfoActivity paramVehicleInfoActivity) {
		this.activity = paramVehicleInfoActivity;
	}
}
