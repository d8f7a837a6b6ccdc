/*
 * Opens GuideActivity from the about screen and then finishes the about screen, so pressing back
 * in the guide does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.GuideActivity;
import com.sw.easydrive.ui.settings.about.AboutUsActivity;

public class GuideClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	public GuideClickListener(AboutUsActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(
				AboutUsActivity.getActivity(activity), GuideActivity.class);
		activity.startActivity(localIntent);
		activity.finish();
	}
}
