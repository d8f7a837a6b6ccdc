/*
 * Backs a list of vehicles. Each row shows a title taken from the car's insure date, the owner
 * phone, the remark, and an authorize icon or an authorized label chosen by the car's
 * next-inspect-date value. Titles are built once in the constructor, so getCount follows that
 * snapshot while getView reads cars directly by position, and the two lists must stay the same
 * length. Rows reuse a RecordViewHolder kept as the view tag. A state of "0" attaches an
 * ImageAuthorizeClickListener that opens the authorization screen for that car.
 */
package unnamed;

import com.sw.easydrive.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;


public class CarRecordAdapter extends BaseAdapter {
	
	/**
	 * Holds one entry per car, in the same order as cars. getItem returns these strings, not the
	 * VehicleInfo.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	
	ArrayList<VehicleInfo>  cars = new ArrayList<VehicleInfo>();
	Activity activity = null;

	public CarRecordAdapter(Activity a, ArrayList<VehicleInfo> cars) {
		activity = a;
		this.cars = cars;
		buildTitles();
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		RecordViewHolder holder;

		// Only a fresh row is inflated and has its child views looked up. A recycled row gets its
		// cached holder back from the tag.
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.vehicle_drive_layout,
					null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.textRecordTitle);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.memberstatus);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.memberdeduct);
			
			holder.authorizeLayout = (LinearLayout)convertView.findViewById(R.id.imageAuthorizeLayout);
			holder.authorizedText  = (TextView) convertView.findViewById(R.id.labelAuthorized);
			holder.authorizeIcon 	= (ImageView)convertView.findViewById(R.id.imageAuthorizeState);

			convertView.setTag(holder);

		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		String title = TextFormatter.formatTitle(titles.get(position));
		
			holder.titleText.setText(title);
		
		// An empty value shows the layout's "0", in a reused row too.
		if(!StringUtil.isEmpty(cars.get(position).getOwnerPhone()))
			holder.subtitleText.setText(cars.get(position).getOwnerPhone());
		else
			holder.subtitleText.setText("0");
		if(!StringUtil.isEmpty(cars.get(position).getRemark()))
			holder.dateText.setText(cars.get(position).getRemark());
		else
			holder.dateText.setText("0");
		
		String verifyState = cars.get(position).getNextInspectDate();
		// "0" shows the authorize icon with a click handler, and "1" shows the authorized label.
		// Any other value shows neither.
		holder.authorizeLayout.setVisibility(View.GONE);
		holder.authorizedText.setVisibility(View.GONE);
		// Both views were hidden just above, so a reused row drops the previous car's state. An
		// empty value leaves them both hidden.
		if(!StringUtil.isEmpty(verifyState)){
			if ("0".equals(verifyState)) {
				holder.authorizedText.setVisibility(View.GONE);
				holder.authorizeLayout.setVisibility(LinearLayout.VISIBLE);
				holder.authorizeIcon.setBackgroundResource(R.drawable.alarm_action_open_blue);
				// A new listener on each bind captures this row's position and replaces any
				// listener left on the icon from an earlier car.
				holder.authorizeIcon.setOnClickListener(new ImageAuthorizeClickListener(this, position));
			}
			else if("1".equals(verifyState)){
				holder.authorizeIcon.setBackgroundResource(R.drawable.image_authorized);
				holder.authorizeLayout.setVisibility(LinearLayout.GONE);
				holder.authorizedText.setVisibility(TextView.VISIBLE);
			}
		}
		
		return convertView;
	}

	/**
	 * Builds a fresh list from getInsureDate of each car, in order. The constructor is the only
	 * caller, so a later change to the cars list does not change getCount.
	 */
	private void buildTitles() {
		titles = new ArrayList<String>();
		for (int i = 0; i < cars.size(); i++) {
			titles.add(cars.get(i).getInsureDate());
		}
	}
}
