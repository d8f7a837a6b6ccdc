/*
 * Close-button listener that finishes the ShowIllPicListActivity it was given, ignoring which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.ShowIllPicListActivity;

/**
 * 关闭按钮点击的事件监听
 */
public class IllPicListCloseListener implements View.OnClickListener {
	
	final ShowIllPicListActivity activity;
	
	public IllPicListCloseListener(ShowIllPicListActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
