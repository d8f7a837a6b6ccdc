/*
 * Dialog button listener for the settings screen; it only dismisses the dialog and leaves login
 * state and the activity untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.settings.SettingsActivity;

public class LogoutCancelClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	public LogoutCancelClickListener(SettingsActivity param) {
		activity = param;
	}

	/**
	 * Closes the dialog and does nothing else.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
