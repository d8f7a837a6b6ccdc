/*
 * Feeds a vehicle list in which each row shows a title built from a vehicle's insureDate and up to
 * two yyyy-MM-dd dates, taken from expireDate and insuranceDate. Titles are copied into
 * vehicleNames once, and getCount and getItem read that copy. A date ten days away or sooner,
 * including a past one, turns red.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能介绍：车辆列表适配器
 * 
 */
public class VehicleAdapter extends BaseAdapter {
	
	/** 车辆数据 */
	private ArrayList<VehicleInfo> vehicles = new ArrayList<VehicleInfo>();
	/** 车牌号数据 */
	private ArrayList<String> vehicleNames = new ArrayList<String>();
	/** 所属Activity */
	private Activity activity = null;
	
	/**
	 * <p>
	 * 初始化车辆列表适配器
	 * </p>
	 * 
	 * @param activity
	 *            所属Activity
	 * @param vehicles
	 *            车辆数据列表
	 */
	public VehicleAdapter(Activity activity, ArrayList<VehicleInfo> vehicles) {
		this.activity = activity;
		// The list is kept by reference, and buildVehicleNames runs only here. Later edits to the
		// list therefore change neither the titles nor the count.
		this.vehicles = vehicles;
		buildVehicleNames();
	}
	
	/**
	 * <p>
	 * 创建车牌号数据列表
	 * </p>
	 */
	private void buildVehicleNames() {
		vehicleNames = new ArrayList<String>();
		for (int i = 0; i < vehicles.size(); i++) {
			vehicleNames.add(vehicles.get(i).getInsureDate());
		}
	}
	
	@Override
	public int getCount() {
		return vehicleNames.size();
	}
	
	@Override
	public Object getItem(int position) {
		return vehicleNames.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row caches its five text views in the view's tag, and a recycled row reuses them.
		// Each branch below must therefore reset whatever an earlier vehicle set.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_vehicles, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.vehicles_item_plate_number);
			viewHolder.firstLabel = (TextView) convertView.findViewById(R.id.vehicles_item_first_date_title);
			viewHolder.firstDate = (TextView) convertView.findViewById(R.id.vehicles_item_first_date);
			viewHolder.secondLabel = (TextView) convertView.findViewById(R.id.vehicles_item_second_date_title);
			viewHolder.secondDate = (TextView) convertView.findViewById(R.id.vehicles_item_second_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(TextFormatter.format(vehicleNames.get(position)));
		
		if (!ValidationUtils.isEmpty(vehicles.get(position).getExpireDate())) {
			Log.d("VehiclesAdapter.java", "--------->>njdqDate: " + vehicles.get(position).getExpireDate());
			String njdqDate = DateUtils.formatDateString(vehicles.get(position).getExpireDate().replace("-", "/"), "yyyy-MM-dd");
			
			viewHolder.firstLabel.setVisibility(View.VISIBLE);
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
			// Formatting now and parsing it back drops the time of day. Both parsed values then
			// fall at midnight, so the difference counts whole days.
			String nowdate = dfs.format(new Date());
			try {
				long diff = dfs.parse(njdqDate).getTime() - dfs.parse(nowdate).getTime();
				// For an expiry ten days ahead, diff is 864000000 ms and day is 10, which is still
				// red. Eleven days gives 11 and the normal colors, while past dates give negative
				// days and stay red.
				long day = diff / (24 * 60 * 60 * 1000);

				// 相差天数不超过10天，字体显示为红色
				if (day <= 10) {
					viewHolder.firstLabel.setTextColor(Color.RED);
					viewHolder.firstDate.setTextColor(Color.RED);
				} else {
					viewHolder.firstLabel.setTextColor(Color.BLACK);
					viewHolder.firstDate.setTextColor(0xff8b5504);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			viewHolder.firstDate.setText(njdqDate);
		} else {
			// With no expiry date the label is hidden and the value cleared; the if branch makes
			// the label visible again when the row is reused.
			viewHolder.firstLabel.setVisibility(View.GONE);
			viewHolder.firstDate.setText("");
		}

		if (!ValidationUtils.isEmpty(vehicles.get(position).getInsuranceDate())) {
			// The value needs at least 19 characters or substring throws
			// StringIndexOutOfBoundsException; anything past the 19th character is dropped.
			String subString = vehicles.get(position).getInsuranceDate().substring(0, 19);
			String bxDate = DateUtils.formatDateString(subString.replace("-", "/"), "yyyy-MM-dd");
			Log.d("VehiclesAdapter.java", "--------->>bxDate: " + bxDate);

			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
			String nowdate = dfs.format(new Date());
			try {
				long diff = dfs.parse(bxDate).getTime() - dfs.parse(nowdate).getTime();
				long day = diff / (24 * 60 * 60 * 1000);

				// 相差天数不超过10天，字体显示为红色
				if (day <= 10) {
					viewHolder.secondLabel.setTextColor(Color.RED);
					viewHolder.secondDate.setTextColor(Color.RED);
				} else {
					viewHolder.secondLabel.setTextColor(Color.BLACK);
					viewHolder.secondDate.setTextColor(0xff8b5504);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			viewHolder.secondDate.setText(bxDate);
		} else {
			viewHolder.secondLabel.setTextColor(Color.BLACK);
			viewHolder.secondDate.setText("");
		}
		
		return convertView;
	}
	
}
