/*
 * Builds the alert dialog binding by looking up the button row and the message text directly, then
 * stores itself on the root. It has no variables, so every binding hook is a no-op.
 */
package com.zenderia.infinity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;

/**
 * layout_alert_dialog: no bindable variables, so there is nothing to bind beyond the views.
 */
public class LayoutAlertDialogBinding2 extends LayoutAlertDialogBinding {

    public LayoutAlertDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The header view is wrapped by LayoutDialogButtonBinding.bind, which casts it to
        // LinearLayout and finds okButton inside it.
        super(bindingComponent, root, 0, LayoutDialogButtonBinding.bind(root.findViewById(R.id.header)), (TextView) root.findViewById(R.id.messageText));
        root.setTag(null);
        // Setting the root tag after the layout tag is cleared leaves this binding stored on the
        // root view.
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
