/*
 * Shows one full-size image page inside ShowIllPicActivity. newInstance stores the page's list
 * index in the arguments, and onCreate reads it back. onCreateView inflates the layout and finds
 * the SWImageView. onActivityCreated then fills that view from the host's ImageSource and starts
 * the "ORIGIN" load. The fragment lifecycle runs these in that order, so the index and the view
 * both exist before they are used, and recycle lets the host free the image.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sw.easydrive.R;
import com.sw.easydrive.bean.illdetail.IllImageMsgInfo;
import com.sw.easydrive.ui.illegal.ShowIllPicActivity;
import com.sw.easydrive.view.SWImageView;

public class IllPicFragment extends Fragment {

	public static IllPicFragment newInstance(int resId) {
		IllPicFragment f = new IllPicFragment();
		Bundle args = new Bundle();
		args.putInt("resId", resId);
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Index into the host's info list and into the load call, not a layout resource; it is -1 when
	 * the fragment was created without arguments.
	 */
	private int resId;
	private ImageSource imageLoader;
	
	private SWImageView imageView;
	
	/**
	 * Requires onCreateView to have run, and leaves imageView null, so it works only once per
	 * inflated view.
	 */
	public void recycle(){
		ImageSource.release(imageView);
		imageView.setImageDrawable(null);
		imageView = null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A host of any other type leaves the image view empty.
		if (ShowIllPicActivity.class.isInstance(getActivity())){
			imageLoader = ((ShowIllPicActivity) getActivity()).getImageSource();
			IllImageMsgInfo info = (IllImageMsgInfo)imageLoader.getInfoList().getItem(resId);
			imageView.setImageUrl(info.getImageUrl());
			imageView.setState(info.getState());
			imageView.setType(info.getType());
			imageView.setImageId(info.getImageId());
			imageLoader.loadImage("ORIGIN",resId, imageView);
		}

		// Clicks reach the host only if it implements OnClickListener and ConfigUtils allows
		// clicks.
		if (View.OnClickListener.class.isInstance(getActivity())
				&& ConfigUtils.isClickEnabled()) {

			imageView.setOnClickListener((View.OnClickListener) getActivity());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resId = getArguments() != null ? getArguments().getInt("resId") : -1;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_ill_pic, container, false);
		imageView = (SWImageView) v.findViewById(R.id.illPicImage);
		return v;
	}
}
