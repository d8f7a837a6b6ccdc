/*
 * Opens EveryYearDetailActivity for the tapped year. The row's map in the activity's items must
 * hold an itemYearTv entry whose first four characters are the year.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.utility.books.EveryYearDetailActivity;
import com.sw.easydrive.ui.utility.books.YearCountActivity;

import java.util.Map;

public class YearItemClickListener implements AdapterView.OnItemClickListener {
	
	final YearCountActivity activity;
	
	public YearItemClickListener(YearCountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Map<?, ?> mapDate = (Map<?, ?>) YearCountActivity.getItems(activity).get(position);
			String consumeDate = mapDate.get("itemYearTv").toString();
			// Keeps only the first four characters. A shorter text throws
			// StringIndexOutOfBoundsException, and a missing key throws NullPointerException; both
			// are only printed, so nothing opens.
			consumeDate = consumeDate.substring(0, 4);

			Log.d("YearCountActivity.java", "--------->>year=" + consumeDate);
			Intent dateDetailIntent = new Intent(activity, EveryYearDetailActivity.class);
			// The year travels as a String extra named "year", not as a number.
			dateDetailIntent.putExtra("year", consumeDate);
			activity.startActivity(dateDetailIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
