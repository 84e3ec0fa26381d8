/*
 * Gives typed access to the title, message and footer text views of layout_option_alert. Inflation
 * may add the root to a parent, then calls bind, which constructs the binding and finds the three
 * views by id.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/layout_option_alert: one field per id'd view, looked up once in bind. */
public class LayoutOptionAlertBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * These fields carry no non-null annotation; each one is null if the layout has no view with
     * that id.
     */
    public final android.widget.TextView footerText;
    public final android.widget.TextView messageText;
    public final android.widget.TextView titleText;

    protected LayoutOptionAlertBinding(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        this.rootView = (android.widget.LinearLayout) rootView;
        this.footerText = rootView.findViewById(R.id.footerText);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOptionAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOptionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, so the returned root is the layout's own root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_option_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOptionAlertBinding bind(@NonNull View rootView) {
        return new LayoutOptionAlertBinding(rootView);
    }
}
