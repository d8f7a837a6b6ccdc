/*
 * Footer row for a list that switches between a hint text and a loading spinner. initView inflates
 * the footer layout once and keeps its content area, progress bar and hint view. Through setState,
 * the owning list switches between normal, ready and loading, and it grows or resets the content's
 * bottom margin as the user pulls up. hide collapses the content's height to zero and show
 * restores it to wrap its contents, leaving the footer itself attached.
 */
package com.sw.easydrive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sw.easydrive.R;

/**
 * XListView的底部类，提供“正在加载”等多种状态。
 * 
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private Context context;

	private View contentView;
	private View loadingView;
	private TextView hintText;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer,null);
		addView(moreView);
		// Inflated with a null root, so the width-filling params are set by hand after the view is
		// added.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		loadingView = moreView .findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) moreView.findViewById(R.id.footer_hint_textview);
	}

	public int getBottomMargin() {
		// The cast throws ClassCastException if the content view's parent in the layout file is
		// not a LinearLayout.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * Both views are hidden first so that exactly one is shown afterwards; any value other than
	 * READY or LOADING is treated as normal.
	 */
	public void setState(int state) {
		hintText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);

		if (state == STATE_READY) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void hide() {
		LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
		layoutParams.height = 0;
		contentView.setLayoutParams(layoutParams);
	}
	
	public void setBottomMargin(int height) {
		// Negative values are ignored, so the margin keeps its last nonnegative value.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams layoutparams = (LayoutParams) contentView.getLayoutParams();
		layoutparams.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(layoutparams);
	}

}
