/*
 * Opens ServiceDetailByWebView for the tapped card, passing four of the card map's values as
 * string extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.consumption.ServiceDetailByWebView;

import java.util.Map;

/**
 * 点击生活服务卡：打开该卡的详情页
 */
public class CardItemClickListener implements AdapterView.OnItemClickListener {
	final ConsumptionActivity activity;

	public CardItemClickListener(ConsumptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as the index into the activity's card list.
		Map<?, ?> card = (Map<?, ?>) ConsumptionActivity.getCardList(activity).get(position);
		Intent intent = new Intent(ConsumptionActivity.getActivity(activity), ServiceDetailByWebView.class);
		// String.valueOf turns a missing key into the text "null" rather than a null extra.
		intent.putExtra("itemId", String.valueOf(card.get("itemId")));
		intent.putExtra("itemNeedContact", String.valueOf(card.get("itemNeedContact")));
		intent.putExtra("itemUrl", String.valueOf(card.get("itemUrl")));
		intent.putExtra("itemService", String.valueOf(card.get("itemService")));
		activity.startActivity(intent);
	}
}
