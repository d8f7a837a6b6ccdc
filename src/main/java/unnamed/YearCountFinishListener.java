/*
 * Click handler that finishes the year summary screen without changing any data or flags.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.utility.books.YearCountActivity;

public class YearCountFinishListener implements View.OnClickListener {

	final YearCountActivity activity;
	
	public YearCountFinishListener(YearCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
