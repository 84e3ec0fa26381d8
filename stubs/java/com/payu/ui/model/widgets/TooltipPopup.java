// Stand-in for the tooltip widget the PayU CheckoutPro UI uses (no public registry): a bubble with a
// custom view, shown in a root view group above its target view until it is hidden.
package com.payu.ui.model.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public class TooltipPopup {
    /** The tooltip shown last. */
    public static TooltipPopup current;
    public static TooltipPopup currentPopup;

    public final View targetView;
    public View scrollAnchor;
    public TooltipParts.TooltipView tooltipView;

    public TooltipPopup(TooltipParts.TooltipContext context, View targetView) {
        this.targetView = targetView;
        this.tooltipView = new TooltipParts.TooltipView(context.getContext());
        currentPopup = this;
    }

    /** The nearest scrolling parent of the view, or null. */
    public View findScrollView(View view) {
        ViewParent parent = view != null ? view.getParent() : null;
        while (parent != null) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView) return (View) parent;
            parent = parent.getParent();
        }
        return null;
    }

    public enum TooltipPosition { TOP, BOTTOM }

    public static class TooltipParts {
        public static class TooltipContext {
            private final Activity activity;

            public TooltipContext(Activity activity) {
                this.activity = activity;
            }

            public Context getContext() {
                return activity;
            }
        }

        public static class TooltipView extends FrameLayout {
            public int leftPadding, topPadding, rightPadding, bottomPadding;
            public View childView;
            private final GradientDrawable background = new GradientDrawable();
            private int distance;
            private boolean autoHide;
            private long duration;
            private TooltipPosition position = TooltipPosition.TOP;

            public TooltipView(Context context) {
                super(context);
                setBackground(background);
            }

            public void setCustomView(View view) {
                removeAllViews();
                childView = view;
                if (view != null) addView(view);
            }

            public void setColor(int color) { background.setColor(color); }
            public void setCorner(int radius) { background.setCornerRadius(radius); }
            public void setArrowHeight(int height) { setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), height); }
            public void setArrowWidth(int width) {}
            public void setDistanceWithView(int distance) { this.distance = distance; }
            public void setAutoHide(boolean autoHide) { this.autoHide = autoHide; }
            public void setDuration(long duration) { this.duration = duration; }
            public void setPosition(TooltipPosition position) { this.position = position; }

            /** Adds the bubble to the root, placed above (or below) the target. */
            public void show(ViewGroup root, View target) {
                if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
                int[] rootPos = new int[2], targetPos = new int[2];
                root.getLocationInWindow(rootPos);
                int x = 0, y = 0;
                if (target != null) {
                    target.getLocationInWindow(targetPos);
                    x = targetPos[0] - rootPos[0];
                    y = targetPos[1] - rootPos[1] + (position == TooltipPosition.TOP ? -distance : target.getHeight() + distance);
                }
                root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setX(x);
                setY(position == TooltipPosition.TOP ? Math.max(0, y - getMeasuredHeight()) : y);
                if (autoHide) postDelayed(this::hide, duration);
            }

            public void hide() {
                if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
                if (current != null && current.tooltipView == this) current = null;
            }
        }
    }
}
