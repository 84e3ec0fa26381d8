/*
 * Declares the message text and the included OK button row of layout_alert_dialog, and creates the
 * concrete LayoutAlertDialogBinding2 when the layout is inflated. inflate inflates the layout
 * unattached and may add the root to the parent. It then passes the root, with the default
 * component, to that subclass, which looks the views up.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Base binding for layout_alert_dialog (message with an OK button row); LayoutAlertDialogBinding2 maps the views.
 */
public abstract class LayoutAlertDialogBinding extends ViewDataBinding {
    /**
     * Despite the name header, this field is the binding for the included OK button row.
     */
    @NonNull
    public final LayoutDialogButtonBinding header;
    @NonNull
    public final TextView messageText;

    protected LayoutAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutDialogButtonBinding header, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.messageText = messageText;
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutAlertDialogBinding2(DataBindingUtil.getDefaultComponent(), root);
    }
}
