/*
 * Gives typed access to every id'd view of checkout_pre_login, a LinearLayout screen whose fields
 * cover the checkout buttons, banner and helpline texts, customer details, success and failure
 * layouts, the transaction and amount rows, and a consent check box. As in the other view bindings
 * here, inflate and bind both end in the constructor, which looks each view up once. Visibility
 * and text are left to the code that holds the binding.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/checkout_pre_login: one field per id'd view, looked up once in bind. */
public class CheckoutPreLoginBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * None of these fields is annotated non-null: any id missing from the inflated layout leaves
     * its field null, so callers must check before use when the layout may lack an id.
     */
    public final android.widget.Button checkoutBtn;
    public final android.widget.TextView checkoutCancel;
    public final androidx.appcompat.widget.AppCompatImageView ivBannerImage;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView tvHelpLine;
    public final android.widget.TextView tvMissCallNo;
    public final android.widget.TextView baseAmountRow;
    public final android.widget.TextView baseAmountText;
    public final android.widget.Button cancelButton;
    public final android.widget.Button checkoutButton;
    public final android.widget.Button closeButton;
    public final android.widget.Button downloadReceiptButton;
    public final android.widget.TextView emailText;
    public final android.widget.LinearLayout failureLayout;
    public final android.widget.TextView greetingText;
    public final android.widget.TextView mobileNumberText;
    public final android.widget.TextView paymentGatewayRow;
    public final android.widget.TextView paymentGatewayText;
    public final android.widget.TextView receiptDetailsRow;
    public final android.widget.TextView statusMessageText;
    public final android.widget.LinearLayout successLayout;
    public final android.widget.TextView taxAmountText;
    public final android.widget.TextView totalAmountRow;
    public final android.widget.TextView totalAmountText;
    public final android.widget.TextView transactionDateRow;
    public final android.widget.TextView transactionDateText;
    public final android.widget.LinearLayout transactionDetailsLayout;
    public final android.widget.TextView transactionIdRow;
    public final android.widget.TextView transactionIdText;
    public final android.widget.CheckBox whatsappConsentCheckBox;

    protected CheckoutPreLoginBinding(@NonNull View rootView) {
        this.rootView = (android.widget.LinearLayout) rootView;
        // Several ids are close but distinct: checkout_btn feeds checkoutBtn while checkoutButton
        // has its own id, and checkout_Cancel and cancel_button are separate views behind
        // checkoutCancel and cancelButton; mixing them up wires a listener to the wrong button.
        this.checkoutBtn = rootView.findViewById(R.id.checkout_btn);
        this.checkoutCancel = rootView.findViewById(R.id.checkout_Cancel);
        this.ivBannerImage = rootView.findViewById(R.id.ivBannerImage);
        this.container = rootView.findViewById(R.id.container);
        this.tvHelpLine = rootView.findViewById(R.id.tvHelpLine);
        this.tvMissCallNo = rootView.findViewById(R.id.tvMissCallNo);
        // Each amount, gateway, date and id appears as a Row view and a Text view with different
        // ids, so updating one does not change the other.
        this.baseAmountRow = rootView.findViewById(R.id.baseAmountRow);
        this.baseAmountText = rootView.findViewById(R.id.baseAmountText);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.checkoutButton = rootView.findViewById(R.id.checkoutButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.downloadReceiptButton = rootView.findViewById(R.id.downloadReceiptButton);
        this.emailText = rootView.findViewById(R.id.emailText);
        // successLayout and failureLayout are both resolved here; the binding itself does not
        // choose which one is shown.
        this.failureLayout = rootView.findViewById(R.id.failureLayout);
        this.greetingText = rootView.findViewById(R.id.greetingText);
        this.mobileNumberText = rootView.findViewById(R.id.mobileNumberText);
        this.paymentGatewayRow = rootView.findViewById(R.id.paymentGatewayRow);
        this.paymentGatewayText = rootView.findViewById(R.id.paymentGatewayText);
        this.receiptDetailsRow = rootView.findViewById(R.id.receiptDetailsRow);
        this.statusMessageText = rootView.findViewById(R.id.statusMessageText);
        this.successLayout = rootView.findViewById(R.id.successLayout);
        this.taxAmountText = rootView.findViewById(R.id.taxAmountText);
        this.totalAmountRow = rootView.findViewById(R.id.totalAmountRow);
        this.totalAmountText = rootView.findViewById(R.id.totalAmountText);
        this.transactionDateRow = rootView.findViewById(R.id.transactionDateRow);
        this.transactionDateText = rootView.findViewById(R.id.transactionDateText);
        this.transactionDetailsLayout = rootView.findViewById(R.id.transactionDetailsLayout);
        this.transactionIdRow = rootView.findViewById(R.id.transactionIdRow);
        this.transactionIdText = rootView.findViewById(R.id.transactionIdText);
        // The check box is found like the others; its checked state is read or set by callers, not
        // here.
        this.whatsappConsentCheckBox = rootView.findViewById(R.id.whatsappConsentCheckBox);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutPreLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and, when attachToParent is true, added with addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_pre_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutPreLoginBinding bind(@NonNull View rootView) {
        // bind accepts a view inflated elsewhere, but that view must have a LinearLayout root, or
        // the constructor's cast fails.
        return new CheckoutPreLoginBinding(rootView);
    }
}
