/*
 * Drives one card-list request: onStart shows a progress dialog and stores it on the activity,
 * onSuccess rebuilds the shared card list from data and redraws it, and onFinish dismisses the
 * stored dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.sw.easydrive.ui.consumption.ConsumptionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活服务卡列表的回调：把每张卡放进列表（标题与详情页所需字段）并显示
 */
public class CardListHandler extends JsonResponseHandler {
	final ConsumptionActivity activity;

	public CardListHandler(ConsumptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ConsumptionActivity.setProgressDialog(activity, ConsumptionActivity.getCardLoader(activity).showProgress("1"));
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		try {
			String errorCode = response.getString("error_code");
			// message is read with getString before the error check, so a reply without it goes
			// straight to the catch and shows nothing.
			String message = response.getString("message");
			if (!"0".equals(errorCode)) {
				ConsumptionActivity.getCardLoader(activity).showMessage(message, Boolean.valueOf(true));
				return;
			}
			JSONArray cards = response.getJSONArray("data");
			List<Map<String, Object>> cardList = ConsumptionActivity.getCardList(activity);
			// Cleared before parsing, so a card that fails to parse leaves only the earlier cards
			// in the list, and showCardList is not called.
			cardList.clear();
			for (int i = 0; i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("itemTitleTv", card.getString("alias"));
				item.put("itemId", card.getString("id"));
				item.put("itemNeedContact", card.getString("need_contact"));
				item.put("itemUrl", card.getString("url"));
				// The service array is kept as JSON text for the detail page extra.
				item.put("itemService", card.getJSONArray("service").toString());
				cardList.add(item);
			}
			ConsumptionActivity.showCardList(activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Reads the dialog back from the activity instead of holding it, and skips the call when
		// onStart stored none.
		ProgressDialog dialog = ConsumptionActivity.getProgressDialog(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
