/*
 * On click, opens UserInfoActivity, using the fragment's activity as the context and the fragment
 * itself to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.account.UserInfoActivity;
import com.sw.easydrive.ui.friends.oneself.OneselfFragment;

public class OneselfUserInfoClickListener implements View.OnClickListener {
	final OneselfFragment fragment;
	public OneselfUserInfoClickListener(OneselfFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
		fragment.startActivity(intent);
	}

}
