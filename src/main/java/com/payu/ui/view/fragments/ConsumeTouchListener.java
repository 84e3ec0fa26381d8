/*
 * Reports every touch event as consumed, so the view it is set on never handles touches itself;
 * one shared instance.
 */
package com.payu.ui.view.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
