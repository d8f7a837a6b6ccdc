/*
 * Submit button listener that forwards every click to triggerSubmit on the exposure authorization
 * activity, with no checks or state of its own.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;

/**
 * Submit button; all submission work happens in activity.triggerSubmit().
 */
public class ExposureSubmitListener implements View.OnClickListener {
	
	final ExpourseImageAuthorizationActivity activity;
	public ExposureSubmitListener(ExpourseImageAuthorizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.triggerSubmit();
	}
}
