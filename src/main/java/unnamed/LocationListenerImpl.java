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
	 * A new fix clears the temporarily-unavailable flag. setGpsAvailable runs only while
	 * updateEnabled is set.
	 */
	public void onLocationChanged(Location paramLocation) {
		presenter.setLastLocation(paramLocation);
		presenter.temporarilyUnavailable = false;
		if (presenter.updateEnabled)
			presenter.setGpsAvailable(true);
	}

	/**
	 * A disabled provider passes a null location and calls setGpsAvailable with false.
	 */
	public void onProviderDisabled(String paramString) {
		presenter.setLastLocation(null);
		presenter.setGpsAvailable(false);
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
			presenter.setLastLocation(null);
			presenter.setGpsAvailable(false);
			return;
		case 1:
			// The moment the status turned temporarily unavailable is kept in unavailableTime.
			presenter.unavailableTime = System.currentTimeMillis();
			presenter.temporarilyUnavailable = true;
			presenter.setGpsAvailable(false);
			return;
		// Available falls through to clear the flag. Any other status returns with nothing
		// changed.
		case 2:
		}
		presenter.temporarilyUnavailable = false;
	}
}
