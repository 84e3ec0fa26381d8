/*
 * A ScrollView whose scrolling can be switched off at runtime through setEnableScrolling, which
 * sets the public flag that both touch handlers read.
 */
package com.zenderia.infinity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollViewPackage extends ScrollView {
	public boolean scrollEnabled = true;
	
	public CustomScrollViewPackage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollViewPackage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollViewPackage(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, it never intercepts, so child views keep receiving the whole gesture.
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, returning false for ACTION_DOWN tells Android this view does not want the
		// gesture, so it gets no later events from it.
		switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollEnabled)
				{
					return super.onTouchEvent(ev);
				}
                break;
            default:
                return super.onTouchEvent(ev);
        }
		return false;
	}

	public void setEnableScrolling(boolean enableScrolling) {
		scrollEnabled = enableScrolling;
	}
	
}
