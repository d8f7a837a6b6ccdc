/*
 * Opens OriginalAndCommentsActivity for a tapped row of the fragment's post list. It passes the
 * row's id, author uid, time, text and picture URL in a Bundle, together with the fragment's own
 * user fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;
import com.sw.easydrive.ui.friends.oneself.OneselfFragment;

public class OneselfItemClickListener implements AdapterView.OnItemClickListener {
	
	final OneselfFragment fragment;
	public OneselfItemClickListener(OneselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header row, so positions are shifted by one
		position = position - 1;
		String itemId = fragment.getItems().get(position).get("itemId").toString();
		String uid = fragment.getItems().get(position).get("itemUid").toString();
		Bundle bundle = new Bundle();
		bundle.putString("id", itemId);
		bundle.putString("uid", uid);
		// OneselfUserInfoCallback stores the "avatar" value in the fragment's userName and the
		// "uname" value in its userId, so these keys receive the matching data.
		bundle.putString("headPortraitUrl", fragment.getUserName());
		bundle.putString("username", fragment.getUserId());
		bundle.putString("time", fragment.getItems().get(position).get("itemTime").toString());
		bundle.putString("content", fragment.getItems().get(position).get("itemContent").toString());
		bundle.putString("pictureUrl", fragment.getItems().get(position).get("itemContentPictureUrl").toString());
		
		Intent intent = new Intent(fragment.getActivity(), OriginalAndCommentsActivity.class);
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
	}

}
