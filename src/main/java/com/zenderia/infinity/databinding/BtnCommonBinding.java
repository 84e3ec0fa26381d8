/*
 * A data binding for the btn_common layout that has no variables and does no binding work. bind
 * builds it with a null component and no observed fields, and the constructor looks up the single
 * action button by id. Every binding hook is empty or returns false.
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

/** View binding for layout/btn_common: one field per id'd view, looked up once in bind. */
public class BtnCommonBinding extends ViewDataBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.Button actionButton;

    public BtnCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The 0 means no observed local fields, so onFieldChange is never needed.
        super(bindingComponent, rootView, 0);
        // The root must be a LinearLayout, or this throws ClassCastException. ViewDataBinding's
        // own getRoot returns the same view passed to super.
        this.rootView = (android.widget.LinearLayout) rootView;
        // findViewById gives null if the layout lacks actionButton; nothing here checks for that.
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @NonNull
    public static BtnCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BtnCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.btn_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BtnCommonBinding bind(@NonNull View rootView) {
        // Passes a null component; this binding needs no binding adapters.
        return new BtnCommonBinding(null, rootView);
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
        // Returns false for every id, because the layout declares no variables.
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
