/*
 * Request callback for VehicleStewardActivity. onStart shows a progress dialog, and onFinish
 * dismisses it. onResponse has the activity parse the JSON into its vehicle and license lists,
 * then sets up both sections. All view and list access goes through static accessors that take the
 * activity, so the callback holds no state besides it. Each section toggles its layouts by list
 * size, caps the add button at three entries and rebuilds its list adapter.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;

import org.json.JSONObject;

public class StewardCallback extends JsonRequestCallback {

	public StewardCallback(VehicleStewardActivity paramVehicleStewardActivity) {
		this.activity = paramVehicleStewardActivity;
	}

final VehicleStewardActivity activity;
	@Override
	public void onFinish() {
		super.onFinish();
		// Null if no dialog was created, and then dismiss is skipped.
		if (VehicleStewardActivity.getProgressDialog(this.activity) != null) {
			VehicleStewardActivity.getProgressDialog(this.activity).dismiss();
		}
	}

	@Override
	public void onResponse(JSONObject paramJSONObject) {
		super.onResponse(paramJSONObject);
		Log.d("VehicleStewardActivity.java",
				"--------->>response: " + paramJSONObject);
		try {
			  // Fills the activity's lists; every size check below reads what it produced.
			  VehicleStewardActivity.parseResponse(activity, paramJSONObject);
		      // The divider is only ever made visible here (0 is VISIBLE, 8 is GONE), never
		      // hidden.
		      if ((VehicleStewardActivity.getVehicles(this.activity).size() != 0) && (VehicleStewardActivity.getLicenses(this.activity).size() != 0))
		        VehicleStewardActivity.getDivider(this.activity).setVisibility(0);
		      // With no vehicles, the empty layout is hidden and the add button and footer are
		      // shown; with some vehicles, the layout and footer are reversed.
		      if (VehicleStewardActivity.getVehicles(this.activity).size() == 0)
		      {
		        VehicleStewardActivity.getVehicleEmptyLayout(this.activity).setVisibility(8);
		        VehicleStewardActivity.getAddVehicleButton(this.activity).setVisibility(0);
		        VehicleStewardActivity.getVehicleFooter(this.activity).setVisibility(0);
		      }else{
		    	  VehicleStewardActivity.getVehicleEmptyLayout(this.activity).setVisibility(0);
			      VehicleStewardActivity.getVehicleFooter(this.activity).setVisibility(8);
			      // The count is stored as a string, and only when at least one vehicle exists.
			      PrefsUtil.putString(this.activity.getApplicationContext(), "CARACCOUNT", String.valueOf(VehicleStewardActivity.getVehicles(this.activity).size()));
			      // Two vehicles keep the add button visible; three or more hide it.
			      if (VehicleStewardActivity.getVehicles(this.activity).size() < 3)
			        VehicleStewardActivity.getAddVehicleButton(this.activity).setVisibility(0);
			      else{
			    	  VehicleStewardActivity.getAddVehicleButton(this.activity).setVisibility(8);
			    	  }
			      VehicleStewardActivity.setVehicleAdapter(this.activity,new VehicleAdapter(VehicleStewardActivity.getActivity(this.activity), VehicleStewardActivity.getVehicles(this.activity)));
			      VehicleStewardActivity.getVehicleList(this.activity).setAdapter(VehicleStewardActivity.getVehicleAdapter(this.activity));
			      ListViewUtils.setListViewHeightBasedOnChildren(VehicleStewardActivity.getVehicleList(this.activity));
		      }
		      // An empty license list returns early and skips building the license adapter.
		      if (VehicleStewardActivity.getLicenses(this.activity).size() == 0)
			      {
			        VehicleStewardActivity.getLicenseEmptyLayout(this.activity).setVisibility(8);
			        VehicleStewardActivity.getAddLicenseButton(this.activity).setVisibility(0);
			        VehicleStewardActivity.getLicenseFooter(this.activity).setVisibility(0);
			        return;
			      }
		      VehicleStewardActivity.getLicenseEmptyLayout(this.activity).setVisibility(0);
		      VehicleStewardActivity.getLicenseFooter(this.activity).setVisibility(8);
		      if (VehicleStewardActivity.getLicenses(this.activity).size() < 3)
		        VehicleStewardActivity.getAddLicenseButton(this.activity).setVisibility(0);
		      else
		        VehicleStewardActivity.getAddLicenseButton(this.activity).setVisibility(8);
		      VehicleStewardActivity.setLicenseAdapter(this.activity,new DrivingLicenseListAdapter(VehicleStewardActivity.getActivity(this.activity), VehicleStewardActivity.getLicenses(this.activity)));
		      VehicleStewardActivity.getLicenseList(this.activity).setAdapter(VehicleStewardActivity.getLicenseAdapter(this.activity));
		      ListViewUtils.setListViewHeightBasedOnChildren(VehicleStewardActivity.getLicenseList(this.activity));
		     return;
		} catch (Exception localException) {
			// Any failure in parsing or view setup hides both sections' layouts and add buttons
			// before the activity's failure redirect.
			VehicleStewardActivity.getVehicleEmptyLayout(this.activity).setVisibility(8);
			VehicleStewardActivity.getAddVehicleButton(this.activity).setVisibility(8);
			VehicleStewardActivity.getLicenseEmptyLayout(this.activity).setVisibility(8);
			VehicleStewardActivity.getAddLicenseButton(this.activity).setVisibility(8);
		     VehicleStewardActivity.redirectOnFailure(this.activity);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The dialog is created with argument "1" and stored on the activity so onFinish can
		// dismiss it.
		VehicleStewardActivity.setProgressDialog(this.activity,new DialogHelper(VehicleStewardActivity.getActivity(this.activity)).createProgressDialog("1"));
	}
}
