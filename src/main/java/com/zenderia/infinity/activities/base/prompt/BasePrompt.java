/*
 * Sizes a dialog fragment's window relative to the screen and makes it non-cancelable. The ratios
 * default to 80% of the screen width and wrap-content height. Subclasses change them with
 * setSizeRatio before calling super.onStart, because onStart reads the fields when it applies the
 * size.
 */
package com.zenderia.infinity.activities.base.prompt;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BasePrompt extends DialogFragment {
    private float widthRatio = 0.8F;
    /**
     * -2.0F is the wrap-content value described below.
     */
    private float heightRatio = -2.0F;

    // -1 and -2 are used as MATCH_PARENT / WRAP_CONTENT, other values as a fraction of the screen size
    private final void applyDialogSize(final FragmentActivity activity, final Dialog dialog, float widthRatio, float heightRatio) {
        // Sizing is skipped when the fragment has no activity or the dialog has no window.
        if (activity != null && (dialog != null ? dialog.getWindow() : null) != null) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = activity.getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            final int screenWidth = displayMetrics.widthPixels;
            final int screenHeight = displayMetrics.heightPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            if (widthRatio == -2.0F || widthRatio == -1.0F) {
                layoutParams.width = (int) widthRatio;
            } else {
                // Example: a 1080 px wide screen with ratio 0.9 gives a width of (int) 972.0 = 972
                // px.
                layoutParams.width = (int) (screenWidth * widthRatio);
            }

            if (heightRatio == -2.0F || heightRatio == -1.0F) {
                layoutParams.height = (int) heightRatio;
            } else {
                layoutParams.height = (int) (screenHeight * heightRatio);
            }

            dialog.getWindow().setAttributes(layoutParams);
            // The window background is made transparent, so only the inflated layout's own
            // background is visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Back presses and touches outside the dialog do not dismiss it, so it closes only through
        // its own buttons or code.
        this.setCancelable(false);
        applyDialogSize(this.getActivity(), this.getDialog(), this.widthRatio, this.heightRatio);
    }

    public final void setSizeRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }




}
