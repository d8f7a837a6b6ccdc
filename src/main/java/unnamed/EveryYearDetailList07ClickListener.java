/*
 * Item click listener for list 07 of the yearly detail screen; it opens the detail of the tapped
 * row, taken from getJulyList.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.utility.books.EveryYearDetailActivity;

public class EveryYearDetailList07ClickListener implements AdapterView.OnItemClickListener {
	
	final EveryYearDetailActivity activity;
	
	public EveryYearDetailList07ClickListener(EveryYearDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		try {
 
			// An exception from openBillDetail is caught, printed and logged with the text
			// listView07, so the click does nothing further.
			activity.openBillDetail(EveryYearDetailActivity.getJulyList(activity), position);

		} catch (Exception e) {
			e.printStackTrace(); 
			Log.e("YearDetailNewActivity","------->> listView07: Exception");	
		}

	}

}
