/*
 * Takes the date chosen in a date picker and stores its year, month and day on the month bill-list
 * activity. It then reloads the display for that date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sw.easydrive.ui.utility.books.CurrentMonthListActivity;

/**
 * 选择日期之后事件监听
 */
public class CurrentMonthListDateListener implements DatePickerDialog.OnDateSetListener {
	
	final CurrentMonthListActivity activity;

	public CurrentMonthListDateListener(CurrentMonthListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int yearData, int monthOfYear,
	        int dayOfMonth) {

		CurrentMonthListActivity.setYear(activity, yearData); 
		// DatePickerDialog gives a zero-based month, so January arrives as 0, and it is stored
		// unchanged.
		CurrentMonthListActivity.setMonth(activity, monthOfYear);
		CurrentMonthListActivity.setDay(activity, dayOfMonth);
		
		// 加载当前日期信息
		CurrentMonthListActivity.refreshDisplay(activity);
	} 

}
