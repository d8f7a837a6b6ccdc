/*
 * On success it passes the year's JSON response to the activity, then shows the month titles and
 * binds each month's bill list. Before the request it stores a progress dialog on the activity,
 * and it dismisses that dialog on finish.
 */
package unnamed;

import com.sw.easydrive.ui.utility.books.EveryYearDetailActivity;

import org.json.JSONObject;

public class EveryYearDetailCallback extends JsonRequestCallback {

	final EveryYearDetailActivity activity;
	
	public EveryYearDetailCallback(EveryYearDetailActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void onSuccess(JSONObject jsonObj) {
        super.onSuccess(jsonObj);
        // Order matters: the response is handled before the month titles and list adapters are set
        // up.
        activity.handleYearBills(jsonObj);
        
        // 显示12个月份的标题
        EveryYearDetailActivity.runShowMonthTitles(activity);
        
        // 绑定每个月份的账单列表
        EveryYearDetailActivity.runBindAdapters(activity);
	}
    
    @Override
    public void onBefore() {
        super.onBefore();  
        //显示进度对话框
        EveryYearDetailActivity.setProgressDialog(activity, EveryYearDetailActivity.getMsgHelper(activity).showProgressDialog("1"));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        //隐藏进度对话框
        if (EveryYearDetailActivity.getProgressDialog(activity) != null) {
        	EveryYearDetailActivity.getProgressDialog(activity).dismiss();
        }
    }
}
