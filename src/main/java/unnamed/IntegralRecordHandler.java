/*
 * Parses the credit-record reply on the given looper and fills the record screen. When
 * SignedRequest.handleResult accepts the message, each element of the reply's "data" array becomes
 * a CityCache record appended to the activity's list. Each element's "total" overwrites the user's
 * credit, so the last element's value is the one kept. A non-empty list gets a new adapter;
 * otherwise the screen's layouts are hidden and a no-record toast is shown. Any exception
 * dismisses a showing progress dialog and shows a busy toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.settings.IntegralRecordActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralRecordHandler extends Handler {
	final IntegralRecordActivity activity;

	public IntegralRecordHandler(IntegralRecordActivity param,
			Looper paramLooper) {
		super(paramLooper);
		activity = param;
	}

	public void handleMessage(Message msg) {
		try {
			String str = (String) msg.obj;
			if (SignedRequest.handleResult(
					IntegralRecordActivity.getProgressDialog(activity), msg)) {
				JSONObject reply = new JSONObject(str);
				if (!ValidationUtils.isEmpty(reply)) {
					JSONArray jsonarray = reply.getJSONArray("data");
					// A missing "data" key or missing fields make getJSONArray or getString throw,
					// which sends control to the catch block.
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobject = jsonarray.getJSONObject(i);
						CityCache recorditem = new CityCache();
						recorditem.setUid(jsonobject.getString("uid"));
						recorditem.setRule(jsonobject.getString("rule"));
						recorditem.setTime(jsonobject.getString("time"));
						recorditem.setIncrement(jsonobject
								.getString("increment"));
						IntegralRecordActivity.setUserCredit(activity,
								jsonobject.getString("total"));
						IntegralRecordActivity.getRecords(activity)
								.add(recorditem);
					}
				}
			}
			// This check also runs when handleResult rejects the message, so records already in
			// the activity's list are still shown.
			if (((IntegralRecordActivity.getRecords(activity) != null))
					&& (IntegralRecordActivity.getRecords(activity).size() > 0)) {
				if (!ValidationUtils.isEmpty(IntegralRecordActivity
						.getUserCredit(activity))) {
					// The bottom bar with the credit total appears only when the credit is
					// non-empty; for example, a total of "120" is shown as "120分".
					IntegralRecordActivity.getBottomLayout(activity)
							.setVisibility(View.VISIBLE);
					IntegralRecordActivity.getCreditView(activity).setText(
							new StringBuilder(String
									.valueOf(IntegralRecordActivity.getUserCredit(activity)))
									.append("分").toString());
				}
				IntegralRecordActivity.getListView(activity).setAdapter(
						new IntegralRecordAdapter(activity,
								IntegralRecordActivity.getActivity(activity),
								IntegralRecordActivity.getRecords(activity)));
				return;
			}
			// Reached when the record list is null or empty: the content, top and bottom layouts
			// are all hidden.
			IntegralRecordActivity.getContentLayout(activity).setVisibility(
					View.GONE);
			IntegralRecordActivity.getTopLayout(activity).setVisibility(
					View.GONE);
			IntegralRecordActivity.getBottomLayout(activity).setVisibility(
					View.GONE);
			Toast.makeText(IntegralRecordActivity.getActivity(activity), "无积分记录",
					Toast.LENGTH_SHORT).show();
			return;
		} catch (Exception localException) {
			// The dialog is checked for null and for its showing state before it is dismissed.
			if ((IntegralRecordActivity.getProgressDialog(activity) != null)
					&& (IntegralRecordActivity.getProgressDialog(activity)
							.isShowing())) {
				IntegralRecordActivity.getProgressDialog(activity).dismiss();
			}
			Toast.makeText(IntegralRecordActivity.getActivity(activity),
					"系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
