/*
 * Exposes the toolbar layout's back button and title through the data binding base class while
 * behaving like a plain view binding. inflate inflates the layout, optionally adds it to the
 * parent, and hands the root to bind, which creates the binding without a binding component; views
 * are found once by id in the constructor. The lifecycle overrides hold no variables or observed
 * fields, so they do nothing.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/** View binding for layout/toolbar: one field per id'd view, looked up once in bind. */
public class ToolbarHeaderBinding extends ViewDataBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView toolbarTitle;

    public ToolbarHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Zero observed fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, rootView, 0);
        this.rootView = (android.widget.LinearLayout) rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
    }

    @NonNull
    public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects, not the
        // parent.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarHeaderBinding bind(@NonNull View rootView) {
        return new ToolbarHeaderBinding(null, rootView);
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
        // Refuses every variable id, so nothing can be set on this binding.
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
