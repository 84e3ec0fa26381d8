/*
 * Supplies QuickSettingsManualBoxBinding with the close button of quick_settings_manual_box, found
 * by id, then stores itself on the root. With no variables, the hooks do nothing.
 */
package com.zenderia.infinity.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;
import app.databinding.QuickSettingsManualBoxBinding;

/**
 * quick_settings_manual_box: no bindable variables, so there is nothing to bind beyond the views.
 */
public class ManualBoxBindingImpl extends QuickSettingsManualBoxBinding {

    public ManualBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (Button) root.findViewById(R.id.closeButton));
        root.setTag(null);
        // Clearing the root's layout tag before setRootTag leaves this binding as the one stored
        // on the root.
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
