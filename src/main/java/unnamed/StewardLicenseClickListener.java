/*
 * Opens DrivingLicenseInfoActivity for the tapped row, passing the activity's license entry at
 * that position, cast to ServiceItemInfo, as the licenceInfo extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;

public class StewardLicenseClickListener implements AdapterView.OnItemClickListener {

	public StewardLicenseClickListener(
			VehicleStewardActivity paramVehicleStewardActivity) {
		this.activity = paramVehicleStewardActivity;
	}
final	VehicleStewardActivity activity;
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// There is no try here, unlike the vehicle listener, so an out-of-range position or a
		// failed cast propagates.
		ServiceItemInfo licenseInfo = (ServiceItemInfo) VehicleStewardActivity.getLicenses(this.activity).get(
				paramInt);
		Intent localIntent = new Intent(this.activity, DrivingLicenseInfoActivity.class);
		localIntent.putExtra("licenceInfo", licenseInfo);
		this.activity.startActivity(localIntent);
	}
}
