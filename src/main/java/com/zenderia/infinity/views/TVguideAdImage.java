/*
 * Image view sized to a fixed ad box taken from the LayoutMetrics singleton: content width by
 * bottom height. Each constructor applies that size, and loadImage fetches a URL through Picasso,
 * scaled to the same box.
 */
package com.zenderia.infinity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenderia.infinity.lib.LayoutMetrics;

public class TVguideAdImage extends ImageView {
	private static final String sourceFile = "TVguideAdImage.java";
	private int adWidth = 0;
	private int adHeight = 0;
	
	public TVguideAdImage(Context context) {
		super(context);
		applyAdSize();
	}

	/**
	 * Stores the box for loadImage and pins both minimum and maximum to it. The metrics are read
	 * once here, so later LayoutMetrics changes do not resize an existing view.
	 */
	private void applyAdSize() {
		adWidth = LayoutMetrics.getInstance().contentWidth;
		adHeight = LayoutMetrics.getInstance().bottomHeight;
		
		// Set width and height
		setMaxWidth(LayoutMetrics.getInstance().contentWidth);
		setMinimumWidth(LayoutMetrics.getInstance().contentWidth);
		setMaxHeight(LayoutMetrics.getInstance().bottomHeight);
		setMinimumHeight(LayoutMetrics.getInstance().bottomHeight);
	}

	/** Shows the ad image at url, scaled to the ad box. */
	public void loadImage(String url) {
		Picasso.with(getContext()).load(url).resize(adWidth, adHeight).into(this);
	}

	public TVguideAdImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAdSize();
	}

	public TVguideAdImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAdSize();
	}
}
