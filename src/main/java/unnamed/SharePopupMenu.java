/*
 * Holds share data and shows a full-screen popup with four share buttons. The constructor only
 * stores the context and share fields; show inflates the layout, finds the buttons, opens the
 * popup at the bottom centre of the given view's window and then binds one SharePopupClickListener
 * to all four buttons, which reads the package-private fields directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sw.easydrive.R;

public class SharePopupMenu
{

    Context context;
    String id;
    String type;
    String content;
    String pictureUrl;
    String url;
    PopupWindow popupWindow;
    private Button sinaButton;
    private Button friendButton;
    private Button circleButton;
    private Button cancelButton;

    public SharePopupMenu(Context parentContext, String moodId, String shareType, String shareContent,
            String sharePictureUrl, String shareUrl)
    {
        // Defaults are assigned and then replaced by the arguments, so a null argument stays null.
        popupWindow = null;
        sinaButton = null;
        friendButton = null;
        circleButton = null;
        cancelButton = null;
        context = null;
        id = "";
        type = "";
        content = "";
        pictureUrl = "";
        url = "";
        context = parentContext;
        id = moodId;
        type = shareType;
        content = shareContent;
        pictureUrl = sharePictureUrl;
        url = shareUrl;
    }

    /**
     * Valid only after show has found the buttons; called earlier, the null button fields would
     * throw.
     */
    private void bindButtons()
    {
        SharePopupClickListener listener = new SharePopupClickListener(this);
        sinaButton.setOnClickListener(listener);
        friendButton.setOnClickListener(listener);
        circleButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
    }

    public void show(View view)
    {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_layout_share, null);
        sinaButton = (Button)popupView.findViewById(R.id.dlgThirdShareBtn);
        friendButton = (Button)popupView.findViewById(R.id.dlgFriendsShareBtn);
        circleButton = (Button)popupView.findViewById(R.id.dlgFriendsCircleShareBtn);
        cancelButton = (Button)popupView.findViewById(R.id.dlgShareCancelBtn);
        // -1 is MATCH_PARENT for both width and height, and the final true makes the window
        // focusable.
        popupWindow = new PopupWindow(popupView, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable colordrawable = new ColorDrawable(0x7f060006);
        popupWindow.setBackgroundDrawable(colordrawable);
        // With a background drawable set, this lets a touch outside the content dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Binding after showing works because clicks are dispatched later on the same UI thread.
        bindButtons();
    }
}
