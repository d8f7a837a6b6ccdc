/*
 * Caches the label and value views of one licence row, so DrivingLicenseAdapter can refill
 * recycled rows without findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;

public class LicenseItemHolder {

	TextView labelView;
	TextView valueView;

	final DrivingLicenseInfoActivity activity;

	LicenseItemHolder(DrivingLicenseInfoActivity activity) {
		this.activity = activity;
	}
}
