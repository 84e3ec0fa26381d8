/*
 * A ListView for bottom sheets that claims every touch and, while isAtScrollEdge reports true,
 * asks its parent not to intercept, so drags scroll the list rather than the sheet.
 */
package com.cashfree.pg.ui.upi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
  public BottomSheetListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning true takes each touch sequence from the row views, so every event reaches
    // onTouchEvent below.
    return true;
  }

  public boolean isAtScrollEdge(AbsListView listView) {
    final boolean isAtTop;
    final boolean isAtBottom;

    if (listView.getChildCount() > 0) {
      isAtTop =
        !(listView.getFirstVisiblePosition() == 0
          && listView.getChildAt(0).getTop() == 0);

      isAtBottom =
        isAtTop && listView.getLastVisiblePosition() == listView.getChildCount();

      // isAtBottom can only be true when isAtTop is, so the result equals isAtTop: true unless row
      // 0 sits flush at the top. An empty list returns false.
      return isAtTop || isAtBottom;
    } else {
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Keep the parent from intercepting while the list is scrolled away from its top
    if (isAtScrollEdge(this)) {
      ViewParent parent = getParent();
      parent.requestDisallowInterceptTouchEvent(true);
    }

    return super.onTouchEvent(ev);
  }
}
