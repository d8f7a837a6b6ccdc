/*
 * Keeps the date, rule and increment text views of one credit record row, so the row's views can
 * be stored with it and reused.
 */
package unnamed;

import android.widget.TextView;

import com.sw.easydrive.ui.settings.IntegralRecordActivity;

/**
 * Holds the views of one credit record row.
 */
public class IntegralRecordHolder {

	final IntegralRecordActivity activity;

	public IntegralRecordHolder(IntegralRecordActivity activity) {
		this.activity = activity;
	}

	TextView dateView;

	TextView ruleView;

	TextView incrementView;
}
