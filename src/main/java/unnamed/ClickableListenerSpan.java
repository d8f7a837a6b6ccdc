/*
 * Lets a span in styled text pass its click to an ordinary View.OnClickListener, so one handler
 * can serve both text and views. The activity reference is stored, but onClick uses only the
 * listener, which must not be null.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalListActivity;

public class ClickableListenerSpan extends ClickableSpan {
    final IllegalListActivity activity;
    private final View.OnClickListener clickListener;

    public ClickableListenerSpan(IllegalListActivity illegalListActivity, View.OnClickListener listener) {
        this.activity = illegalListActivity;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        this.clickListener.onClick(view);
    }
}
