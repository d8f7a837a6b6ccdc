/*
 * Background task that downloads a bitmap from its first string argument and shares it through
 * ShareToWeiXin. The constructor shows a progress dialog at once; doInBackground downloads off the
 * UI thread, and onPostExecute waits one second, sends the bitmap as an image or a webpage by
 * type, then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sw.easydrive.ui.share.ShareToWeiXin;

public class ShareImageTask extends AsyncTask<String, Integer, Bitmap> {

    final ShareToWeiXin shareActivity;
    private Activity activity;
    private String type;
    private ProgressDialog progressDialog;

    public ShareImageTask(ShareToWeiXin sharetoweixin, Activity hostActivity, String shareType) {
        shareActivity = sharetoweixin;
        activity = null;
        // These defaults are overwritten at once by the constructor arguments.
        type = "";
        progressDialog = null;
        activity = hostActivity;
        type = shareType;
        DialogHelper dialoghelper = new DialogHelper(activity);
        progressDialog = dialoghelper.showProgress("0");
    }

    protected Bitmap loadBitmap(String as[]) {
        // Only as[0] is used, so execute must get at least one string.
        return ShareToWeiXin.invokeDownloadBitmap(shareActivity, as[0]);
    }

    protected void shareBitmap(Bitmap bitmap) {
        try
        {
            // onPostExecute calls this, so the one-second sleep blocks the UI thread.
            Thread.sleep(1000L);
            // "1" sends an image, "2" a webpage; any other type sends nothing, but finally still
            // dismisses the dialog.
            if ("1".equals(type))
            {
                ShareToWeiXin.invokeSendImage(shareActivity, bitmap);
            } else
            if ("2".equals(type))
            {
                ShareToWeiXin.invokeSendWebpage(shareActivity, bitmap);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        finally
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }
    }

    protected void reportProgress(Integer ainteger[]) {
        super.onProgressUpdate(ainteger);
    }

    @Override
    protected Bitmap doInBackground(String... as) {
        return loadBitmap(as);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        shareBitmap(bitmap);
    }

    @Override
    protected void onProgressUpdate(Integer... ainteger) {
        reportProgress(ainteger);
    }
}
