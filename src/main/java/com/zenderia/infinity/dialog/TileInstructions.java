/*
 * Shows a cancelable, title-free dialog built from an inflated layout binding, reached through one
 * shared Companion instance; each showDialog call creates a new Dialog and wires its close button
 * to dismiss it.
 */
package com.zenderia.infinity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zenderia.infinity.R;

import app.databinding.QuickSettingsManualBoxBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Class TileInstructions contains Companion object to be used as static method.
 */
public final class TileInstructions {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        /***
         * Shows the tile instructions dialog.
         */
        public final void showDialog(Activity activity) {
            Dialog dialog = new Dialog(activity, R.style.DialogThemeQuickBox);
            // Must run before the content view is set, since Android rejects window feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            QuickSettingsManualBoxBinding binding = QuickSettingsManualBoxBinding.inflate(LayoutInflater.from(activity));
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            if (window != null) {
                // Fully transparent ARGB, so the window's default background does not show around
                // the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            }
            // The lambda captures this call's dialog, so pressing close dismisses only that
            // dialog.
            binding.closeButton.setOnClickListener(view -> dismissDialog(dialog, view));
            dialog.show();
        }

        /**
         * The marker argument is ignored; the shared instance passes null here.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }
    }
}
