/*
 * Passes each of GridView's three standard constructors straight to the superclass and adds no
 * behaviour, so it acts as a plain GridView in layouts.
 */
package com.zenderia.infinity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewScrollable extends GridView {

	public GridViewScrollable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GridViewScrollable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewScrollable(Context context) {
		super(context);
	}
}
