/*
 * Handles a tap on one consignee check box: flips that position in the adapter's shared checked
 * map, unchecks every other position so at most one stays checked, redraws the list, then posts
 * the map and position to the adapter's handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

	final ConsigneeAdapter adapter;
	private final int position;

	CheckBoxClickListener(ConsigneeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		try {
			if (adapter.checkedMap.get(position)) {
				adapter.checkedMap.put(position, false);
			} else {
				adapter.checkedMap.put(position, true);
			}

			for (int i = 0; i < adapter.consignees.size(); i++) {
				if (i != position) {
					adapter.checkedMap.put(i, false);
				}
			}

			msg.obj = adapter.checkedMap;
			msg.arg1 = position;
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		} finally {
			// Runs even if a step above throws, so the handler always gets a message; after an
			// early failure its obj is still null and arg1 is 0.
			adapter.handler.sendMessage(msg);
		}
	}
}
