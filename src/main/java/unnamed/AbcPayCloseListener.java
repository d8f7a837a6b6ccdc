/*
 * Click listener that finishes the payment activity it was built with, closing that screen
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.pay.AbcPayActivity;

/**
 * 关闭当前的支付界面
 */
public class AbcPayCloseListener implements View.OnClickListener {
	
	final AbcPayActivity activity;
	
	public AbcPayCloseListener(AbcPayActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
