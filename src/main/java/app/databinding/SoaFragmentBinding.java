/*
 * Binding for fragment_soa that holds the month and year dropdowns, their TextInputLayout
 * wrappers, the header and month labels, and a button layout. The only inflate path passes a null
 * parent with attachToParent false, so the returned root has no parent and the caller must attach
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public abstract class SoaFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AutoCompleteTextView autoCompleteMonth;

    @NonNull
    public final AutoCompleteTextView autoCompleteYear;

    @NonNull
    public final View buttonLayout;

    @NonNull
    public final TextInputLayout tilSpinnerMonth;

    @NonNull
    public final TextInputLayout tilSpinnerYear;

    @NonNull
    public final TextView tvHeaderText;

    @NonNull
    public final TextView tvMonth;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields to track; the
     * subclass below passes 0.
     */
    public SoaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AutoCompleteTextView autoCompleteMonth, AutoCompleteTextView autoCompleteYear,
                                 View buttonLayout, TextInputLayout tilSpinnerMonth, TextInputLayout tilSpinnerYear,
                                 TextView tvHeaderText, TextView tvMonth) {
        super(_bindingComponent, _root, _localFieldCount);

        // Assign all the views to the fields
        this.autoCompleteMonth = autoCompleteMonth;
        this.autoCompleteYear = autoCompleteYear;
        this.buttonLayout = buttonLayout;
        this.tilSpinnerMonth = tilSpinnerMonth;
        this.tilSpinnerYear = tilSpinnerYear;
        this.tvHeaderText = tvHeaderText;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public static SoaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SoaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because the parent is null, LayoutInflater creates no layout params for the root view,
        // so its layout_ attributes take effect only once it is added to a container.
        return (SoaFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_soa, null, false, component);
    }
}
