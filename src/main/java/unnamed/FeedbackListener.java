package unnamed;

import android.app.Activity;
import android.widget.EditText;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.SettingsActivity;
import com.umeng.fb.UMFeedbackService;
import com.umeng.fb.util.FeedBackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Links the feedback form's phone and name fields with the feedback service's contact and remark
 * maps.
 */
public class FeedbackListener implements FeedBackListener {
	final SettingsActivity activity;

	public FeedbackListener(SettingsActivity param) {
		activity = param;
	}

	/**
	 * Refills the fields from the saved maps. A null map leaves its field as it is.
	 */
	public void onResetFB(Activity paramActivity,
			Map<String, String> paramMap1, Map<String, String> paramMap2) {
		EditText localEditText1 = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_phone);
		EditText localEditText2 = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_name);
		if (paramMap2 != null)
			localEditText2
					.setText((CharSequence) paramMap2.get("name"));
		if (paramMap1 != null)
			localEditText1
					.setText((CharSequence) paramMap1.get("phone"));
	}

	/**
	 * Each submit replaces both maps with new single-entry maps built from the current field text.
	 */
	public void onSubmitFB(Activity paramActivity) {
		EditText localEditText1 = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_phone);
		EditText localEditText2 = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_name);
		HashMap localHashMap1 = new HashMap();
		localHashMap1.put("phone",
				localEditText1.getText().toString());
		UMFeedbackService.setContactMap(localHashMap1);
		HashMap localHashMap2 = new HashMap();
		localHashMap2.put("name",
				localEditText2.getText().toString());
		UMFeedbackService.setRemarkMap(localHashMap2);
	}
}
