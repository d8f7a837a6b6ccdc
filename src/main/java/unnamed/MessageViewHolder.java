/*
 * Caches a message row's three views, kept in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder{

    ImageView image = null;
    TextView contentText = null;
    TextView timeText = null;

}
