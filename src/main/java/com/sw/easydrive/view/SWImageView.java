/*
 * Image view that the user drags with one finger and pinch-zooms with two, moving its own frame
 * through layout and setFrame instead of using an image matrix. onTouchEvent carries state between
 * events: touchMode (0 idle, 1 drag, 2 pinch), the last raw position and grip offset taken on
 * ACTION_DOWN, and the last finger spacing. On ACTION_UP the view is pushed back inside the
 * screen, grown back to at least its first measured size, and eased into place by a 500 ms
 * translate animation. Screen size is read once in each constructor, which requires an Activity
 * context. The state, type, id and image URL setters only store values.
 */
package com.sw.easydrive.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class SWImageView extends ImageView {
	private int touchMode = 0; // 设置触摸模式(单点触摸:1 双点触摸:2)
	private int initialWidth; // 控件初始宽度
	private int initialHeight; // 控件初始高度
	/**
	 * Fraction of the current size that scaleFrame adds or removes on each side per step.
	 */
	private float scaleStep = 0.02f; // 缩放步长

	private float lastDistance; // 双点触摸最后距离
	private float currentDistance = 0; // 双点触摸当前距离

	// 移动变量
	private int lastX; // 最后x坐标
	private int lastY; // 最后y坐标
	private int offsetX; // 最后x坐标与当前坐标偏移数值
	private int offsetY; // 最后y坐标与当前坐标偏移数值

	private int screenWidth; // 屏幕宽度
	private int screenHeight; // 屏幕高度

	private TranslateAnimation translateAnimation; // 拖动动画
	private boolean isFirstLayout = true;
	
	private int state = 0;
	private int type = 0;
	private String id = "noId";
	private String imageUrl = "";
	
	public SWImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScreenSize(context);
	}

	public SWImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenSize(context);
	}

	public SWImageView(Context context) {
		super(context);
		initScreenSize(context);
	}

	/**
	 * Distance between pointers 0 and 1; it needs at least two pointers in the event.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// 自动调整大小
	private void scaleFrame(float percent, int flag) {
		// Flag 3 grows and flag 4 shrinks every side by percent of the current size; other flags
		// do nothing. Example: width 200 at 0.02 moves each side 4 px, giving 208. Growth rounds
		// up, so a side under 50 px still grows by 1 px.
		if (flag == 3) {
			setFrame(getLeft() - (int) Math.ceil(getWidth() * percent), getTop()
					- (int) Math.ceil(getHeight() * percent),
					getRight() + (int) Math.ceil(getWidth() * percent), getBottom()
							+ (int) Math.ceil(getHeight() * percent));

		} else if (flag == 4) {

			// Shrinking truncates instead of rounding up, so a side under 50 px does not shrink at
			// all: 40 * 0.02 = 0.8 becomes 0.
			setFrame(getLeft() + (int) (getWidth() * percent), getTop()
					+ (int) (getHeight() * percent),
					getRight() - (int) (getWidth() * percent), getBottom()
							- (int) (getHeight() * percent));

		}
	}

	private void layoutTo(int l, int t, int r, int b) {
		layout(l, t, r, b);
	}

	/**
	 * 获取屏幕宽度和高度
	 * 
	 * @param context
	 *            ： activity
	 */
	private void initScreenSize(Context context) {
		// Uses the full display size rather than the parent's size, so the bounds checks on
		// release are measured against the screen.
		screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		screenHeight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
	}

	public void setState(int state) {
		this.state = state;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Same as setId; it stores into the same field.
	 */
	public void setImageId(String imageId) {
		setId(imageId);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int left = 0;
		int top = 0;
		// 多点触摸
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			// 设置起始参考尺寸
			if (isFirstLayout && getWidth() > 0 && getHeight() > 0) {
				// Captured on the first touch with a nonzero size; this is the minimum that
				// ACTION_UP grows back to and the reference for the 75% pinch limit.
				initialWidth = getWidth();
				initialHeight = getHeight();
				isFirstLayout = false;
			}

			touchMode = 1; // 设置触摸为单点
			lastX = (int) event.getRawX(); // 初次触摸x 坐标
			lastY = (int) event.getRawY(); // 初次触摸y 坐标
			// Where the finger grips the view relative to its top-left corner, so dragging keeps
			// that point under the finger.
			offsetX = lastX - getLeft(); // x 坐标 偏移值
			offsetY = lastY - getTop(); // y 坐标偏移值

			// 多点触摸
			if (event.getPointerCount() == 2) {
				lastDistance = spacing(event);
			}

			break;
		
		case MotionEvent.ACTION_POINTER_DOWN:
			
			// 多点触摸
			if (spacing(event) > 10f) {
				touchMode = 2;
				lastDistance = spacing(event);
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger stops both modes; the remaining finger cannot drag again until
			// a new ACTION_DOWN.
			touchMode = 0;
			break;
		case MotionEvent.ACTION_UP:

			// 上下拉动
			if (getHeight() <= screenHeight) {

				if (getTop() < 0) {
					top = getTop();
					layoutTo(getLeft(), 0, getRight(), 0 + getHeight());

				} else if (getBottom() >= screenHeight) {
					top = getHeight() - screenHeight + getTop();

					layoutTo(getLeft(), screenHeight - getHeight(), getRight(), screenHeight);
				}

			} else {

				// A view taller than the screen is pulled so that it leaves no gap above or below
				// it.
				if (getTop() > 0) {
					top = getTop();
					layoutTo(getLeft(), 0, getRight(), 0 + getHeight());

				} else if (getTop() + getHeight() - screenHeight < 0) {
					top = getHeight() - screenHeight + getTop();
					layoutTo(getLeft(), screenHeight - getHeight(), getRight(), screenHeight);
				}
			}

			// 左右滑动

			if (getWidth() <= screenWidth) {

				if (getLeft() < 0) {
					left = getLeft();
					layoutTo(0, getTop(), 0 + getWidth(), getBottom());

				} else if (getRight() > screenWidth) {
					left = getWidth() - screenWidth + getLeft();
					layoutTo(screenWidth - getWidth(), getTop(), screenWidth, getBottom());

				}

			} else {

				if (getLeft() > 0) {
					left = getLeft();
					layoutTo(0, getTop(), 0 + getWidth(), getBottom());

				} else if (getLeft() + getWidth() - screenWidth < 0) {
					left = getWidth() - screenWidth + getLeft();

					layoutTo(screenWidth - getWidth(), getTop(), screenWidth, getBottom());

				}
			}

			// 检测大小
			while (this.getHeight() < initialHeight
					|| this.getWidth() < initialWidth) {
				scaleFrame(scaleStep, 3);
			}
			
			// Animates only when a snap actually moved the view.
			if (left != 0 || top != 0) {
				translateAnimation = new TranslateAnimation(left, 0, top, 0);
				translateAnimation.setDuration(500);
				this.startAnimation(translateAnimation);
			}

			touchMode = 0;
			// Unlike the other actions, the lift is reported as not consumed.
			return false;

		case MotionEvent.ACTION_MOVE:
			
			// 单点触摸移动
			if (touchMode == 1) {
				
				// Dragging moves the view only while its left and top stay at most 20 px short of
				// the screen's centre. The frame is placed from the previous event's position and
				// lastX/lastY are updated afterwards, so the view trails the finger by one event.
				if(getLeft() <= (screenWidth / 2 - 20) && getTop() <= (screenHeight / 2 - 20)) {
					layoutTo(lastX - offsetX, lastY - offsetY + 0, lastX
							- offsetX	+ getWidth() , lastY
							- offsetY + getHeight());
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
				}
			}
			
			// 多点触摸缩放
			else if (touchMode == 2 && spacing(event) > 30f) {

				currentDistance = spacing(event);
				float distance = currentDistance - lastDistance;

				// A step is applied only when the spacing changed by more than 5 px, both sides
				// are above 75% of the initial size and the width is over 70 px. lastDistance is
				// updated only when a step is applied, so small finger moves add up until they
				// pass 5 px.
				if (distance != 0 && !(getWidth() <= initialWidth*0.75)&&
						!(getHeight() <= initialHeight*0.75) && 
						Math.abs(distance) > 5.0f&&getWidth() > 70) {
					
					if (distance > 0) {

						scaleFrame(scaleStep, 3);
					} else {
						scaleFrame(scaleStep, 4);
					}
					
					lastDistance = currentDistance;
					
				}
			}

			break;
		}
		
		// Consuming the other actions makes the later move and up events of the gesture arrive
		// here.
		return true;
	}
}
