/*
 * Logs the user out when the dialog's button is clicked. It sets the global login-changed flag,
 * blanks the VALIDATEKEY and CARACCOUNT preferences, refreshes the settings screen's user state,
 * shows a success message and records a "UserLogout" analytics event.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.settings.SettingsActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

public class LogoutClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	public LogoutClickListener(SettingsActivity param) {
		activity = param;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		EnvironmenParams.loginChanged = true;
		PrefsUtil.putString(
				SettingsActivity.getActivity(activity), "VALIDATEKEY", "");
		PrefsUtil.putString(
				SettingsActivity.getActivity(activity), "CARACCOUNT", "");
		SettingsActivity.refreshUserState(activity);
		SettingsActivity.getToaster(activity).showMessage("注销成功！",
				Boolean.valueOf(true));
		MobclickAgent.onEvent(
				SettingsActivity.getActivity(activity), "UserLogout");
	}
}
