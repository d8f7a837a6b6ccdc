package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationListenerImpl implements LocationListener {
	final ParseContext presenter;

	LocationListenerImpl(ParseContext paramParseContext) {
		presenter = paramParseContext;
	}

	/**
	 * A new fix clears the temporarily-unavailable flag. PromptRequestPermission runs only while
	 * updateEnabled is set.
	 */
	public void onLocationChanged(Location paramLocation) {
		presenter.AreaList(paramLocation);
		presenter.temporarilyUnavailable = false;
		if (presenter.updateEnabled)
			presenter.PromptRequestPermission(true);
	}

	/**
	 * A disabled provider passes a null location and calls PromptRequestPermission with false.
	 */
	public void onProviderDisabled(String paramString) {
		presenter.AreaList(null);
		presenter.PromptRequestPermission(false);
	}

	public void onProviderEnabled(String paramString) {
	}

	// status: 0 out of service, 1 temporarily unavailable, 2 available
	public void onStatusChanged(String paramString, int paramInt,
			Bundle paramBundle) {
		switch (paramInt) {
		default:
			return;
		case 0:
			presenter.AreaList(null);
			presenter.PromptRequestPermission(false);
			return;
		case 1:
			// The moment the status turned temporarily unavailable is kept in unavailableTime.
			presenter.unavailableTime = System.currentTimeMillis();
			presenter.temporarilyUnavailable = true;
			presenter.PromptRequestPermission(false);
			return;
		// Available falls through to clear the flag. Any other status returns with nothing
		// changed.
		case 2:
		}
		presenter.temporarilyUnavailable = false;
	}
}
