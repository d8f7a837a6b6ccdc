/*
 * Copies the date chosen in a DatePickerDialog into the activity's shared Calendar, then asks the
 * activity to redraw its date text from that Calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

import java.util.Calendar;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final OtherVehiclesActivity activity;

    public DatePickerListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, as Calendar.MONTH is, so it is stored as is, for
        // example 0 for January. The refresh runs only after all three fields are set.
        OtherVehiclesActivity.getCalendar(this.activity).set(Calendar.YEAR, year);
        OtherVehiclesActivity.getCalendar(this.activity).set(Calendar.MONTH, month);
        OtherVehiclesActivity.getCalendar(this.activity).set(Calendar.DAY_OF_MONTH, day);
        OtherVehiclesActivity.refreshDateDisplay(this.activity);
    }
}
