/*
 * Area picker: shows the resource list in a single-choice dialog with the activity's stored
 * 1-based index preselected, then writes the picked index plus one and the item text back to the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.account.UserInfoActivity;

/**
 * 地区按钮：省份单选对话框，序号从1起
 */
public class AreaClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	public AreaClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] areas = activity.getResources().getStringArray(R.array.area_array);
		// A stored index of 0 becomes checked item -1, which opens the dialog with nothing
		// selected.
		new AlertDialog.Builder(UserInfoActivity.getActivity(activity))
				.setTitle("选择地区")
				.setSingleChoiceItems(areas, UserInfoActivity.getAreaIndex(activity) - 1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UserInfoActivity.setAreaIndex(activity, which + 1);
								UserInfoActivity.getAreaButton(activity).setText(areas[which]);
								dialog.dismiss();
							}
						})
				.show();
	}
}
