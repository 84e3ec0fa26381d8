/*
 * Base dialog fragment that sizes its window relative to the screen and makes it non-cancelable
 * each time it starts. The width and height ratios default to 80% width and wrapped height. A
 * subclass changes them with setSize before BasePrompt.onStart runs, and applyWindowSize turns
 * them into pixel sizes from the display metrics.
 */
package com.zenderia.infinity.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BasePrompt extends DialogFragment {

    /**
     * A ratio holds either a fraction of the screen or one of the WindowManager size constants.
     */
    private float widthRatio, heightRatio;


    public BasePrompt() {
        widthRatio = 0.8f;
        heightRatio = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    // A ratio of -2 or -1 is used as is (WRAP_CONTENT / MATCH_PARENT); any other value scales the screen size.
    private void applyWindowSize(FragmentActivity activity, Dialog dialog, float
            widthRatio, float heightRatio)
    {
        if (activity != null && dialog != null && dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Uses the default display of the host activity, so sizes follow that screen.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes keeps gravity and other settings a subclass has
            // already set.
            lp.copyFrom(dialog.getWindow().getAttributes());
            if (widthRatio == WindowManager.LayoutParams.WRAP_CONTENT || widthRatio == WindowManager.LayoutParams.MATCH_PARENT) lp.width = (int) widthRatio;
            else lp.width = (int) (width * widthRatio);
            if (heightRatio == WindowManager.LayoutParams.WRAP_CONTENT || heightRatio == WindowManager.LayoutParams.MATCH_PARENT) lp.height = (int) heightRatio;
            else lp.height = (int) (height * heightRatio);

            dialog.getWindow().setAttributes(lp);

            // The window background is replaced with a transparent colour.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Back presses and outside touches cannot dismiss the dialog; it closes only by an
        // explicit dismiss.
        setCancelable(false);

        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        applyWindowSize(activity, dialog, widthRatio, heightRatio);
    }

    /**
     * New ratios take effect at the next onStart, so they must be set before super.onStart to
     * apply on the first show.
     */
    public final void setSize(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }
}
