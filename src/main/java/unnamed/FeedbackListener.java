/*
 * Connects the Umeng feedback form to two EditTexts for phone and name. On reset it fills the
 * fields from the contact and remark maps; on submit it reads the fields back into fresh maps and
 * hands them to UMFeedbackService.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.SettingsActivity;
import com.umeng.fb.UMFeedbackService;
import com.umeng.fb.util.FeedBackListener;

import java.util.HashMap;
import java.util.Map;

public class FeedbackListener implements FeedBackListener {
	final SettingsActivity activity;

	public FeedbackListener(SettingsActivity param) {
		activity = param;
	}

	public void onResetFB(Activity paramActivity,
			Map<String, String> contactMap, Map<String, String> remarkMap) {
		EditText phoneText = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_phone);
		EditText nameText = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_name);
		// Each map is checked on its own, so a null map leaves its field unchanged while the other
		// field can still be filled.
		if (remarkMap != null)
			nameText
					.setText(remarkMap.get("name"));
		if (contactMap != null)
			phoneText
					.setText(contactMap.get("phone"));
	}

	public void onSubmitFB(Activity paramActivity) {
		EditText phoneText = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_phone);
		EditText nameText = (EditText) paramActivity.findViewById(R.id.feedback_feedbacklistener_name);
		// Fresh maps are built on every submit, so the service gets only the current field values,
		// under the same "phone" and "name" keys that onResetFB reads.
		HashMap newContactMap = new HashMap();
		newContactMap.put("phone",
				phoneText.getText().toString());
		UMFeedbackService.setContactMap(newContactMap);
		HashMap newRemarkMap = new HashMap();
		newRemarkMap.put("name",
				nameText.getText().toString());
		UMFeedbackService.setRemarkMap(newRemarkMap);
	}
}
