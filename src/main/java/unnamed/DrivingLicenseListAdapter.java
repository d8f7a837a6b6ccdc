/*
 * List adapter that renders ServiceItemInfo rows with a view holder. Each row reuses a recycled
 * view when one is given. The title comes from getType. getDescription is shown as a number that
 * colours label1 and plate. Two timestamps, from getImageUrl and getEndTime, are coloured by the
 * days remaining. Rows are read by position from the caller's list, and item ids are the
 * positions.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;

import java.util.ArrayList;

/**
 * Shows ServiceItemInfo rows: a type title, a description number, and two dates colored by how
 * close they are.
 */
public class DrivingLicenseListAdapter extends BaseAdapter{
	/**
	 * Replaced by the constructor's list. The adapter keeps that same reference, so the caller's
	 * later changes appear after notifyDataSetChanged.
	 */
	private ArrayList<ServiceItemInfo> items = new ArrayList<ServiceItemInfo>();
	private Activity activity = null;
	
	public DrivingLicenseListAdapter(Activity a, ArrayList<ServiceItemInfo> items) {
		activity = a;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailViewHolder holder = null;
		
		// A new row inflates the layout and looks up its seven TextViews once, then caches them in
		// the tag. Recycled rows reuse the cached holder.
		if (convertView == null) {
			holder = new DetailViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.car_detail_layout, null);
			holder.title 	= (TextView) convertView.findViewById(R.id.detailTitle);
			holder.label1 	= (TextView) convertView.findViewById(R.id.detailLabel1);
			holder.value1	= (TextView) convertView.findViewById(R.id.detailValue1);
			holder.label2 	= (TextView) convertView.findViewById(R.id.detailLabel2);
			holder.value2 	= (TextView) convertView.findViewById(R.id.detailValue2);
			holder.brand  	= (TextView) convertView.findViewById(R.id.motobikeBrand);
			holder.plate	= (TextView) convertView.findViewById(R.id.motobike_plate);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		
		// getType must not return null, because length() is called on it.
		String title = items.get(position).getType();
		// Titles of 15 or more characters go through ellipsize, and shorter ones through
		// formatPlain.
		if(title.length() >= 15)
			holder.title.setText(TextFormatter.ellipsize(title));
		else
			holder.title.setText(TextFormatter.formatPlain(title));
		
		String points = items.get(position).getDescription();
		if(!StringUtil.isEmpty(points)){
			// The description must be an integer string, or NumberFormatException escapes getView.
			// Values of 8 or more turn label1 and plate red.
			if (Integer.valueOf(points) >= 8) {
				holder.label1.setTextColor(Color.RED);
				holder.plate.setTextColor(Color.RED);
			}
			else
			{
				// The same non-red colour is used for value1 and label2 when they are not
				// highlighted.
				holder.label1.setTextColor(0xFF8B5504);
				holder.plate.setTextColor(Color.BLACK);
			}
			holder.label1.setText(points);
		} else {
			holder.label1.setText("");
			// With no description, plate goes back to black and label1 is left empty.
			holder.plate.setTextColor(Color.BLACK);
		}
		
		// getImageUrl supplies the start timestamp. Both dates are formatted once either one is
		// non-empty.
		String startTime = items.get(position).getImageUrl();
		String endTime = items.get(position).getEndTime();
		if(!StringUtil.isEmpty(startTime) || !StringUtil.isEmpty(endTime)){
			// Both values are formatted even when only one is non-empty, so the empty one is also
			// passed to formatTimestamp.
			String startDate = DateUtil.formatTimestamp(startTime);
			String endDate   = DateUtil.formatTimestamp(endTime);
			// If daysUntil throws, the colors stay as they were, but both dates are still shown.
			try {
				// daysUntil receives the formatted date strings, not the raw timestamps.
				long days = DateUtil.daysUntil(startDate);
				long days2 = DateUtil.daysUntil(endDate);
				// Dates within ten days are highlighted in red
				if(days <= 10){
					holder.brand.setTextColor(Color.RED);
					holder.value1.setTextColor(Color.RED);
				}
				else{  
					holder.brand.setTextColor(Color.BLACK);
					holder.value1.setTextColor(0xFF8B5504);
				}

				// The end date uses the same ten-day limit: 3 days left shows red, 11 days does
				// not.
				if(days2  <= 10){
					holder.value2.setTextColor(Color.RED);
					holder.label2.setTextColor(Color.RED);
				}
				else{  
					holder.value2.setTextColor(Color.BLACK);
					holder.label2.setTextColor(0xFF8B5504);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// value1 shows the start date and label2 shows the end date, which matches the colour
			// pairs chosen above.
			holder.value1.setText(startDate);
			holder.label2.setText(endDate);
		}
		
		return convertView;
	}

}
