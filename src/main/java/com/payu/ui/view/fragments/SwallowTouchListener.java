/*
 * Marks every touch event as handled, so the view it is set on skips its own touch handling; one
 * shared instance.
 */
package com.payu.ui.view.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class SwallowTouchListener implements View.OnTouchListener {
    public static final SwallowTouchListener instance = new SwallowTouchListener();
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
