/*
 * Gives dialog fragments a shared way to size and present their window. A subclass calls
 * setDialogSize, normally just before super.onStart. onStart then makes the dialog non-cancelable
 * and applies the stored ratios to the window. When no size is set, the width is 0.8 of the screen
 * and the height wraps its content.
 */
package com.zenderia.infinity.newActivity.prompt;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BasePrompt extends DialogFragment {
   private float widthRatio = 0.8F;
   private float heightRatio = -2.0F;

   // Ratios of -1 / -2 are passed through as MATCH_PARENT / WRAP_CONTENT, others scale the screen size
   private void applyDialogSize(FragmentActivity activity, Dialog dialog, float widthRatio, float heightRatio) {
      // Sizing is skipped silently when the activity, the dialog or its window is absent, for
      // example when getDialog returns null.
      if (activity != null && dialog != null && dialog.getWindow() != null) {
         DisplayMetrics metrics = new DisplayMetrics();
         activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int devWidth = metrics.widthPixels;
         int devHeight = metrics.heightPixels;
         WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
         // Copying the current attributes first keeps every window setting except width and
         // height, which are overwritten next.
         layoutParams.copyFrom(dialog.getWindow().getAttributes());
         if (widthRatio != -2.0F && widthRatio != -1.0F) {
            // For example, a 1080-pixel-wide screen with the default ratio 0.8 gives (int)(1080 *
            // 0.8) = 864 pixels.
            layoutParams.width = (int)((float)devWidth * widthRatio);
         } else {
            layoutParams.width = (int)widthRatio;
         }

         if (heightRatio != -2.0F && heightRatio != -1.0F) {
            layoutParams.height = (int)((float)devHeight * heightRatio);
         } else {
            layoutParams.height = (int)heightRatio;
         }

         dialog.getWindow().setAttributes(layoutParams);
         // The window background is made transparent, so only the inflated layout draws the
         // dialog's visible shape.
         dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // This runs on every start, so back presses and outside touches never dismiss these prompts.
      // Only code that calls dismiss closes them.
      this.setCancelable(false);
      // This must run in onStart, after the dialog's window exists. Sizes set later take effect
      // only at the next onStart.
      this.applyDialogSize(this.getActivity(), this.getDialog(), this.widthRatio, this.heightRatio);
   }

   public final void setDialogSize(float widthRatio, float heightRatio) {
      this.widthRatio = widthRatio;
      this.heightRatio = heightRatio;
   }
}
