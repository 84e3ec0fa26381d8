/*
 * Linear layout that every constructor gives a minimum height equal to the topOffset value from
 * LayoutMetrics, so it keeps that height even when its children are smaller or absent.
 */
package com.zenderia.infinity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenderia.infinity.lib.LayoutMetrics;

public class TVguideImageWrapper extends LinearLayout {
		
	public TVguideImageWrapper(Context context) {
		super(context);
		applyMinimumHeight();
	}
	
	private void applyMinimumHeight() {
		setMinimumHeight(LayoutMetrics.getInstance().topOffset);
		
	}

	public TVguideImageWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyMinimumHeight();
	}

	public TVguideImageWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyMinimumHeight();
	}
}
