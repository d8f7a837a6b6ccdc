/*
 * On refresh, schedules a OneselfRefreshTask on the fragment's handler after a 300 ms delay.
 */
package unnamed;

import com.sw.easydrive.ui.friends.oneself.OneselfFragment;

public class OneselfRefreshListener implements RefreshCallback {
	
	final OneselfFragment fragment;
	public OneselfRefreshListener(OneselfFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.getHandler().postDelayed(new OneselfRefreshTask(this), 300);
	}
}
