/*
 * Holds the cancel button, confirm button and message text of layout_confirmation_dialog. Its
 * inflate overloads inflate the layout themselves and then build a LayoutConfirmationDialogBinding
 * over the root with DataBindingUtil's default component, rather than going through
 * inflateInternal like the other data binding bases.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Base binding for layout_confirmation_dialog (message with confirm and cancel buttons); LayoutConfirmationDialogBinding maps the views.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageText;

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, Button confirmButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached root with no parent, so the caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_confirmation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the subclass directly; the abstract type only fixes which fields callers may
        // use.
        return new LayoutConfirmationDialogBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
