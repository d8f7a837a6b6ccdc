/*
 * Records a consignee selection sent as a message: msg.obj carries the full checked-state map,
 * which replaces the activity's map, and msg.arg1 carries the selected row.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.bean.buyservice.ConsigneeInfo;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

import java.util.HashMap;

public class ConsigneeSelectHandler extends Handler {
	
	final ConsigneeManageActivity activity;

	public ConsigneeSelectHandler(ConsigneeManageActivity act, Looper looper) {
		super(looper);
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a HashMap<Integer, Boolean>; any other type throws ClassCastException
		// here.
		ConsigneeManageActivity.setCheckedStates(activity, (HashMap<Integer, Boolean>) msg.obj);
        int position = msg.arg1;
        // msg.arg1 must be a valid index into the consignee list; that entry's id goes to
        // setConsigneeId.
        ConsigneeManageActivity.setConsigneeId(activity, ((ConsigneeInfo) ConsigneeManageActivity.getConsignees(activity).get(position)).getId());
	}

}
