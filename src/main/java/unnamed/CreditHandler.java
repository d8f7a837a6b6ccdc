/*
 * Takes a credit value delivered on the given looper, shows it through SettingsActivity and stores
 * it under the "CREDIT" preference key.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.settings.SettingsActivity;

public class CreditHandler extends Handler {
	final SettingsActivity activity;

	public CreditHandler(SettingsActivity param, Looper paramLooper) {
		super(paramLooper);
		activity = param;
	}

	public void handleMessage(Message paramMessage) {
		// The message's obj must be non-null, because its toString() feeds both steps.
		SettingsActivity.setUserCredit(activity,
				paramMessage.obj.toString());
		PrefsUtil.putString(
				activity.getApplicationContext(), "CREDIT", paramMessage.obj.toString());
	}
}
