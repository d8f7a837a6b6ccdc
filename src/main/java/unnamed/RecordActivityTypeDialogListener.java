/*
 * Stores the tapped menu item on the record screen as a one-based page index, so item 0 becomes
 * page 1; the option dialog listener subtracts one to read its option list.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.utility.books.RecordActivity;

/**
 * 菜单项的监听事件
 *
 */
public class RecordActivityTypeDialogListener implements DialogInterface.OnClickListener {

	final RecordActivity activity;
	
	public RecordActivityTypeDialogListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) { 
		RecordActivity.setPageIndex(activity, which + 1);
	}

}
