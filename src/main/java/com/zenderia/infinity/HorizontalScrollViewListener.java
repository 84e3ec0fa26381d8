/*
 * Callback contract for receiving the current and previous scroll offsets from an
 * ObservableHorizontalScrollView.
 */
package com.zenderia.infinity;

public interface HorizontalScrollViewListener {
	public void onScrollChanged(
			ObservableHorizontalScrollView scrollView, int x, int y, int oldX,
			int oldY);
}
