/*
 * Holds the views of one feed row. The click listeners and the praise response handler receive the
 * same instance, and PraiseResponseHandler writes the updated count into its praiseButton.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
    LinearLayout topLayout = null;
    ImageView avatarImage = null;
    TextView nameText = null;
    TextView timeText = null;

    LinearLayout actionLayout = null;
    ImageView actionIcon = null;
    TextView actionText = null;

    LinearLayout bottomLayout = null;
    TextView countText = null;
    ImageView shareIcon = null;
    Button replyButton = null;
    Button deleteButton = null;
    Button praiseButton = null;
}
