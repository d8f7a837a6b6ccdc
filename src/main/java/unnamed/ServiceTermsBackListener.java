/*
 * Closes the service terms screen when its back control is clicked, by finishing the activity
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.about.ServiceTermsActivity;

public class ServiceTermsBackListener implements View.OnClickListener {
	final ServiceTermsActivity activity;

	public ServiceTermsBackListener(ServiceTermsActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		activity.finish();
	}
}
