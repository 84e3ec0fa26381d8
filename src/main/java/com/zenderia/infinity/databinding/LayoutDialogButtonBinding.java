/*
 * Wraps a single OK button row. bind casts the given view to LinearLayout and finds okButton
 * inside it, so it works on any such root that contains that id.
 */
package com.zenderia.infinity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/**
 * Binding for layout_dialog_button, the OK button row included by the alert and NTO dialogs.
 */
public final class LayoutDialogButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button okButton;

    private LayoutDialogButtonBinding(@NonNull LinearLayout rootView, @NonNull Button okButton) {
        this.rootView = rootView;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogButtonBinding bind(@NonNull View rootView) {
        // The row root is cast without a check, so the included layout's root must be a
        // LinearLayout or this throws ClassCastException.
        return new LayoutDialogButtonBinding((LinearLayout) rootView, rootView.findViewById(R.id.okButton));
    }
}
