/*
 * Square image view whose side is the marginStart value from LayoutMetrics, applied by every
 * constructor.
 */
package com.zenderia.infinity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenderia.infinity.lib.LayoutMetrics;

public class TVguideImage extends ImageView{
	private static final String sourceFile = "TVguideImage.java";
	
	private int imageSize = 0;
	private int boundSize = 0;
	
	public TVguideImage(Context context) {
		super(context);
		applyImageSize();
	}

	/**
	 * Pins minimum and maximum width and height to the same side. adjustViewBounds lets the
	 * maximum bounds take effect and keeps the drawable's aspect ratio inside that square.
	 */
	private void applyImageSize() {
		imageSize = LayoutMetrics.getInstance().marginStart;
		boundSize = imageSize;

		// Set width and height
		setMaxWidth(LayoutMetrics.getInstance().marginStart);
		setMaxHeight(LayoutMetrics.getInstance().marginStart);
		setMinimumHeight(LayoutMetrics.getInstance().marginStart);
		setMinimumWidth(LayoutMetrics.getInstance().marginStart);
		
		setAdjustViewBounds(true);

	}

	public TVguideImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyImageSize();
	}

	public TVguideImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyImageSize();
	}
}
