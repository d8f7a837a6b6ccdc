/*
 * Shows the licence details as label/value rows built from strings of the form "label,value". Row
 * text is read from the activity's info items, and the items list passed in only supplies the
 * count. Each row reuses a LicenseItemHolder cached in the view tag. The holder currently in use
 * is parked on the activity, so getView must run on the UI thread one row at a time. Points of
 * eight or more, and expiry or medical dates ten days away or less, are painted red; other values
 * use a fixed ARGB colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DrivingLicenseAdapter extends BaseAdapter {

	final DrivingLicenseInfoActivity activity;
	
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> items;

	public DrivingLicenseAdapter(DrivingLicenseInfoActivity activity,Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count comes from items while getView reads the activity's info items, so both lists
		// must have the same length.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.license_list_item, null);
			// A fresh holder is made only for newly inflated rows; recycled rows get theirs back
			// from the tag in the else branch.
			DrivingLicenseInfoActivity.setItemHolder(activity, new LicenseItemHolder(activity));
			DrivingLicenseInfoActivity.getItemHolder(activity).labelView = (TextView) convertView
					.findViewById(R.id.labelValue);
			DrivingLicenseInfoActivity.getItemHolder(activity).valueView = (TextView) convertView
					.findViewById(R.id.infoValue);
			convertView.setTag(DrivingLicenseInfoActivity.getItemHolder(activity));
		} else {
			DrivingLicenseInfoActivity.setItemHolder(activity, (LicenseItemHolder) convertView.getTag());
		}

		String lineContent = DrivingLicenseInfoActivity.getInfoItems(activity).get(position).toString();

		// A row "累计记分,9" splits into label "累计记分" and value "9". A line without a comma gives one
		// element and is skipped, so its views keep their previous text. Only the text between the
		// first and second comma is shown as the value.
		String[] infoValue = lineContent.split(",");
		if (infoValue != null && infoValue.length > 1) {
			if ("累计记分".equals(infoValue[0])) {
				// The points value must be a whole number; anything else throws
				// NumberFormatException out of getView. For example, 8 turns red and 7 does not.
				if (Integer.parseInt(infoValue[1]) >= 8) {
					DrivingLicenseInfoActivity.getItemHolder(activity).valueView.setTextColor(Color.RED);
				} else {
					DrivingLicenseInfoActivity.getItemHolder(activity).valueView.setTextColor(0xff8b5504);
				}
				DrivingLicenseInfoActivity.getItemHolder(activity).labelView.setText(infoValue[0]);
				DrivingLicenseInfoActivity.getItemHolder(activity).valueView.setText(infoValue[1]);
			} else {
				DrivingLicenseInfoActivity.getItemHolder(activity).valueView.setTextColor(0xff8b5504);
				DrivingLicenseInfoActivity.getItemHolder(activity).labelView.setText(infoValue[0]);
				DrivingLicenseInfoActivity.getItemHolder(activity).valueView.setText(infoValue[1]);
			}

			// 判断有效期,如果，当前时间还只剩下十天，字体变为红色
			if ("有效期止".equals(infoValue[0])
					|| "下一体检日期".equals(infoValue[0])) {
				// Both dates go through the same pattern, so today's time of day is dropped and
				// the difference is a whole number of days.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String todayDate = sdf.format(new Date());
				long todayMillions;
				try {
					todayMillions = sdf.parse(infoValue[1]).getTime()
							- sdf.parse(todayDate).getTime();
					// An expiry ten days ahead gives 864000000 / 86400000 = 10, which is still
					// red. A past date gives a negative count and is red as well.
					long days = todayMillions / (24 * 60 * 60 * 1000);
					// 相差十天
					if (days <= 10) {
						DrivingLicenseInfoActivity.getItemHolder(activity).valueView
								.setTextColor(Color.RED);
					} else {
						DrivingLicenseInfoActivity.getItemHolder(activity).valueView
								.setTextColor(0xff8b5504);
					}
				} catch (Exception e) {
					// A value that does not match yyyy-MM-dd keeps the colour already set above.
					e.printStackTrace();
				}

			}
		}

		return convertView;
	}
}
