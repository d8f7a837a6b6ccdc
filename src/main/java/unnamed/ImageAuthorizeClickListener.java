/*
 * When a CarRecordAdapter row's authorize icon is tapped, this opens the authorization activity
 * for the car at that fixed position. It passes that VehicleInfo under "carInfo".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;

class ImageAuthorizeClickListener implements View.OnClickListener {
	
	final CarRecordAdapter parent;
	private final int position;
	
	ImageAuthorizeClickListener(CarRecordAdapter parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		// The car is looked up at click time, so the position must still be valid in parent.cars.
		VehicleInfo selectedCar = parent.cars.get(position);
		Intent intent = new Intent();
		intent.setClass(parent.activity, ExpourseImageAuthorizationActivity.class);
		intent.putExtra("carInfo", selectedCar);
		parent.activity.startActivity(intent);
	
	}

}
