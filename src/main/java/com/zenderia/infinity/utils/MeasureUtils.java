package com.zenderia.infinity.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/** Size helpers for drop-downs and drawers that fit their list content. */
public class MeasureUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** {widest item, sum of item heights} of an adapter's views measured unconstrained. */
    public static int[] measureAdapterSize(Context context, Adapter adapter) {
        int width = 0, height = 0;
        FrameLayout parent = new FrameLayout(context);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, parent);
            view.measure(spec, spec);
            width = Math.max(width, view.getMeasuredWidth());
            height += view.getMeasuredHeight();
        }
        return new int[]{width, height};
    }
}
