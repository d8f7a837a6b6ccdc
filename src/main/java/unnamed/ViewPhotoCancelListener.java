/*
 * Closes the prompt and calls invokeSetViewPhotoEnabled with true, undoing the disabled state so
 * the link accepts another tap.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

/**
 * 查看照片提示框的“取消”：关闭提示框，链接恢复可点
 */
public class ViewPhotoCancelListener implements DialogInterface.OnClickListener {
	final IllegalDetailActivity activity;

	public ViewPhotoCancelListener(IllegalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		IllegalDetailActivity.invokeSetViewPhotoEnabled(activity, true);
	}
}
