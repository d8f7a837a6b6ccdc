/*
 * Focus listener on the plate number input. When the field loses focus, it rewrites the entered
 * text in upper case using toUpperCase() with the default locale.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;

public class ExposureFocusListener implements  View.OnFocusChangeListener {
	final ExpourseImageAuthorizationActivity activity;
	public ExposureFocusListener(ExpourseImageAuthorizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only when focus leaves the field is the plate number rewritten in upper case.
		if (!hasFocus) {
			String plateNo = activity.getPlateNoInput().getText().toString();
			activity.getPlateNoInput().setText(plateNo.toUpperCase());
		} 
	}
}
