/*
 * Click listener bound to one picture position; a click opens ShowIllPicActivity with that
 * position as the "ILL_PIC_LIST" int extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.ShowIllPicActivity;
import com.sw.easydrive.ui.illegal.ShowIllPicListActivity;

/**
 * 打开图片详细按钮点击事件
 */
public class IllPicOpenListener implements View.OnClickListener {
	
	final ShowIllPicListActivity activity;
	/**
	 * Fixed at construction, so each list item needs its own listener instance.
	 */
	private final int position;
	
	public IllPicOpenListener(ShowIllPicListActivity act, int position) {
		this.activity =act;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(ShowIllPicListActivity.getHostActivity(activity), ShowIllPicActivity.class);
		intent.putExtra("ILL_PIC_LIST", position);
		ShowIllPicListActivity.getHostActivity(activity).startActivity(intent);
	}

}
