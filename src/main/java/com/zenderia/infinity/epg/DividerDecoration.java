/*
 * Draws a drawable as a divider between adjacent items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves a gap before every item except adapter position 0
 * and records the layout orientation in a shared field. onDraw reads that field to choose vertical
 * strips for horizontal lists or horizontal strips for vertical lists. Drawing therefore depends
 * on offsets having been computed first, which RecyclerView does during layout.
 */
package com.zenderia.infinity.epg;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set only in getItemOffsets, and only for items past position 0; until then it holds 0, the
     * value of LinearLayoutManager.HORIZONTAL.
     */
    private int orientation;
    private Drawable divider;

    public DividerDecoration(Drawable dividerDrawable) {
        divider = dividerDrawable;
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {

        // These two hold the top and bottom limits of each strip, while dividerTop and
        // dividerBottom below hold its left and right x.
        final int dividerLeft = parent.getPaddingTop();
        final int dividerRight = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops one short so no strip follows the last attached child; with zero or one child
        // nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: child right 200, rightMargin 8 and intrinsic width 2 give a strip from x
            // 208 to 210, inside the gap reserved before the next item.
            final int dividerTop = child.getRight() + params.rightMargin;
            final int dividerBottom = dividerTop + divider.getIntrinsicWidth();

            divider.setBounds(dividerTop, dividerLeft, dividerBottom, dividerRight);
            divider.draw(canvas);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {

        final int dividerLeft = parent.getPaddingLeft();
        final int dividerRight = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int dividerTop = child.getBottom() + params.bottomMargin;
            final int dividerBottom = dividerTop + divider.getIntrinsicHeight();
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        // The first adapter item gets no gap, so no divider space precedes the list.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        // The cast needs a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException here.
        orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (orientation == LinearLayoutManager.HORIZONTAL) {

            outRect.left = divider.getIntrinsicWidth();

        } else if (orientation == LinearLayoutManager.VERTICAL) {

            outRect.top = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {


        if (orientation == LinearLayoutManager.HORIZONTAL) {

            drawVerticalDividers(c, parent);

        } else if (orientation == LinearLayoutManager.VERTICAL) {

            drawHorizontalDividers(c, parent);
        }
    }
}
