/*
 * HorizontalScrollView that forwards each scroll position change to one settable listener. The
 * listener gets the view itself with the new and old offsets.
 */
package com.zenderia.infinity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** HorizontalScrollView that reports every scroll change to its listener. */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangedListener scrollViewListener;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept. A new call replaces the previous one, and null stops the
     * callbacks.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, so the view has already scrolled when the listener sees
        // the offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
