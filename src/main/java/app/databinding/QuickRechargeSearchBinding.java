/*
 * Binds the views of the quick_recharge_customer_search layout: a close icon, a chip group with
 * chips named chipCustomerId, chipRmn and chipVcNo, an input layout and field, a note text and a
 * fetch button. The constructor stores the nine views it is given. inflate supplies the default
 * component, inflates with no parent and returns the result cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public abstract class QuickRechargeSearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView actionClose;

    @NonNull
    public final AppCompatButton btFetchCustInfo;

    @NonNull
    public final Chip chipCustomerId;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final Chip chipRmn;

    @NonNull
    public final Chip chipVcNo;

    @NonNull
    public final TextInputEditText etInputField;

    @NonNull
    public final TextInputLayout etInputLayout;

    @NonNull
    public final TextView txtNote;

    /**
     * The parameters arrive in alphabetical field order, which differs from the layout's slot
     * order used by the Impl class.
     */
    public QuickRechargeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView actionClose, AppCompatButton btFetchCustInfo, Chip chipCustomerId,
                                      ChipGroup chipGroup, Chip chipRmn, Chip chipVcNo, TextInputEditText etInputField,
                                      TextInputLayout etInputLayout, TextView txtNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionClose = actionClose;
        this.btFetchCustInfo = btFetchCustInfo;
        this.chipCustomerId = chipCustomerId;
        this.chipGroup = chipGroup;
        this.chipRmn = chipRmn;
        this.chipVcNo = chipVcNo;
        this.etInputField = etInputField;
        this.etInputLayout = etInputLayout;
        this.txtNote = txtNote;
    }

    @NonNull
    public static QuickRechargeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component comes from DataBindingUtil and is passed unchanged to the
        // two-argument overload.
        return QuickRechargeSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuickRechargeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the card is returned detached and its root
        // layout_ attributes are not applied, so the caller must attach it.
        return (QuickRechargeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quick_recharge_customer_search, null, false,
                component);
    }
}
