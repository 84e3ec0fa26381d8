/*
 * Wraps one inflated screen layout in a typed object whose fields point at its child views, so
 * callers reach each widget without findViewById or casts. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and always hands the new root to bind; bind can
 * also be called directly on a tree inflated elsewhere. bind looks up every required child by ID,
 * stops and throws at the first one absent, and only when all are found calls the constructor,
 * which just stores the references. getRoot then returns the same root object that bind was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference to each view of the dortarix_fragment layout. The root must be a
 * ConstraintLayout and every listed child must be present, or bind throws. Fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
 */
public final class DortarixFragmentBinding implements ViewBinding {
  /**
   * The exact object handed to bind, kept with its narrower ConstraintLayout type; getRoot returns
   * it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field below is filled from the child whose ID is the same name or its snake_case form,
   * for example button_ok feeds buttonOk and img_d2h_icon feeds imgD2hIcon.
   */
  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatButton checkoutBtn;

  @NonNull
  public final CheckBox consentCheckbox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final AppCompatImageView imgD2hIcon;

  @NonNull
  public final AppCompatImageView ivBannerImage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final LinearLayout linearLayoutSuccess;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llCustomerId;

  @NonNull
  public final LinearLayout llGst;

  @NonNull
  public final LinearLayout llModeOfTransaction;

  @NonNull
  public final LinearLayout llTransactionDate;

  @NonNull
  public final LinearLayout llTransactionId;

  @NonNull
  public final LinearLayout llTransactionReferenceId;

  /**
   * Filled from the child with ID llsubAmt, so unlike the other fields its name does not match its
   * ID; search the layout for llsubAmt, not llSubAmount.
   */
  @NonNull
  public final LinearLayout llSubAmount;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final LinearLayout primaryLayout;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvCustomerIdLabel;

  @NonNull
  public final TextView tvDownloadReceipt;

  @NonNull
  public final TextView tvGstAmount;

  @NonNull
  public final TextView tvHelpLine;

  @NonNull
  public final TextView tvMissCallNo;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaidFailed;

  @NonNull
  public final TextView tvPaidPending;

  @NonNull
  public final TextView tvPaidSuccessfully;

  @NonNull
  public final TextView tvSubcriAmount;

  @NonNull
  public final TextView tvSuccessDetail;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionDetails;

  @NonNull
  public final TextView tvTransactionId;

  @NonNull
  public final TextView tvTransactionMode;

  @NonNull
  public final TextView tvTransactionReferenceId;

  public DortarixFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOk, @NonNull AppCompatButton checkoutBtn,
      @NonNull CheckBox consentCheckbox, @NonNull LinearLayout container,
      @NonNull LinearLayout container1, @NonNull AppCompatImageView imgD2hIcon,
      @NonNull AppCompatImageView ivBannerImage,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSuccess,
      @NonNull LinearLayout linearLayoutButtons, @NonNull LinearLayout linearLayoutSuccess,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llCustomerId,
      @NonNull LinearLayout llGst, @NonNull LinearLayout llModeOfTransaction,
      @NonNull LinearLayout llTransactionDate, @NonNull LinearLayout llTransactionId,
      @NonNull LinearLayout llTransactionReferenceId, @NonNull LinearLayout llsubAmt,
      @NonNull Toolbar myToolbar, @NonNull LinearLayout primaryLayout, @NonNull TextView textMsg,
      @NonNull TextView tvCustomerId, @NonNull TextView tvCustomerIdLabel,
      @NonNull TextView tvDownloadReceipt, @NonNull TextView tvGstAmount,
      @NonNull TextView tvHelpLine, @NonNull TextView tvMissCallNo, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvPaidFailed, @NonNull TextView tvPaidPending,
      @NonNull TextView tvPaidSuccessfully, @NonNull TextView tvSubcriAmount,
      @NonNull TextView tvSuccessDetail, @NonNull TextView tvTransactionAmount,
      @NonNull TextView tvTransactionDate, @NonNull TextView tvTransactionDetails,
      @NonNull TextView tvTransactionId, @NonNull TextView tvTransactionMode,
      @NonNull TextView tvTransactionReferenceId) {
    // Plain reference assignments: the binding holds the very view objects that live in the tree,
    // so changes made through a field show on screen.
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.checkoutBtn = checkoutBtn;
    this.consentCheckbox = consentCheckbox;
    this.container = container;
    this.container1 = container1;
    this.imgD2hIcon = imgD2hIcon;
    this.ivBannerImage = ivBannerImage;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearLayoutSuccess = linearLayoutSuccess;
    this.llAmount = llAmount;
    this.llCustomerId = llCustomerId;
    this.llGst = llGst;
    this.llModeOfTransaction = llModeOfTransaction;
    this.llTransactionDate = llTransactionDate;
    this.llTransactionId = llTransactionId;
    this.llTransactionReferenceId = llTransactionReferenceId;
    // The parameter named after the llsubAmt ID lands in the llSubAmount field.
    this.llSubAmount = llsubAmt;
    this.myToolbar = myToolbar;
    this.primaryLayout = primaryLayout;
    this.textMsg = textMsg;
    this.tvCustomerId = tvCustomerId;
    this.tvCustomerIdLabel = tvCustomerIdLabel;
    this.tvDownloadReceipt = tvDownloadReceipt;
    this.tvGstAmount = tvGstAmount;
    this.tvHelpLine = tvHelpLine;
    this.tvMissCallNo = tvMissCallNo;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPaidFailed = tvPaidFailed;
    this.tvPaidPending = tvPaidPending;
    this.tvPaidSuccessfully = tvPaidSuccessfully;
    this.tvSubcriAmount = tvSubcriAmount;
    this.tvSuccessDetail = tvSuccessDetail;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionDetails = tvTransactionDetails;
    this.tvTransactionId = tvTransactionId;
    this.tvTransactionMode = tvTransactionMode;
    this.tvTransactionReferenceId = tvTransactionReferenceId;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DortarixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree: with a non-null parent the root
    // still gets layout params generated by that parent, and the call returns the layout's own
    // root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(com.zenderia.infinity.R.layout.dortarix_fragment, parent, false);
    // Attachment, when asked for, is done here by hand after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so an inflated layout lacking a required child fails right
    // here rather than later at first use of a field.
    return bind(root);
  }

  @NonNull
  public static DortarixFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below;
    // id keeps the last ID tried, which is then the one that was missing. The String named
    // missingId after the block does not clash with the label, as Java keeps labels in their own
    // namespace.
    missingId: {
      // ViewBindings.findChildViewById searches below the root rather than matching the root
      // itself; its generic result is cast to the local's type, so a child of a different class
      // fails with ClassCastException, not with the missing-ID message.
      id = com.zenderia.infinity.R.id.button_ok;
      AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // Lookups run in constructor-parameter order, which fixes which absence gets reported: if
      // both checkout_btn and tvName are missing, only checkout_btn is named, and tvName is never
      // looked up.
      id = com.zenderia.infinity.R.id.checkout_btn;
      AppCompatButton checkoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBtn == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.consent_checkbox;
      CheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.img_d2h_icon;
      AppCompatImageView imgD2hIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgD2hIcon == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.ivBannerImage;
      AppCompatImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.ivSuccess;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.linearLayout_buttons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.linearLayout_success;
      LinearLayout linearLayoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSuccess == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llCustomerId;
      LinearLayout llCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerId == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llGst;
      LinearLayout llGst = ViewBindings.findChildViewById(rootView, id);
      if (llGst == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llModeOfTransaction;
      LinearLayout llModeOfTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llModeOfTransaction == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llTransactionDate;
      LinearLayout llTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionDate == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llTransactionId;
      LinearLayout llTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionId == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.llTransactionReferenceId;
      LinearLayout llTransactionReferenceId = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionReferenceId == null) {
        break missingId;
      }

      // The ID llsubAmt binds to the local llSubAmount, which is passed on in the llSubAmount
      // parameter slot below.
      id = com.zenderia.infinity.R.id.llsubAmt;
      LinearLayout llSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (llSubAmount == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.primary_layout;
      LinearLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvCustomerIdLabel;
      TextView tvCustomerIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerIdLabel == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvDownloadReceipt;
      TextView tvDownloadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadReceipt == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvGstAmount;
      TextView tvGstAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGstAmount == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvHelpLine;
      TextView tvHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLine == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvMissCallNo;
      TextView tvMissCallNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMissCallNo == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvPaidFailed;
      TextView tvPaidFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidFailed == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvPaidPending;
      TextView tvPaidPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidPending == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvPaidSuccessfully;
      TextView tvPaidSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidSuccessfully == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvSubcriAmount;
      TextView tvSubcriAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcriAmount == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvSuccessDetail;
      TextView tvSuccessDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDetail == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvTransactionAmount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tv_transaction_details;
      TextView tvTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDetails == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvTransactionMode;
      TextView tvTransactionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionMode == null) {
        break missingId;
      }

      id = com.zenderia.infinity.R.id.tvTransactionReferenceId;
      TextView tvTransactionReferenceId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionReferenceId == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast to ConstraintLayout comes
      // after all lookups, so a tree missing a child reports that child first even if its root has
      // the wrong type.
      return new DortarixFragmentBinding((ConstraintLayout) rootView, buttonOk, checkoutBtn,
          consentCheckbox, container, container1, imgD2hIcon, ivBannerImage, ivClose, ivSuccess,
          linearLayoutButtons, linearLayoutSuccess, llAmount, llCustomerId, llGst,
          llModeOfTransaction, llTransactionDate, llTransactionId, llTransactionReferenceId,
          llSubAmount, myToolbar, primaryLayout, textMsg, tvCustomerId, tvCustomerIdLabel,
          tvDownloadReceipt, tvGstAmount, tvHelpLine, tvMissCallNo, tvMobile, tvName, tvPaidFailed,
          tvPaidPending, tvPaidSuccessfully, tvSubcriAmount, tvSuccessDetail, tvTransactionAmount,
          tvTransactionDate, tvTransactionDetails, tvTransactionId, tvTransactionMode,
          tvTransactionReferenceId);
    }
    // getResourceName turns the integer ID into its full resource name of the form
    // package:id/entry; for example, if only the tvName lookup failed, the message ends in
    // id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException with its message instead of as a null
    // field, so no binding is ever built with a gap in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
