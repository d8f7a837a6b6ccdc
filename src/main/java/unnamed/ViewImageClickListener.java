/*
 * Popup button handler: it dismisses the frame's popup, then opens ShowIllPicActivity from the
 * layout's own context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.ShowIllPicActivity;
import com.sw.easydrive.view.SWIllFrameLayout;

/**
 * “查看违章图片”弹出框的按钮：关闭弹出框，打开违章图片浏览（从第一张开始）
 */
public class ViewImageClickListener implements View.OnClickListener {
	final SWIllFrameLayout layout;

	public ViewImageClickListener(SWIllFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		SWIllFrameLayout.getPopupWindow(layout).dismiss();
		Context context = layout.getContext();
		Intent intent = new Intent(context, ShowIllPicActivity.class);
		// The viewer pages through the pictures already in ImageStore; this names the page to start at.
		intent.putExtra("ILL_PIC_LIST", 0);
		// Starting an activity from a context that is not an Activity requires NEW_TASK, so the
		// flag is added only in that case.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
