/*
 * Takes selection updates for the payable list. msg.obj must be a HashMap of checked states, which
 * replaces the activity's map. The "money" string from the message bundle is then passed to
 * addToTotal, and a missing bundle entry passes null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.illegal.IllegalListActivity;

import java.util.HashMap;

public class PaymentHandler extends Handler {
    final IllegalListActivity activity;

    public PaymentHandler(IllegalListActivity illegalListActivity, Looper looper) {
        super(looper);
        this.activity = illegalListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        IllegalListActivity.setCheckedStates(this.activity, (HashMap) msg.obj);
        IllegalListActivity.addToTotal(this.activity, msg.getData().getString("money"));
    }
}
