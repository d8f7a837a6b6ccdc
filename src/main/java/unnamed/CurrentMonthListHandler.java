/*
 * Message handler for the month bill-list screen: what 0 opens dialog id 1, what 1 refreshes the
 * bill list, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;

public class CurrentMonthListHandler extends Handler {

	final CurrentMonthListActivity activity;

	public CurrentMonthListHandler(CurrentMonthListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what)
		{
		 // Code 0 is the message that the refresh button listener posts after it clears and hides
		 // the list.
		 case 0:
			  // 显示等待框  
			   activity.showDialog(1);
			 break;
		 case 1:
			   // 刷新列表
				CurrentMonthListActivity.refreshBillList(activity); 
			 break;  	
		}

	}
}
