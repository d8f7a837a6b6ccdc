/*
 * Runs the month bill-list request. Before the request it stores a progress dialog on the
 * activity, and it dismisses that dialog when the request finishes. On success it passes the JSON
 * response to the activity and rebuilds the list adapter.
 */
package unnamed;

import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;

import org.json.JSONObject;

/**
 * 获取当前月信息回调函数
 *
 */
public class CurrentMonthListCallback extends JsonRequestCallback {

	final CurrentMonthListActivity activity;

	public CurrentMonthListCallback(CurrentMonthListActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void onSuccess(JSONObject jsonObj) {
        super.onSuccess(jsonObj);
        // The activity takes in the response before setupAdapter runs, so the adapter is bound
        // after the new bill data arrives.
        activity.handleBillList(jsonObj);	
        CurrentMonthListActivity.setupAdapter(activity);
    }
    
    @Override
    public void onBefore() {
        super.onBefore();  
        //显示进度对话框
        CurrentMonthListActivity.setProgressDialog(activity, CurrentMonthListActivity.getMessageHelper(activity).showProgressDialog("1"));

    }

    @Override
    public void onFinish() {
        super.onFinish();
        //隐藏进度对话框
        if (CurrentMonthListActivity.getProgressDialog(activity) != null) {
        	CurrentMonthListActivity.getProgressDialog(activity).dismiss();
        }
    }		
}
