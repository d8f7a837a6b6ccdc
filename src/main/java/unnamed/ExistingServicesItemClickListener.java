/*
 * Opens ServicesDetailActivity when a row of the existing-services list is tapped, passing that
 * row's "itemServices" value as a string extra. The value is looked up by position in the
 * activity's service item list, so that list must line up with the rows shown. Any exception, such
 * as a position past its end or a missing key, is printed and the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.settings.services.ExistingServicesActivity;
import com.sw.easydrive.ui.settings.services.ServicesDetailActivity;

/**
 * 列表的每一行点击的事件<br>
 */
public class ExistingServicesItemClickListener implements AdapterView.OnItemClickListener {
	final ExistingServicesActivity activity;
	public ExistingServicesItemClickListener(ExistingServicesActivity existingServicesActivity){
		activity = existingServicesActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Intent i = new Intent(ExistingServicesActivity.getActivity(ExistingServicesItemClickListener.this.activity),ServicesDetailActivity.class);
			i.putExtra("itemServices", ExistingServicesActivity.getServiceItems(ExistingServicesItemClickListener.this.activity).get(position).get("itemServices").toString());
			ExistingServicesItemClickListener.this.activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
