/*
 * Frame layout that owns one popup window, holding a title and a button, and toggles it on every
 * finger lift it sees. Each constructor calls initView, which builds the popup and gives the
 * button a listener that receives this layout. Through the static getPopupWindow that listener or
 * other code can reach the popup. Touch handling only watches events: the toggle runs in
 * onInterceptTouchEvent, and the base result is still returned, so child views keep receiving the
 * gesture.
 */
package com.sw.easydrive.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.ViewImageClickListener;

public class SWIllFrameLayout extends FrameLayout{
	
	private PopupWindow popupWindow;
	private final int offset = 0;
	private View contentView = null;
	public SWIllFrameLayout(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public SWIllFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SWIllFrameLayout(Context context) {
		super(context);
		initView();
	}
	
	private Button viewImageButton = null;
	private void initView(){
		LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root because it becomes a popup's content and is never added to
		// this layout.
		contentView = infalter.inflate(R.layout.popupwindownitem, null);
		TextView titleTextView = (TextView)contentView.findViewById(R.id.textViewTitle);
		titleTextView.setText("查看违章图片");
		viewImageButton = (Button)contentView.findViewById(R.id.buttonView);
		// The listener is given this layout rather than the popup, so it reaches the popup through
		// getPopupWindow.
		viewImageButton.setOnClickListener(new ViewImageClickListener(this));

		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A fully transparent background; the popup needs a background drawable before outside
		// touches and the back key can dismiss it.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
		popupWindow.setOutsideTouchable(true);
	}
	
	public static PopupWindow getPopupWindow(SWIllFrameLayout swWIllFrameLayout){
		return swWIllFrameLayout.popupWindow;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		// Masking removes the pointer-index bits, so a multi-touch event still matches the plain
		// action constants.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss(); // 隐藏
			} else {
				// Shown against the root view at the top-left corner, while the popup's own width
				// fills the window.
				popupWindow.showAtLocation(getRootView(), Gravity.LEFT | Gravity.TOP,0 ,0);
			}
			break;
		}

		// The base result is returned, so toggling the popup does not take the gesture away from
		// child views.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
