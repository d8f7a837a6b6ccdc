/*
 * Shared submit handler. Built with a comment activity, it only calls submitComment. Built with
 * IllegalListActivity, it checks login and the selection, shows the payment-method list, and on a
 * choice builds the signed URL and starts a PayDispatcher. Exactly one of the two activity fields
 * is non-null, depending on which constructor was used.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.friends.homepage.WriteOrReplyCommentActivity;
import com.sw.easydrive.ui.illegal.IllegalListActivity;

import java.util.HashMap;

/**
 * 提交按钮：违章结果页的缴款（先选支付方式），评论页的发表
 */
public class SubmitClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	/** 支付方式，第i项对应PayDispatcher的状态i */
	private static final String[] PAY_CHOICES = { "银联在线支付", "农业银行网上支付" };

	private IllegalListActivity listActivity = null;
	private WriteOrReplyCommentActivity commentActivity = null;

	public SubmitClickListener(IllegalListActivity activity) {
		this.listActivity = activity;
	}

	public SubmitClickListener(WriteOrReplyCommentActivity activity) {
		this.commentActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (commentActivity != null) {
			commentActivity.submitComment();
			return;
		}
		if (LoginState.needsLogin(listActivity)) {
			Toast.makeText(listActivity, "您还没有登录，请登录后重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		// At least one value in the map must be Boolean.TRUE; a null map, or one with only false
		// or null values, shows the selection toast.
		if (!hasCheckedRow(IllegalListActivity.getCheckedStates(listActivity))) {
			Toast.makeText(listActivity, "请选择要缴款的违章", Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(listActivity).setTitle("请选择支付方式")
				.setItems(PAY_CHOICES, this).setNegativeButton("取消", null).show();
	}

	/** 选定支付方式后加签并交给PayDispatcher */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 maps to STATE_IDLE and any other item to STATE_LOADING. The same state goes both
		// into buildSignedUrl and into the PayDispatcher.
		int state = which == 0 ? Constants.STATE_IDLE : Constants.STATE_LOADING;
		// Submit is disabled before any request so a second tap cannot start another payment; the
		// early return below turns it back on.
		IllegalListActivity.setSubmitEnabled(listActivity, false);
		IllegalListActivity.buildSignedUrl(listActivity, state);
		StringBuilder url = IllegalListActivity.getUrlBuilder(listActivity);
		StringBuffer sign = IllegalListActivity.getSignBuffer(listActivity);
		// buildSignedUrl fills the activity's url and sign buffers. If either is null or empty,
		// nothing is sent.
		if (url == null || url.length() == 0 || sign == null || sign.length() == 0) {
			IllegalListActivity.setSubmitEnabled(listActivity, true);
			return;
		}
		// The dispatcher is stored on the activity before execute is called, and its
		// LoadingFlagHandler is bound to the current looper.
		IllegalListActivity.setPaymentInfo(listActivity, new PayDispatcher(listActivity, url.toString(), sign.toString(),
				new LoadingFlagHandler(listActivity, Looper.myLooper()), state));
		IllegalListActivity.getPaymentInfo(listActivity).execute();
	}

	private static boolean hasCheckedRow(HashMap<Integer, Boolean> states) {
		if (states != null) {
			for (Boolean checked : states.values()) {
				if (Boolean.TRUE.equals(checked)) {
					return true;
				}
			}
		}
		return false;
	}
}
