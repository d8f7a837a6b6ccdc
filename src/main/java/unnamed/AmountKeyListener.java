/*
 * Key listener for the BuyCreditsActivity amount field; it uses that activity's
 * InputMethodManager.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

/**
 * 金额输入框：按回车收起软键盘
 */
public class AmountKeyListener implements View.OnKeyListener {
	final BuyCreditsActivity activity;

	public AmountKeyListener(BuyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only the Enter release is handled and consumed with true; the key-down and all other
		// keys return false and pass through.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			return true;
		}
		return false;
	}
}
