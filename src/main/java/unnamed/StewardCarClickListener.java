/*
 * Opens VehicleInfoActivity for the tapped row, passing the vehicle at that position of the
 * activity's vehicle list as the carInfo extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;

public class StewardCarClickListener implements AdapterView.OnItemClickListener {

	public StewardCarClickListener(
			VehicleStewardActivity paramVehicleStewardActivity) {
		this.activity = paramVehicleStewardActivity;
	}

	final VehicleStewardActivity activity;

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// A bad index or a failed cast is caught and printed, so the tap does nothing instead of
		// crashing.
		try {
			VehicleInfo localVehicleInfo = (VehicleInfo) VehicleStewardActivity.getVehicles(this.activity).get(
					paramInt);
			Intent localIntent = new Intent(this.activity,VehicleInfoActivity.class);
			localIntent.putExtra("carInfo", localVehicleInfo);
			this.activity.startActivity(localIntent);
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
