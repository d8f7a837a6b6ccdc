/*
 * Holds one consignee row's name, address and check box views, kept as that row's tag.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

class ConsigneeViewHolder {
	final ConsigneeAdapter adapter;

	TextView nameView;
	TextView addressView;
	CheckBox checkBox;

	ConsigneeViewHolder(ConsigneeAdapter adapter) {
		this.adapter = adapter;
	}
}
