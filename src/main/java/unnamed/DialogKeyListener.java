/*
 * Watches keys on the order confirmation dialog: the first back press, not its auto-repeats, sends
 * an empty message with what 0 to the order task's handler, and returning false leaves the key to
 * the dialog's default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final OrderHandler orderHandler;

	DialogKeyListener(OrderHandler orderHandler) {
		this.orderHandler = orderHandler;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	orderHandler.owner.handler.sendEmptyMessage(0);
	    }
	    return false;
	}
}
