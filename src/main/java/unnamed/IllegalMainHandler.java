/*
 * Runs on the given looper and handles the result of the vehicle-list request. A message whose
 * text equals the busy notice is counted as an analytics event. Only when
 * SignedRequest.handleResult returns true is the text parsed into the activity's vehicle list.
 * That list then drives the adapter, the visibility refresh and the "CARACCOUNT" value stored in
 * preferences. When the activity was opened from the welcome screen, the add-vehicle row is also
 * shown or hidden. The progress dialog is dismissed on every path, including after an exception.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalMainActivity;
import com.umeng.analytics.MobclickAgent;

public class IllegalMainHandler extends Handler {
    final IllegalMainActivity activity;

    public IllegalMainHandler(IllegalMainActivity illegalMainActivity, Looper looper) {
        super(looper);
        this.activity = illegalMainActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        try {
            // msg.obj is used without a null check; a null value throws here and ends in the
            // catch, which shows the busy message.
            Log.d("IllMainActivity.java", "--------->>" + msg.obj.toString());
            if ("系统繁忙，请稍后重试".equals(msg.obj.toString())) {
                MobclickAgent.onEvent(IllegalMainActivity.getCurrentActivity(this.activity), "APIInaccessible");
            }
            if ("welcomeActivity".equals(IllegalMainActivity.getSource(this.activity))) {
                // The progress dialog is passed to handleResult along with the message. Only a
                // true result lets the list be parsed.
                if (SignedRequest.handleResult(IllegalMainActivity.getProgressDialog(this.activity), msg)) {
                    IllegalMainActivity.handleVehicleList(this.activity, msg.obj.toString());
                    // For example, with two vehicles the add-vehicle row stays visible, and with
                    // three it is hidden.
                    if (IllegalMainActivity.getVehicleList(this.activity).size() < 3) {
                        IllegalMainActivity.getAddVehicleLayout(this.activity).setVisibility(View.VISIBLE);
                    } else {
                        IllegalMainActivity.getAddVehicleLayout(this.activity).setVisibility(View.GONE);
                    }
                    // An empty list gets a message instead of a new adapter, so the list view
                    // keeps whatever adapter it had.
                    if (IllegalMainActivity.getVehicleList(this.activity).size() == 0) {
                        IllegalMainActivity.getMessageHelper(this.activity).showMessage("您还没有添加车辆！", true);
                    } else {
                        IllegalMainActivity.getVehicleListView(this.activity).setAdapter(new CarRecordAdapter(IllegalMainActivity.getCurrentActivity(this.activity), IllegalMainActivity.getVehicleList(this.activity)));
                        // This runs after setAdapter, so it works on the new adapter's rows.
                        ListViewUtils.fixListViewHeight(IllegalMainActivity.getVehicleListView(this.activity));
                    }
                    IllegalMainActivity.refreshVisibility(this.activity);
                    // The count is stored as a string, for example "2" for two vehicles, and is
                    // written even for an empty list as "0".
                    PrefsUtil.putString(this.activity.getApplicationContext(), "CARACCOUNT", String.valueOf(IllegalMainActivity.getVehicleList(this.activity).size()));
                }
            } else if (SignedRequest.handleResult(IllegalMainActivity.getProgressDialog(this.activity), msg)) {
                IllegalMainActivity.handleVehicleList(this.activity, msg.obj.toString());
                if (IllegalMainActivity.getVehicleList(this.activity).size() == 0) {
                    IllegalMainActivity.getMessageHelper(this.activity).showMessage("您还没有添加车辆！", true);
                } else {
                    IllegalMainActivity.getVehicleListView(this.activity).setAdapter(new CarRecordAdapter(IllegalMainActivity.getCurrentActivity(this.activity), IllegalMainActivity.getVehicleList(this.activity)));
                    ListViewUtils.fixListViewHeight(IllegalMainActivity.getVehicleListView(this.activity));
                }
                IllegalMainActivity.refreshVisibility(this.activity);
                PrefsUtil.putString(this.activity.getApplicationContext(), "CARACCOUNT", String.valueOf(IllegalMainActivity.getVehicleList(this.activity).size()));
            }
        } catch (Exception e) {
            IllegalMainActivity.getMessageHelper(this.activity).showMessage("系统繁忙，请稍后重试", true);
        } finally {
            // The null check means a missing dialog cannot throw from inside finally.
            if (IllegalMainActivity.getProgressDialog(this.activity) != null) {
                IllegalMainActivity.getProgressDialog(this.activity).dismiss();
            }
        }
    }
}
