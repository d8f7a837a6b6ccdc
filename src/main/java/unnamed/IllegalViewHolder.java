/*
 * Caches the child views of one violation row. IllegalCheckAdapter stores it as the row view's
 * tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class IllegalViewHolder{
	public CheckBox checkBox;
	public TextView contentText;
	public TextView otherItemsText;
	public Button detailButton;
	public LinearLayout rowLayout;
}
