/*
 * Opens the expense detail screen for a tapped row of the month bill list. It copies that row's
 * fields from the activity's bill items into a Bundle under the keys passed to
 * ExpenseDetailActivity. Any failure while reading the row is caught and printed, and in that case
 * no screen is opened.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;
import com.sw.easydrive.ui.utility.books.ExpenseDetailActivity;

/**
 * 列表行点击事件
 */
public class CurrentMonthListItemClickListener implements AdapterView.OnItemClickListener {

	final CurrentMonthListActivity activity;

	public CurrentMonthListItemClickListener(CurrentMonthListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// 跳到详细页
		try {
			Bundle bundle = new Bundle();
			// The row at position is a map, and each value is made a String with toString. A
			// missing key, a null value or a position past the end of the list therefore throws
			// and lands in the catch below.
			bundle.putString("id", CurrentMonthListActivity.getBillItems(activity).get(position).get("item_id").toString());
			bundle.putString("money", CurrentMonthListActivity.getBillItems(activity).get(position).get("item_money").toString());
			bundle.putString("type", CurrentMonthListActivity.getBillItems(activity).get(position).get("item_type").toString());
			bundle.putString("date", CurrentMonthListActivity.getBillItems(activity).get(position).get("item_date").toString());
			// An empty note is stored as "" and a non-empty one as its own text; oil_remain below
			// follows the same rule.
			bundle.putString("note", StringUtil.isEmpty(CurrentMonthListActivity.getBillItems(activity).get(position).get("item_note").toString()) ? "" : CurrentMonthListActivity.getBillItems(activity).get(position).get("item_note").toString());
			bundle.putString("oil_current_km",CurrentMonthListActivity.getBillItems(activity).get(position).get("item_oil_current_km").toString());
			bundle.putString("oil_price",CurrentMonthListActivity.getBillItems(activity).get(position).get("item_oil_price").toString());
			bundle.putString("oil_remain",StringUtil.isEmpty(CurrentMonthListActivity.getBillItems(activity).get(position).get("item_oil_remain").toString()) ? "" : CurrentMonthListActivity.getBillItems(activity).get(position).get("item_oil_remain").toString());
			bundle.putString("oil_increment",CurrentMonthListActivity.getBillItems(activity).get(position).get("item_oil_increment").toString());

			Intent intent = new Intent(activity, ExpenseDetailActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
