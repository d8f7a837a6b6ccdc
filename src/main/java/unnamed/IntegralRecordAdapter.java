/*
 * Feeds a list of credit records, held as CityCache items, to a ListView, one row each with a
 * date, a rule and an increment. Row views are recycled through a holder kept in the view tag. The
 * current holder is also stored on the activity through its static setter and read back through
 * its getter, so every getView call overwrites that shared activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.IntegralRecordActivity;

import java.util.ArrayList;

public class IntegralRecordAdapter extends BaseAdapter {
	final IntegralRecordActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CityCache> items;

	public IntegralRecordAdapter(IntegralRecordActivity param,
			Context paramContext, ArrayList paramArrayList) {
		activity = param;
		context = paramContext;
		items = paramArrayList;
		inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position as an Integer, not the record, and getItemId likewise returns the
	 * position itself.
	 */
	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A new row is inflated with a null parent and its three TextViews are looked up once. A
		// recycled row instead reuses the holder saved in its tag.
		if (paramView == null) {
			paramView = inflater.inflate(R.layout.integral_record_item,
					null);
			IntegralRecordActivity.setAdapter(
					activity, new IntegralRecordHolder(activity));
			IntegralRecordActivity.getAdapter(activity).dateView = ((TextView) paramView
					.findViewById(R.id.integral_record_item_date));
			IntegralRecordActivity.getAdapter(activity).ruleView = ((TextView) paramView
					.findViewById(R.id.integral_record_item_rule));
			IntegralRecordActivity.getAdapter(activity).incrementView = ((TextView) paramView
					.findViewById(R.id.integral_record_item_increment));
			paramView.setTag(IntegralRecordActivity.getAdapter(activity));
		} else {
			IntegralRecordActivity.setAdapter(
					activity, (IntegralRecordHolder) paramView
							.getTag());
		}
		CityCache record = items
				.get(paramInt);

		// Dashes in the stored time are replaced with slashes before DateUtils formats it with the
		// pattern yyyy-MM-dd.
		String str = DateUtils.formatDateString(record.getTime()
				.replace("-", "/"), "yyyy-MM-dd");
		IntegralRecordActivity.getAdapter(activity).dateView
				.setText(str);
		IntegralRecordActivity.getAdapter(activity).ruleView
				.setText(record.getRule());
		// With an empty increment the view is cleared, so a recycled row shows no stale figure.
		if (!ValidationUtils.isEmpty(record.getIncrement())) {
			// A non-empty increment gets the suffix "分", so "5" is shown as "5分".
			IntegralRecordActivity.getAdapter(activity).incrementView
					.setText(new StringBuilder(String.valueOf(record
							.getIncrement())).append("分").toString());
		} else {
			IntegralRecordActivity.getAdapter(activity).incrementView.setText("");
		}
		return paramView;
	}
}
