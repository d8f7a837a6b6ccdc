/*
 * Response handler for the books dashboard request. onStart shows a progress dialog and logs an
 * AccountBook analytics event, onSuccess logs the JSON and passes it to the activity's
 * handleDashboard, and onFinish dismisses the dialog.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.utility.books.BooksMenuActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class BooksMenuCallback extends JsonResponseHandler {

    final BooksMenuActivity activity;

    public BooksMenuCallback(BooksMenuActivity booksmenuactivity) {
        activity = booksmenuactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.d("BooksActivity.java", "--------->>queryBooksByGet--->response: " + jsonobject);
        activity.handleDashboard(jsonobject);
    }

    @Override
    public void onStart() {
        super.onStart();
        BooksMenuActivity.setProgressDialog(activity, BooksMenuActivity.getMessageHelper(activity).showProgress("1"));
        MobclickAgent.onEvent(activity, "AccountBook");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Guarded so onFinish does nothing when no dialog is stored.
        if (BooksMenuActivity.getProgressDialog(activity) != null)
        {
            BooksMenuActivity.getProgressDialog(activity).dismiss();
        }
    }
}
