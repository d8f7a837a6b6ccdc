/*
 * Opens the details screen for the tapped consignee, passing that entry as a Parcelable extra
 * under "consigneeIntegral".
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sw.easydrive.ui.pay.ConsigneeDetailsActivity;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

public class ConsigneeItemClickListener implements AdapterView.OnItemClickListener {
	
	final ConsigneeManageActivity activity;
	
	public ConsigneeItemClickListener(ConsigneeManageActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
            Intent intent = new Intent(ConsigneeManageActivity.getHostActivity(activity), ConsigneeDetailsActivity.class);
            // position indexes the activity's consignee list directly; an out-of-range index, or
            // an entry that is not Parcelable, throws and ends in the failure toast below.
            intent.putExtra("consigneeIntegral", (Parcelable) ConsigneeManageActivity.getConsignees(activity).get(position));
            ConsigneeManageActivity.getHostActivity(activity).startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ConsigneeManageActivity.getHostActivity(activity), "获取信息失败", Toast.LENGTH_LONG).show();
        }
	}

}
