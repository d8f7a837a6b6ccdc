/*
 * Gender button handler that shows a single-choice dialog built from the sex_array resource. The
 * stored gender index is one-based while dialog positions are zero-based. So it subtracts 1 to
 * preselect and adds 1 on a pick: choosing position 1 stores index 2 and code "2", and shows
 * genders[1].
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.account.UserInfoActivity;

/**
 * 性别按钮：单选对话框，选中项的序号（从1起）即性别代码
 */
public class GenderClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	public GenderClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] genders = activity.getResources().getStringArray(R.array.sex_array);
		new AlertDialog.Builder(UserInfoActivity.getActivity(activity))
				.setTitle("选择性别")
				.setSingleChoiceItems(genders, UserInfoActivity.getGenderIndex(activity) - 1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UserInfoActivity.setGenderIndex(activity, which + 1);
								UserInfoActivity.setGenderCode(activity, String.valueOf(which + 1));
								UserInfoActivity.getGenderButton(activity).setText(genders[which]);
								// The dialog closes on the first pick, with no confirm button.
								dialog.dismiss();
							}
						})
				.show();
	}
}
