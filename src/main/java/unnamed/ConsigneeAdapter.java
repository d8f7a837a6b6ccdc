/*
 * Lists consignees with name, address and a check box, keeping selection in checkedMap keyed by
 * list position. Every position starts unchecked. CheckBoxClickListener changes the map on taps
 * and posts it to the handler given here. getView reads the map back so recycled rows show the
 * right state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.bean.buyservice.ConsigneeInfo;

import java.util.HashMap;
import java.util.LinkedList;

public class ConsigneeAdapter extends BaseAdapter {
	LinkedList<ConsigneeInfo> consignees = null;

	/**
	 * Entries exist only for positions 0 to size-1 at construction; getView unboxes the entry of
	 * each shown position, so every shown position needs one.
	 */
	HashMap<Integer, Boolean> checkedMap = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private ConsigneeViewHolder holder = null;
	Handler handler = null;

	public ConsigneeAdapter(Context context,
			LinkedList<ConsigneeInfo> consignees, Handler handler) {
		this.consignees = consignees;
		this.context = context;
		this.handler = handler;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		checkedMap = new HashMap<Integer, Boolean>();

		for (int i = 0; i < consignees.size(); i++) {
			checkedMap.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return consignees.size();
	}

	@Override
	public Object getItem(int position) {
		return consignees.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_consignee, null);
			holder = new ConsigneeViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.itemConsigneeName);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.itemConsigneeAddress);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.itemConsigneeCheck);
			convertView.setTag(holder);
		} else {
			holder = (ConsigneeViewHolder) convertView.getTag();
		}

		holder.nameView.setText(consignees.get(position).getName());
		holder.addressView.setText(consignees.get(position)
				.getAddress());

		// Set on every bind because a recycled check box keeps the state of the row it last
		// showed.
		holder.checkBox.setChecked(checkedMap.get(position));

		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));

		return convertView;
	}
}
