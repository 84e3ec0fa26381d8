/*
 * Holds typed references to the views of the dialog_watcho_ott_apps layout, so callers do not
 * repeat id lookups. Either inflate overload inflates the layout, may add it to a parent, and
 * passes the root to bind, which runs the constructor once. The constructor casts the root to
 * LinearLayout and finds each of the nine child views by id. The class extends ViewDataBinding but
 * declares no variables, so every binding hook reports nothing pending and does no work.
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

/** View binding for layout/dialog_watcho_ott_apps: one field per id'd view, looked up once in bind. */
public class DialogWatchoOttAppsBinding extends ViewDataBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.Button actionButton;
    public final androidx.recyclerview.widget.RecyclerView appsRecycler;
    public final android.widget.Button closeButton;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView footerText;
    public final android.widget.TextView messageText;
    public final androidx.recyclerview.widget.RecyclerView secondRecycler;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;

    public DialogWatchoOttAppsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The 0 tells the base class that this binding observes no local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, rootView, 0);
        // The layout root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        this.rootView = (android.widget.LinearLayout) rootView;
        // These fields carry no non-null annotation; each one stays null if the layout has no view
        // with that id.
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.appsRecycler = rootView.findViewById(R.id.appsRecycler);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.container = rootView.findViewById(R.id.container);
        this.footerText = rootView.findViewById(R.id.footerText);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.secondRecycler = rootView.findViewById(R.id.secondRecycler);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    @NonNull
    public static DialogWatchoOttAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container layout params are applied when the layout is inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWatchoOttAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added with addView, so the returned root is
        // the layout's own root and not the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_watcho_ott_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWatchoOttAppsBinding bind(@NonNull View rootView) {
        return new DialogWatchoOttAppsBinding(null, rootView);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id because the layout declares no bindable variables.
     */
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
