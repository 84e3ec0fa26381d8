/*
 * Supplies ConfirmDialogBinding with the cancel button, confirm button and message text of
 * layout_confirmation_dialog, each found by id on the root. It then stores itself on the root.
 * Having no variables, it leaves every binding hook empty.
 */
package com.zenderia.infinity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;

/**
 * layout_confirmation_dialog: no bindable variables, so there is nothing to bind beyond the views.
 */
public class LayoutConfirmationDialogBinding extends ConfirmDialogBinding {

    public LayoutConfirmationDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The arguments follow the constructor order cancel, confirm, message. The cancel id is
        // snake_case while the others are camelCase.
        super(bindingComponent, root, 0, (Button) root.findViewById(R.id.cancel_button), (Button) root.findViewById(R.id.confirmButton), (TextView) root.findViewById(R.id.messageText));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
