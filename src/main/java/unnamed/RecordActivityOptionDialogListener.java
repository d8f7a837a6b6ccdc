/*
 * Applies the chosen type on the record screen. The type button shows the matching option, and the
 * record table is visible only when that option is "加油".
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.sw.easydrive.ui.utility.books.RecordActivity;

public class RecordActivityOptionDialogListener implements DialogInterface.OnClickListener {
	private final String[] options;  
	
	final RecordActivity activity;
	
	public RecordActivityOptionDialogListener(RecordActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The option index is the activity's page index minus one.
		// RecordActivityTypeDialogListener stores which + 1, so choosing item 0 there gives
		// pageIndex 1 and options[0] here.
		RecordActivity.getTypeButton(activity).setText(options[RecordActivity.getPageIndex(activity) - 1]);
		
		// 如果是加油，则显示燃油表格
		if ("加油".equals(options[RecordActivity.getPageIndex(activity) - 1])){ 
			RecordActivity.getRecordTable(activity).setVisibility(View.VISIBLE);
		} else {
			RecordActivity.getRecordTable(activity).setVisibility(View.GONE);
		} 
	}

}
