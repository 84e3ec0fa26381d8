/*
 * onMeasure and onLayout walk the visible children with the same wrap rule, so the measured height
 * and the placed positions agree; a change to the rule has to be made in both. Each row's height
 * is the largest child height plus vertical gap in it, and rows stack with no other spacing.
 */
package com.zenderia.infinity.epg.domain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for the genre and language chips: children keep their natural size and wrap to a new
 * row when the width runs out. The width and height of a child's layout params are the horizontal
 * and vertical gaps that follow it.
 */
public class PredicateLayout extends ViewGroup {

    public PredicateLayout(Context context) {
        super(context);
    }

    public PredicateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children may be up to the inner width wide, with unbounded height.
        int childSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never break a row.
            if (child.getVisibility() == GONE) continue;
            child.measure(childSpec, unspecified);
            LayoutParams lp = child.getLayoutParams();
            // Only the child's width is tested, after earlier gaps: width 300 with 120 px chips
            // and 10 px gaps fits two per row, 130 + 120 = 250 fits, then 260 + 120 = 380 wraps; a
            // row's first child stays even if wider than the row.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // Negative values such as MATCH_PARENT and WRAP_CONTENT count as no gap.
            x += child.getMeasuredWidth() + Math.max(lp.width, 0);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + Math.max(lp.height, 0));
        }
        // Two rows of 40 px chips with 10 px vertical gaps give 50 + 50 plus padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + Math.max(lp.width, 0);
            rowHeight = Math.max(rowHeight, h + Math.max(lp.height, 0));
        }
    }
}
