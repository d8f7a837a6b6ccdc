/*
 * Closes the about screen when its back control is clicked, by finishing the activity passed in at
 * construction.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.about.AboutUsActivity;

public class AboutUsBackListener implements View.OnClickListener {
	final AboutUsActivity activity;

	public AboutUsBackListener(AboutUsActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		activity.finish();
	}
}
