/*
 * Exposes the views of the newer sign-in screen as final fields and offers static inflate methods
 * that build the binding from the activity_signin_new layout. The constructor only stores the view
 * references it is given. The inflate methods hand creation to ViewDataBinding.inflateInternal,
 * which picks the concrete binding class for that layout, and cast the result back to this type.
 * Callers get a root view that is not attached to anything and must attach it themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySigninNewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionLoginWithTicket;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionNewConnection;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionRegistration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionRequestOtp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxRememberPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxRequestOtp;
    /**
     * chipRmn, chipCustomerId and chipVcNo are separate fields next to their chipGroup, and this
     * class keeps no selection state, so reading the chosen identifier means asking the group or
     * the chips directly.
     */
    @NonNull
    public final com.google.android.material.chip.Chip chipCustomerId;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final com.google.android.material.chip.Chip chipRmn;
    @NonNull
    public final com.google.android.material.chip.Chip chipVcNo;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etInputField;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etInputFieldPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutTicketNumber;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat passwordContainer;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordTextInputLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilRmn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtForgetPassword;

    /**
     * Views arrive by position in the same order as the field declarations, from actionLogin to
     * txtForgetPassword. Several parameters share a type, so a caller that misorders them still
     * compiles.
     */
    public ActivitySigninNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionLogin
        , androidx.appcompat.widget.AppCompatTextView actionLoginWithTicket
        , androidx.appcompat.widget.AppCompatTextView actionNewConnection
        , androidx.appcompat.widget.AppCompatTextView actionRegistration
        , androidx.appcompat.widget.AppCompatButton actionRequestOtp
        , androidx.appcompat.widget.AppCompatCheckBox checkBoxRememberPassword
        , androidx.appcompat.widget.AppCompatCheckBox checkBoxRequestOtp
        , com.google.android.material.chip.Chip chipCustomerId
        , com.google.android.material.chip.ChipGroup chipGroup
        , com.google.android.material.chip.Chip chipRmn
        , com.google.android.material.chip.Chip chipVcNo
        , com.google.android.material.textfield.TextInputEditText etInputField
        , com.google.android.material.textfield.TextInputEditText etInputFieldPassword
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.LinearLayoutCompat layoutTicketNumber
        , androidx.appcompat.widget.LinearLayoutCompat passwordContainer
        , com.google.android.material.textfield.TextInputLayout passwordTextInputLayout
        , android.widget.ScrollView scrollView
        , com.google.android.material.textfield.TextInputLayout tilRmn
        , androidx.appcompat.widget.AppCompatTextView txtForgetPassword
    ) {
        // Must come first, because the fields below are final and are only assigned here.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLogin = actionLogin;
        this.actionLoginWithTicket = actionLoginWithTicket;
        this.actionNewConnection = actionNewConnection;
        this.actionRegistration = actionRegistration;
        this.actionRequestOtp = actionRequestOtp;
        this.checkBoxRememberPassword = checkBoxRememberPassword;
        this.checkBoxRequestOtp = checkBoxRequestOtp;
        this.chipCustomerId = chipCustomerId;
        this.chipGroup = chipGroup;
        this.chipRmn = chipRmn;
        this.chipVcNo = chipVcNo;
        this.etInputField = etInputField;
        this.etInputFieldPassword = etInputFieldPassword;
        this.imageView = imageView;
        this.layoutTicketNumber = layoutTicketNumber;
        this.passwordContainer = passwordContainer;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.scrollView = scrollView;
        this.tilRmn = tilRmn;
        this.txtForgetPassword = txtForgetPassword;
    }
    @NonNull
    public static ActivitySigninNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes the library's default component, so any component set through
        // DataBindingUtil.setDefaultComponent is used.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of the one-argument form, and a null bindingComponent is allowed.
     */
    @Deprecated
    @NonNull
    public static ActivitySigninNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the root is not in any hierarchy;
        // an activity would pass getRoot() to setContentView. The cast throws ClassCastException
        // if the layout resolves to a binding of another type.
        return (ActivitySigninNewBinding) ViewDataBinding.inflateInternal(inflater, com.zenderia.infinity.R.layout.activity_signin_new, null, false, bindingComponent);
    }

}
