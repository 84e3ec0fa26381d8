/*
 * Lays out a grid whose column count is worked out once: the available width (or height, when
 * horizontal) is divided by a fixed column width, with a minimum of one column. For example, a
 * 1080 px wide list with 20 px padding on each side and a 200 px column gives 1040 / 200 = 5
 * columns.
 */
package com.zenderia.infinity.adapters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// A Custom version of GridLayoutManager that allows specifying how many columns to display on basis of  dp-px given.
public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean spanCountPending;
    protected AutoFitGridLayoutManager(int columnWidth) {
        super(null, 1);
        this.columnWidth = columnWidth;
        spanCountPending = true;
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (spanCountPending && columnWidth > 0) {
            int totalSpace = getOrientation() == RecyclerView.VERTICAL ? getWidth() - getPaddingRight() - getPaddingLeft() : getHeight() - getPaddingTop() - getPaddingBottom();
            int newSpanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(newSpanCount);
            // Clearing the flag fixes the count after the first layout, so later size changes keep
            // it.
            spanCountPending = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
