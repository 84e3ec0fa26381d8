/*
 * Typed holder for the views of account_detail_layout, built on Android data binding.
 * inflateInternal returns an instance whose constructor receives every view and stores each in a
 * final field, so callers reach views directly instead of calling findViewById. The two static
 * inflate methods are the entry points; the short one supplies the default binding component and
 * defers to the longer one. The fields cover the user detail values, the action rows with their
 * icons and labels, and the cards that group them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because the ViewDataBinding hooks such as executeBindings are not implemented here; a
 * subclass returned by inflateInternal must supply them.
 */
public abstract class AccountDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView changePwLabel;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final CardView cardFour;

    @NonNull
    public final CardView accountHeadingCard;

    @NonNull
    public final AppCompatTextView gstInvoiceText;

    @NonNull
    public final AppCompatImageView accountRefreshIcon;

    @NonNull
    public final AppCompatImageView changePasswordIcon;

    @NonNull
    public final AppCompatImageView gstInvoiceIcon;

    @NonNull
    public final AppCompatImageView logoutIcon;

    @NonNull
    public final AppCompatImageView productInfoIcon;

    @NonNull
    public final AppCompatImageView subscribedPackIcon;

    @NonNull
    public final AppCompatImageView whatsappIcon;

    @NonNull
    public final LinearLayoutCompat accountRefreshLayout;

    @NonNull
    public final LinearLayoutCompat changePasswordLayout;

    @NonNull
    public final LinearLayoutCompat gstInvoiceLayout;

    @NonNull
    public final LinearLayoutCompat logoutLayout;

    @NonNull
    public final LinearLayoutCompat productInfoLayout;

    @NonNull
    public final LinearLayoutCompat soaLayout;

    @NonNull
    public final LinearLayoutCompat subscribedDetailLayout;

    @NonNull
    public final LinearLayoutCompat whatsappConsentLayout;

    /**
     * extraLevelText and the balance, customer ID, due date, status and VC number fields are plain
     * TextView, while most other labels are AppCompatTextView; AppCompat-specific methods can be
     * called only on the latter.
     */
    @NonNull
    public final TextView extraLevelText;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final AppCompatTextView subscriptionPasswordText;

    @NonNull
    public final AppCompatTextView accountDetailsText;

    @NonNull
    public final TextView accountBalanceText;

    @NonNull
    public final AppCompatTextView accountRefreshText;

    @NonNull
    public final AppCompatTextView addressText;

    @NonNull
    public final AppCompatTextView changePasswordLabel;

    @NonNull
    public final TextView customerIdText;

    @NonNull
    public final TextView dueDateText;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatTextView secondaryMobileText;

    @NonNull
    public final AppCompatTextView mobileText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView productInfoText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView vcNumberText;

    @NonNull
    public final AppCompatTextView whatsappEligibleText;

    @NonNull
    public final CardView userDetailsCard;

    /**
     * Constructor parameter names differ from the field names, so the assignments below are the
     * only mapping between them. Swapping two arguments of the same type would compile and
     * silently wire the wrong view to a field.
     */
    public AccountDetailLayoutBinding(Object component, View root,
                                         int id, AppCompatTextView changePwTxtv, CardView cv3,
                                         CardView cv4, CardView cvAccountHeading, AppCompatTextView gstInvoiceTxtv,
                                         AppCompatImageView ivAccountRefresh, AppCompatImageView ivChangePassword,
                                         AppCompatImageView ivGstInvoice,
                                         AppCompatImageView ivLogout, AppCompatImageView ivProdInfo,
                                         AppCompatImageView ivSubscribedPack, AppCompatImageView ivWhatsapp,
                                         LinearLayoutCompat llAccRefresh, LinearLayoutCompat llChangePassword,
                                         LinearLayoutCompat llGstInvoice, LinearLayoutCompat llLogout,
                                         LinearLayoutCompat llProductInfo, LinearLayoutCompat llSoa,
                                         LinearLayoutCompat llSubscribedDetail,
                                         LinearLayoutCompat llWhatsappConsent, TextView lvlExtr,
                                         RelativeLayout mainLayout, AppCompatTextView subscriptionPwTxtv,
                                         AppCompatTextView tvAccDetails, TextView tvAccountBalanceValue,
                                         AppCompatTextView tvAccountRefresh, AppCompatTextView tvAddressValue,
                                         AppCompatTextView tvChangePassword,
                                         TextView tvCustomerIDValue, TextView tvDueDateValue,
                                         AppCompatTextView tvEmailValue, AppCompatTextView tvMobile2Value,
                                         AppCompatTextView tvMobileValue, AppCompatTextView tvNameValue,
                                         AppCompatTextView tvProdInfo, TextView tvStatusValue,
                                         TextView tvVCNumberValue, AppCompatTextView tvWhatappEligible,
                                         CardView userDetailsCard) {
        // component, root and id go to ViewDataBinding, which takes the third value as the count
        // of local observable fields it tracks.
        super(component, root, id);
        // changePwTxtv and tvChangePassword are separate views that feed two different fields,
        // changePwLabel and changePasswordLabel.
        this.changePwLabel = changePwTxtv;
        this.cardThree = cv3;
        this.cardFour = cv4;
        this.accountHeadingCard = cvAccountHeading;
        this.gstInvoiceText = gstInvoiceTxtv;
        this.accountRefreshIcon = ivAccountRefresh;
        this.changePasswordIcon = ivChangePassword;
        this.gstInvoiceIcon = ivGstInvoice;
        this.logoutIcon = ivLogout;
        this.productInfoIcon = ivProdInfo;
        this.subscribedPackIcon = ivSubscribedPack;
        this.whatsappIcon = ivWhatsapp;
        this.accountRefreshLayout = llAccRefresh;
        this.changePasswordLayout = llChangePassword;
        this.gstInvoiceLayout = llGstInvoice;
        this.logoutLayout = llLogout;
        this.productInfoLayout = llProductInfo;
        this.soaLayout = llSoa;
        this.subscribedDetailLayout = llSubscribedDetail;
        this.whatsappConsentLayout = llWhatsappConsent;
        this.extraLevelText = lvlExtr;
        this.mainLayout = mainLayout;
        this.subscriptionPasswordText = subscriptionPwTxtv;
        this.accountDetailsText = tvAccDetails;
        this.accountBalanceText = tvAccountBalanceValue;
        this.accountRefreshText = tvAccountRefresh;
        this.addressText = tvAddressValue;
        this.changePasswordLabel = tvChangePassword;
        this.customerIdText = tvCustomerIDValue;
        this.dueDateText = tvDueDateValue;
        this.emailText = tvEmailValue;
        this.secondaryMobileText = tvMobile2Value;
        this.mobileText = tvMobileValue;
        this.nameText = tvNameValue;
        this.productInfoText = tvProdInfo;
        this.statusText = tvStatusValue;
        this.vcNumberText = tvVCNumberValue;
        this.whatsappEligibleText = tvWhatappEligible;
        this.userDetailsCard = userDetailsCard;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToParent true, the inflated view
     * is added to root; otherwise root only supplies layout params.
     */
    @NonNull
    public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that lets the caller choose the binding component; inflateInternal's generic return
     * type lets the result come back without an explicit cast.
     */
    @Deprecated
    @NonNull
    public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The layout resource is named with its fully qualified R class, because this file does
        // not import R.
        return ViewDataBinding.inflateInternal(inflater, com.zenderia.infinity.R.layout.account_detail_layout, root, attachToParent, component);
    }
}
