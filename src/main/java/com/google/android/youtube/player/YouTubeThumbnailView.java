/*
 * An ImageView subclass that adds no behaviour of its own; each constructor funnels into the
 * three-argument one, which passes everything to ImageView.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class YouTubeThumbnailView extends ImageView {
    public YouTubeThumbnailView(Context context) {
        // Supplies null attributes and then a zero default style, so both shorter constructors end
        // in the same super call.
        this(context, null);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
