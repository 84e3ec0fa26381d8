/*
 * Abstract data binding for quick_settings_manual_box that keeps the layout's close button in a
 * final field. Both inflate overloads build the layout's view tree and wrap its root in
 * ManualBoxBindingImpl with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;
import com.zenderia.infinity.databinding.ManualBoxBindingImpl;

/**
 * Base binding for quick_settings_manual_box (steps to add the quick-settings tile, with a close button); ManualBoxBindingImpl maps the views.
 */
public abstract class QuickSettingsManualBoxBinding extends ViewDataBinding {
    @NonNull
    public final Button closeButton;

    protected QuickSettingsManualBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

    @NonNull
    public static QuickSettingsManualBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickSettingsManualBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the binding's root
        // is the inflated view itself. attachToParent set to true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.quick_settings_manual_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ManualBoxBindingImpl(DataBindingUtil.getDefaultComponent(), root);
    }
}
