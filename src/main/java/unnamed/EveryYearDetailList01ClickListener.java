/*
 * Item click listener for list 01 of the yearly detail screen; it opens the detail of the tapped
 * row, taken from getOtherMonthList.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.utility.books.EveryYearDetailActivity;

public class EveryYearDetailList01ClickListener implements AdapterView.OnItemClickListener {
	
	final EveryYearDetailActivity activity;
	
	public EveryYearDetailList01ClickListener(EveryYearDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		try {
			
			// An exception from openBillDetail is caught, printed and logged with the text
			// listView01, so the click does nothing further.
			activity.openBillDetail(EveryYearDetailActivity.getOtherMonthList(activity), position); 

		} catch (Exception e) {
			e.printStackTrace();  
			Log.e("YearDetailNewActivity","------->> listView01: Exception");	
		}

	}

}
