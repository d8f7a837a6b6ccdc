/*
 * One click listener shared by the four share-popup buttons, reading the share data held by its
 * SharePopupMenu. The third-party button opens ShareToSinaActivity with the menu id; the two
 * friend buttons open ShareToWeiXin with a target and the share fields; cancel dismisses a showing
 * popup.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.share.ShareToSinaActivity;
import com.sw.easydrive.ui.share.ShareToWeiXin;

class SharePopupClickListener
    implements android.view.View.OnClickListener
{

    final SharePopupMenu owner;

    SharePopupClickListener(SharePopupMenu sharepopupmenu)
    {
        owner = sharepopupmenu;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        switch(view.getId())
        {
        default:
            break;

        case R.id.dlgThirdShareBtn:
            intent = new Intent(owner.context, ShareToSinaActivity.class);
            Log.d("ShareMenu.java", "--------->>mId: " + owner.id);
            // The path is appended to Constants.SERVER_URL, so the final address depends on that
            // base.
            intent.putExtra("url", Constants.SERVER_URL + "/index.php/Share/mood");
            intent.putExtra("type", "msg");
            intent.putExtra("id", owner.id);
            owner.context.startActivity(intent);
            break;

        case R.id.dlgFriendsShareBtn:
            // The friend and circle cases differ only in the shareWhere value passed.
            intent = new Intent(owner.context, ShareToWeiXin.class);
            intent.putExtra("shareWhere", "friend");
            intent.putExtra("mType", owner.type);
            intent.putExtra("mContent", owner.content);
            intent.putExtra("mPictureUrl", owner.pictureUrl);
            intent.putExtra("mUrl", owner.url);
            owner.context.startActivity(intent);
            break;

        case R.id.dlgFriendsCircleShareBtn:
            intent = new Intent(owner.context, ShareToWeiXin.class);
            intent.putExtra("shareWhere", "friends_circle");
            intent.putExtra("mType", owner.type);
            intent.putExtra("mContent", owner.content);
            intent.putExtra("mPictureUrl", owner.pictureUrl);
            intent.putExtra("mUrl", owner.url);
            owner.context.startActivity(intent);
            break;

        case R.id.dlgShareCancelBtn:
            // The share cases start activities without dismissing the popup; only this case closes
            // it.
            if(owner.popupWindow != null && owner.popupWindow.isShowing())
                owner.popupWindow.dismiss();
            break;
        }
    }
}
