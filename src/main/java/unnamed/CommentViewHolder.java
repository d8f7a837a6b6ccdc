/*
 * Holds one comment row's child views, kept as that row view's tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	ImageView avatar = null;
	TextView userName = null;
	Button replyButton = null;
	TextView content = null;
	TextView time = null;
}
