/*
 * Pull-to-refresh header whose container starts at zero height and is revealed as the owning list
 * calls setVisibleHeight while the user pulls. Bottom gravity keeps the container against the
 * header's bottom edge as its height changes. setState moves between normal (0),
 * release-to-refresh (1) and refreshing (2). It flips the arrow with 180 ms rotations, swaps the
 * arrow for a progress bar while refreshing, and sets the matching hint. It compares against the
 * stored previous state to pick the right animation.
 */
package com.sw.easydrive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sw.easydrive.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	private int state = 0;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	private final int rotateDuration = 180;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Zero height keeps the header invisible until setVisibleHeight is called.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0);

		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);

		this.addView(container, layoutParams);
		this.setGravity(Gravity.BOTTOM);

		// These lookups find the inflated views because the container was already added to this
		// layout.
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// The rotation turns about the arrow's centre, and fillAfter keeps it pointing up after
		// the animation ends.
		rotateUpAnimation = new RotateAnimation(0.0F, -180F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		rotateUpAnimation.setDuration(180L);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180F, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		rotateDownAnimation.setDuration(180L);
		rotateDownAnimation.setFillAfter(true);
	}

	public int getVisibleHeight() {
		// This is the laid-out height, which can lag behind setVisibleHeight until the next layout
		// pass.
		return container.getHeight();
	}

	// 状态: 0 普通, 1 松开刷新, 2 正在刷新
	public void setState(int state) {
		// Repeating the current state does nothing, so animations do not restart on every move
		// event.
		if (state == this.state)
			return;

		if (state == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case 0:
			// Going back from ready turns the arrow down again; going back from refreshing only
			// clears the animation, because the arrow was hidden.
			if (this.state == 1) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
			      this.arrowImage.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:
			if (this.state != 1) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(this.rotateUpAnimation);
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2:
		    hintText.setText(R.string.xlistview_header_hint_loading);
			break;

		default:
		}
		// Stored last, so the checks above compare against the previous state.
		this.state = state;
	}

	public void setVisibleHeight(int height) {
		// Negative heights are clamped to 0, so the header collapses fully instead of failing.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		layoutParams.height = height;
		container.setLayoutParams(layoutParams);
	}
}
