/*
 * Click handler that returns to IllegalMainActivity and closes the authorization screen it belongs
 * to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;
import com.sw.easydrive.ui.illegal.IllegalMainActivity;

public class IllegalMainReturnListener implements View.OnClickListener {
	final ExpourseImageAuthorizationActivity activity;
	public IllegalMainReturnListener(ExpourseImageAuthorizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getHostActivity(), IllegalMainActivity.class);
		// CLEAR_TOP drops any screens stacked above an existing IllegalMainActivity instead of
		// opening a second copy, and finish then closes this screen as well.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.getHostActivity().startActivity(intent);
		activity.finish();
	}
}
