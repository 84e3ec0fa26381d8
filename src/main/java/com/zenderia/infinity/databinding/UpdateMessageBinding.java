/*
 * Binds the update prompt layout through the data binding library's own view lookup rather than
 * findViewById. The public constructor has mapBindings walk the inflated tree once, filling an
 * array whose slots come from sViewsWithIds, and the private constructor copies slots 1 to 3 into
 * the message and button fields. Both inflate methods delegate to inflateInternal with the default
 * component.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Binding for custom_os_update_dailog (OS-version prompt shown by the splash): message and two
 * buttons, no bindable variable.
 */
public class UpdateMessageBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.primaryButton, 2);
        sViewsWithIds.put(R.id.secondaryButton, 3);
    }

    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;

    public UpdateMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slot 0 plus the three ids above; mapping inside the this() call lets the
        // final fields be assigned from the resulting array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private UpdateMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A slot stays null when its id is not found in the tree, and the field is then null.
        this.messageText = (TextView) bindings[1];
        this.primaryButton = (Button) bindings[2];
        this.secondaryButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static UpdateMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_os_update_dailog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_os_update_dailog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
