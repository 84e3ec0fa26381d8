/*
 * Holds direct references to the views of a sign-in form, so other code can reach the OTP,
 * password, customer id and other inputs without looking them up by id. Every reference is final
 * and is set once by the single constructor, which a subclass such as SignInBinding calls with
 * views it has already pulled from an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so an instance only comes from a subclass that supplies the views and implements the
 * ViewDataBinding rebind methods.
 */
public abstract class AbstractSignInFormBinding extends ViewDataBinding{
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton signInButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText otpEditText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton signUpButton;
    @NonNull
    public final android.widget.LinearLayout headerProgress;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout customerIdEditTextContainer;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText conPasswordEditText;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText customerIdEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText rtnEditText;

    /**
     * Arguments are taken by position, in an order that differs from the field declarations:
     * headerProgress comes first and signUpButton last. Several share the TextInputEditText or
     * AppCompatButton types, so swapping two of those still compiles but wires the wrong view to a
     * field.
     */
    public AbstractSignInFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerProgress
        , ProgressBar progress
        , com.google.android.material.textfield.TextInputEditText conPasswordEditText
        , com.google.android.material.textfield.TextInputEditText customerIdEditText
        , com.google.android.material.textfield.TextInputLayout customerIdEditTextContainer
        , com.google.android.material.textfield.TextInputEditText otpEditText
        , EditText emailEditText
        , androidx.appcompat.widget.AppCompatImageView imageView
        , com.google.android.material.textfield.TextInputEditText passwordEditText
        , com.google.android.material.textfield.TextInputEditText rtnEditText
        , android.widget.ScrollView scrollView
        , androidx.appcompat.widget.AppCompatButton signInButton
        , androidx.appcompat.widget.AppCompatButton signUpButton
    ) {
        // The base constructor must run before any field assignment, and _localFieldCount tells it
        // how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.signInButton = signInButton;
        this.otpEditText = otpEditText;
        this.signUpButton = signUpButton;
        this.headerProgress = headerProgress;
        this.scrollView = scrollView;
        this.customerIdEditTextContainer = customerIdEditTextContainer;
        this.conPasswordEditText = conPasswordEditText;
        this.progress = progress;
        this.imageView = imageView;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.customerIdEditText = customerIdEditText;
        this.rtnEditText = rtnEditText;
    }
}
