/*
 * Opens ServiceTermsActivity from the about screen on click. Unlike the guide link, it leaves the
 * about screen open underneath, so pressing back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.settings.about.AboutUsActivity;
import com.sw.easydrive.ui.settings.about.ServiceTermsActivity;

public class ServiceTermsClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	public ServiceTermsClickListener(AboutUsActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(
				AboutUsActivity.getActivity(activity),
				ServiceTermsActivity.class);
		activity.startActivity(localIntent);
	}
}
