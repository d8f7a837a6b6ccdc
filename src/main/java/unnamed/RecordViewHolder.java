/*
 * Caches the views of one vehicle row. CarRecordAdapter saves it as the row tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


class RecordViewHolder{
	TextView  titleText;
	TextView  subtitleText;
	TextView  dateText;
	TextView  authorizedText;
	ImageView authorizeIcon;
	LinearLayout authorizeLayout;
}
