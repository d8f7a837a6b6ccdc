/*
 * Offers two publish actions, text and picture, from one tab of the friends-circle screen. Both
 * actions pass the same two checks in the same order: first login, then whether a publish is still
 * pending. A failed check shows a dialog and stops there. Text opens PublishedTextActivity;
 * picture opens a picture-selection popup.
 */
package com.sw.easydrive.ui.friends.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;

import unnamed.DialogHelper;
import unnamed.PictureSelectPopup;
import unnamed.StringUtil;

public class PublishFragment extends Fragment implements View.OnClickListener {
	private LinearLayout textButton = null;
	private LinearLayout pictureButton = null;
	private DialogHelper dialog = null;
	private StringUtil networkChecker = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new DialogHelper(getActivity());
		networkChecker = new StringUtil(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View base = inflater.inflate(R.layout.release, container, false);
		Log.d("ReleaseFragment.java", "--------->>getActivity()--->>" + getActivity());
		textButton = (LinearLayout) base.findViewById(R.id.publish_top_text);
		textButton.setOnClickListener(this);
		pictureButton = (LinearLayout) base.findViewById(R.id.publish_top_picture);
		pictureButton.setOnClickListener(this);
		return base;
	}

	@Override
	public void onClick(View v) {
		// The click handler is shared by both buttons, so the view id selects the action.
		switch (v.getId()){
		case R.id.publish_top_text:
			// Login is checked before the pending-publish check, so a user who is not logged in
			// always gets the login message.
			if (!networkChecker.isLoggedIn()) {
				dialog.showMessage("您还没有登录，请登录后重试！", Boolean.valueOf(true));
				return;
			}
			if (networkChecker.hasPendingPublish()) {
				dialog.showPendingDialog();
				return;
			}
			// The host must be a FriendsCircleTabsActivity, or this cast throws
			// ClassCastException.
			Intent intent = new Intent((FriendsCircleTabsActivity) getActivity(), PublishedTextActivity.class);
			startActivity(intent);
			break;
		case R.id.publish_top_picture:
			if (!networkChecker.isLoggedIn()) {
				dialog.showMessage("您还没有登录，请登录后重试！", Boolean.valueOf(true));
				return;
			}
			if (networkChecker.hasPendingPublish()) {
				dialog.showPendingDialog();
				return;
			}
			PictureSelectPopup popup = new PictureSelectPopup((FriendsCircleTabsActivity) getActivity(), false);
			// The popup is anchored to the host activity's tabs view, so that view must exist in
			// the activity's layout.
			popup.show(getActivity().findViewById(R.id.tabs));
			break;
		}
	}

}
