/*
 * List adapter that shows name/value rows for VehicleInfoActivity, each row a comma-separated
 * string from the activity's info items. getCount uses the list passed to the constructor while
 * getView reads getInfoItems, so the latter needs at least as many entries. The view holder lives
 * on the activity through setItemHolder, so every getView call replaces it before filling the row.
 * Rows whose name is 年检到期 are coloured by how many days remain.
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

import com.sw.easydrive.ui.vehicle.VehicleInfoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VehicleInfoAdapter extends BaseAdapter {
	private ArrayList<String> items;
	private LayoutInflater inflater;
	private Context context;
	final VehicleInfoActivity activity;

	public VehicleInfoAdapter(VehicleInfoActivity paramVehicleInfoActivity,
			Context paramContext, ArrayList paramArrayList) {
		this.activity = paramVehicleInfoActivity;
		this.context = paramContext;
		this.items = paramArrayList;
		this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns the position itself, not the row data.
		return Integer.valueOf(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A new view gets a fresh holder with both text views looked up and stored as its tag; a
		// recycled view restores its holder from the tag.
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.vehicle_info_item, null);
			VehicleInfoActivity.setItemHolder(this.activity,
					new VehicleInfoItemHolder(this.activity));
			VehicleInfoActivity.getItemHolder(this.activity).nameView = (TextView) paramView
					.findViewById(R.id.vehicle_info_name);
			VehicleInfoActivity.getItemHolder(this.activity).valueView = (TextView) paramView
					.findViewById(R.id.vehicle_info_value);
			paramView.setTag(VehicleInfoActivity.getItemHolder(this.activity));
		} else {
			VehicleInfoActivity.setItemHolder(this.activity,
					(VehicleInfoItemHolder) paramView.getTag());
		}
		// An entry without a comma yields one part, and the view's text and colour are left
		// untouched.
		String[] arrayOfString = ((String) VehicleInfoActivity
				.getInfoItems(this.activity).get(paramInt)).toString().split(
				",");
		if ((arrayOfString != null) && (arrayOfString.length > 1)) {
			if ("年检到期".equals(arrayOfString[0])) {
				SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				String str = localSimpleDateFormat.format(new Date());
				try {
					// Day difference between the due date and today at midnight: a date nine days
					// ahead gives 9 and red text, as does any past date; eleven or more days keeps
					// the normal colour.
					long l = (localSimpleDateFormat.parse(arrayOfString[1].trim())
							.getTime() - localSimpleDateFormat.parse(str)
							.getTime()) / 86400000L;
					if (l <= 10L) {
						VehicleInfoActivity.getItemHolder(this.activity).valueView
								.setTextColor(Color.RED);
					} else {
						VehicleInfoActivity.getItemHolder(this.activity).valueView
								.setTextColor(-7645948);
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
				VehicleInfoActivity.getItemHolder(this.activity).nameView
						.setText(arrayOfString[0]);
				VehicleInfoActivity.getItemHolder(this.activity).valueView
						.setText(arrayOfString[1]);
			}else {
			    VehicleInfoActivity.getItemHolder(this.activity).valueView.setTextColor(-7645948);
			    VehicleInfoActivity.getItemHolder(this.activity).nameView.setText(arrayOfString[0]);
			    VehicleInfoActivity.getItemHolder(this.activity).valueView.setText(arrayOfString[1]);
			  }
		}
		return paramView;
	}
}
