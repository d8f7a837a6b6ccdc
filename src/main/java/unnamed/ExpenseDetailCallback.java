/*
 * Handles the response to deleting an expense record. A progress dialog is shown before the
 * request and dismissed when it finishes. On success, the error_code field decides between a fixed
 * success message that closes the page and the message returned with the response.
 */
package unnamed;

import com.sw.easydrive.ui.utility.books.ExpenseDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除记录回调函数
 *
 */
public class ExpenseDetailCallback extends JsonRequestCallback {

	final ExpenseDetailActivity activity;

	public ExpenseDetailCallback(ExpenseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {
		super.onSuccess(jsonObj);

		// Only error_code "0" shows the success message and closes the page. Any other code shows
		// the returned message and the page stays open.
		try {
			// getString throws JSONException when error_code or message is absent. That case is
			// only printed, so no message appears and the page stays open.
			String error_code = jsonObj.getString("error_code");
			String message = jsonObj.getString("message");

			if ("0".equals(error_code)) {
				// 删除成功
				ExpenseDetailActivity.getMsgHelper(activity).showMessage("删除信息记录成功！", true);
				activity.finish();
			} else {
				// 删除失败
				ExpenseDetailActivity.getMsgHelper(activity).showMessage(message, true);
			}

		} catch (JSONException e) {
			System.out.println("Json parse error");
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onBefore() {
		super.onBefore();
		// 显示进度对话框
		ExpenseDetailActivity.setProgressDialog(activity, ExpenseDetailActivity.getMsgHelper(activity)
				.showProgressDialog("0"));
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// 隐藏进度对话框
		if (ExpenseDetailActivity.getProgressDialog(activity) != null) {
			ExpenseDetailActivity.getProgressDialog(activity).dismiss();
		}
	}
}
