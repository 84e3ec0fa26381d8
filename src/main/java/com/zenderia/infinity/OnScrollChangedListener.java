package com.zenderia.infinity;

/**
 * Receives scroll updates from an ObservableHorizontalScrollView.
 */
public interface OnScrollChangedListener {

    /**
     * l and t are the new scroll position; dx and dy are the deltas.
     */
    void onScrollChanged(ObservableHorizontalScrollView who, int l, int t, int dx, int dy);
}
