/*
 * Maps this package's layout resource ids and view tags to the data binding classes that bind
 * them. getDataBinder first turns a resource id into a local number from 1 to 50 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the single tag string that
 * number's switch case expects, and builds that case's binding. getLayoutId goes the other way,
 * turning a tag string back into a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. All three
 * tables are filled in static initializers and the shown methods only read them, so they must stay
 * in step: a layout present in one table but absent from another either yields null or throws.
 */
package com.zenderia.infinity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountDetailsBinding;
import app.databinding.UpdateGeoLocationInnerLayoutBindingImpl;
import com.zenderia.infinity.databinding.BtnCommonBinding;
import com.zenderia.infinity.databinding.FragmentMainBinding;
import com.zenderia.infinity.databinding.LayoutConfirmationDialogBinding;
import com.zenderia.infinity.databinding.Cashback3kBinding;
import app.databinding.CancellationFeedbackBinding;
import com.zenderia.infinity.databinding.CashbackOffersActivityBinding;
import com.zenderia.infinity.databinding.ChangeFmrBinding;
import com.zenderia.infinity.databinding.FragmentRechargeOptionsBinding2;
import com.zenderia.infinity.databinding.LayoutOptionAlertBinding2;
import com.zenderia.infinity.databinding.CashbackOffersRowBinding;
import com.zenderia.infinity.databinding.FragmentSavedCardBinding;
import com.zenderia.infinity.databinding.MerchantActivityCheckoutBinding;
import com.zenderia.infinity.databinding.CashbackInstallationOfferBinding;
import app.databinding.SoaFragmentBindingImpl;
import com.zenderia.infinity.databinding.UpdateMessageBinding;
import app.databinding.PaymentModeItemBindingImpl;
import app.databinding.ActivityCustomerDetailBindingImpl;
import app.databinding.GeoLocationBinding;
import app.databinding.BottomSheetBindingImpl;
import com.zenderia.infinity.databinding.QuickRechargeCustomerSearchBaseBinding;
import app.databinding.OtpLayoutBindingImpl;
import app.databinding.InfinityProgressDialogWebBindingImpl;
import app.databinding.SignInBinding;
import app.databinding.CommonDialogBindingImpl;
import com.zenderia.infinity.databinding.QuickRechargeBinding;
import app.databinding.CpCardBinding;
import app.databinding.ActivitySigninNewBindingImpl;
import com.zenderia.infinity.databinding.CommonInfoDialogBindingImpl;
import com.zenderia.infinity.databinding.ManualBoxBindingImpl;
import com.zenderia.infinity.databinding.NetBankingItemBindingImpl;
import com.zenderia.infinity.databinding.ActivityWatchoCouponBindingImpl;
import com.zenderia.infinity.databinding.DialogCommonInputBindingImpl;
import com.zenderia.infinity.databinding.RechargeCustomerIdBindingImpl;
import app.databinding.QuickSettingsItemBindingImpl;
import com.zenderia.infinity.databinding.ActivityWebViewWebContentBindingImpl;
import com.zenderia.infinity.databinding.RechargeMessageBindingImpl;
import com.zenderia.infinity.databinding.SavedCardItemBindingImpl;
import app.databinding.SimpleTextLayoutBindingImpl;
import com.zenderia.infinity.databinding.CashbackOfferBottomSheetBindingImpl;
import com.zenderia.infinity.databinding.RechargeConfirmationDialogBindingImpl;
import app.databinding.ItemWatchoOfferBindingImpl;
import com.zenderia.infinity.databinding.ToolbarHeaderBinding;
import com.zenderia.infinity.databinding.DishKiDiwaliOfferBinding;
import com.zenderia.infinity.databinding.DialogWatchoCouponBinding;
import app.databinding.LocationInfoFragmentBinding;
import app.databinding.SwapOfferBinding;
import com.zenderia.infinity.databinding.DialogWatchoOttAppsBinding;
import com.zenderia.infinity.databinding.LayoutAlertDialogBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance fields; every answer comes from the static tables, so separate instances
 * behave identically and share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder reads 0 as a layout this mapper does not know. The numbers only need to be
   * positive and distinct. Each one must appear both as a value in INTERNAL_LAYOUT_ID_LOOKUP and
   * as a case label in getDataBinder's switch.
   */
  private static final int LAYOUT_ACCOUNTDETAILLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCANCELLATIONFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYCASHBACKOFFERS = 3;

  private static final int LAYOUT_ACTIVITYCHANGEHDBASE = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFILLOTP = 6;

  private static final int LAYOUT_ACTIVITYSIGNUP = 7;

  private static final int LAYOUT_ACTIVITYSIGNINNEW = 8;

  private static final int LAYOUT_ACTIVITYWATCHOCOUPON = 9;

  private static final int LAYOUT_ACTIVITYWEBVIEWWEBCONTENT = 10;

  private static final int LAYOUT_BOTTOMSHEETCASHBACKOFFER = 11;

  private static final int LAYOUT_BOTTOMSHEETDKDOFFER = 12;

  private static final int LAYOUT_BOTTOMSHEETWATCHOLTRCOUPON = 13;

  private static final int LAYOUT_BTNCOMMON = 14;

  private static final int LAYOUT_CASHBACKOFFERITEMLAYOUT = 15;

  private static final int LAYOUT_CASHBACKOFFERSROW = 16;

  private static final int LAYOUT_CASHBACKOFFERSROWINSTALLATION = 17;

  private static final int LAYOUT_CUSTOMOSUPDATEDAILOG = 18;

  private static final int LAYOUT_DIALOGBOTTOMSHEET = 19;

  private static final int LAYOUT_DIALOGCOMMON = 20;

  private static final int LAYOUT_DIALOGCOMMONINFO = 21;

  private static final int LAYOUT_DIALOGCOMMONINPUT = 22;

  private static final int LAYOUT_DIALOGDACUSTOMERLAYOUT = 23;

  private static final int LAYOUT_DIALOGRECHARGECONFIRMATION = 24;

  private static final int LAYOUT_DIALOGWATCHOCOUPON = 25;

  private static final int LAYOUT_DIALOGWATCHOOTTAPPS = 26;

  private static final int LAYOUT_FRAGMENTMAIN = 27;

  private static final int LAYOUT_FRAGMENTRECHARGEOPTIONS = 28;

  private static final int LAYOUT_FRAGMENTSAVEDCARD = 29;

  private static final int LAYOUT_FRAGMENTSOA = 30;

  private static final int LAYOUT_FRAGMENTUPDATEGEOLOCATION = 31;

  private static final int LAYOUT_INFINITYPROGRESSDIALOG = 32;

  private static final int LAYOUT_INFINITYPROGRESSDIALOGWEB = 33;

  private static final int LAYOUT_ITEMNBBANK = 34;

  private static final int LAYOUT_ITEMQUICKTILE = 35;

  private static final int LAYOUT_ITEMSAVEDCARD = 36;

  private static final int LAYOUT_ITEMWATCHOOFFER = 37;

  private static final int LAYOUT_LAYOUTALERTDIALOG = 38;

  private static final int LAYOUT_LAYOUTCONFIRMATIONDIALOG = 39;

  private static final int LAYOUT_LAYOUTOPTIONALERT = 40;

  private static final int LAYOUT_MERCHANTACTIVITYCHECKOUT = 41;

  private static final int LAYOUT_PAYMENTOPTIONITEM = 42;

  private static final int LAYOUT_QUICKRECHARGECUSTOMERSEARCH = 43;

  private static final int LAYOUT_QUICKSETTINGSBOX = 44;

  private static final int LAYOUT_QUICKSETTINGSMANUALBOX = 45;

  private static final int LAYOUT_RECHARGECUSTOMERID = 46;

  private static final int LAYOUT_SIMPLETEXTLAYOUT = 47;

  private static final int LAYOUT_TOOLBAR = 48;

  private static final int LAYOUT_UPDATEGEOLOCATIONINFOFRAGMENT = 49;

  /**
   * This is the highest of the 50 local numbers. A further layout would take 51 and would need a
   * put in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup, or the three lookups would disagree about it.
   */
  private static final int LAYOUT_UPDATEGEOLOCATIONINNERLAYOUT = 50;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 50 equals the number of puts in the static block, so the array holds every entry without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Each put pairs one resource id with its local number, in the same alphabetical order as the
    // constants. If a resource id is left out here, getDataBinder returns null for that layout
    // even though a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_detail_layout, LAYOUT_ACCOUNTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_feed_back, LAYOUT_ACTIVITYCANCELLATIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cashback_offers, LAYOUT_ACTIVITYCASHBACKOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_hdbase, LAYOUT_ACTIVITYCHANGEHDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_detail, LAYOUT_ACTIVITYCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fillotp, LAYOUT_ACTIVITYFILLOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin_new, LAYOUT_ACTIVITYSIGNINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watcho_coupon, LAYOUT_ACTIVITYWATCHOCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_web_content, LAYOUT_ACTIVITYWEBVIEWWEBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_cashback_offer, LAYOUT_BOTTOMSHEETCASHBACKOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_dkd_offer, LAYOUT_BOTTOMSHEETDKDOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_watcho_ltr_coupon, LAYOUT_BOTTOMSHEETWATCHOLTRCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_common, LAYOUT_BTNCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashback_offer_item_layout, LAYOUT_CASHBACKOFFERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashback_offers_row, LAYOUT_CASHBACKOFFERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashback_offers_row_installation, LAYOUT_CASHBACKOFFERSROWINSTALLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_os_update_dailog, LAYOUT_CUSTOMOSUPDATEDAILOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottomsheet, LAYOUT_DIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_info, LAYOUT_DIALOGCOMMONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_input, LAYOUT_DIALOGCOMMONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_da_customer_layout, LAYOUT_DIALOGDACUSTOMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_confirmation, LAYOUT_DIALOGRECHARGECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watcho_coupon, LAYOUT_DIALOGWATCHOCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watcho_ott_apps, LAYOUT_DIALOGWATCHOOTTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_options, LAYOUT_FRAGMENTRECHARGEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_card, LAYOUT_FRAGMENTSAVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soa, LAYOUT_FRAGMENTSOA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_geolocation, LAYOUT_FRAGMENTUPDATEGEOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.infinity_progress_dialog, LAYOUT_INFINITYPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.infinity_progress_dialog_web, LAYOUT_INFINITYPROGRESSDIALOGWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nb_bank, LAYOUT_ITEMNBBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_tile, LAYOUT_ITEMQUICKTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_card, LAYOUT_ITEMSAVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watcho_offer, LAYOUT_ITEMWATCHOOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_dialog, LAYOUT_LAYOUTALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirmation_dialog, LAYOUT_LAYOUTCONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_alert, LAYOUT_LAYOUTOPTIONALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_checkout, LAYOUT_MERCHANTACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_option_item, LAYOUT_PAYMENTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_recharge_customer_search, LAYOUT_QUICKRECHARGECUSTOMERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_settings_box, LAYOUT_QUICKSETTINGSBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_settings_manual_box, LAYOUT_QUICKSETTINGSMANUALBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_customerid, LAYOUT_RECHARGECUSTOMERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_text_layout, LAYOUT_SIMPLETEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_geo_location_info_fragment, LAYOUT_UPDATEGEOLOCATIONINFOFRAGMENT);
    // This is the 50th put, so every constant from 1 to 50 is reachable. The switch below has a
    // case for each of them, so any id found here ends in a return or a throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_geo_location_inner_layout, LAYOUT_UPDATEGEOLOCATIONINNERLAYOUT);
  }

  /**
   * Builds the binding for a single root view. A layout unknown to this mapper gives null. A known
   * layout gives one specific binding class, but only when the root view carries exactly that
   * layout's tag. A missing tag raises RuntimeException and a wrong tag raises
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into a local number. For example, R.layout.fragment_main yields
    // 27 (LAYOUT_FRAGMENTMAIN). An id that was never put into the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive result is a layout handled here. With 0, control skips the tag read and the
    // switch entirely and reaches the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view and reused by whichever case runs. Each case
      // compares it against one literal rather than recomputing anything.
      final Object tag = view.getTag();
      // The null check comes before the switch, so an untagged root view of any known layout fails
      // here with the same message. No binding constructor is reached in that case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, formed as "layout/" plus the layout name plus "_0", and
      // builds exactly one binding class from the component and the view.
      switch(localizedLayoutId) {
        case LAYOUT_ACCOUNTDETAILLAYOUT: {
          // equals is called on the literal rather than on the tag. A tag of some other type, such
          // as an Integer, therefore just fails the comparison and reaches the
          // IllegalArgumentException instead of causing a ClassCastException.
          if ("layout/account_detail_layout_0".equals(tag)) {
            // The binding is constructed directly from the component and the root view and
            // returned at once. No other case is consulted once a tag matches.
            return new AccountDetailsBinding(component, view);
          }
          // A mismatch ends here. For example, layoutId R.layout.account_detail_layout arriving
          // with tag "layout/toolbar_0" passes the null check, fails this equals and throws. The
          // message carries the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for account_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATIONFEEDBACK: {
          if ("layout/activity_cancellation_feed_back_0".equals(tag)) {
            return new CancellationFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHBACKOFFERS: {
          if ("layout/activity_cashback_offers_0".equals(tag)) {
            return new CashbackOffersActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cashback_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEHDBASE: {
          if ("layout/activity_change_hdbase_0".equals(tag)) {
            return new ChangeFmrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_hdbase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERDETAIL: {
          if ("layout/activity_customer_detail_0".equals(tag)) {
            return new ActivityCustomerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILLOTP: {
          if ("layout/activity_fillotp_0".equals(tag)) {
            return new OtpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fillotp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINNEW: {
          if ("layout/activity_signin_new_0".equals(tag)) {
            return new ActivitySigninNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHOCOUPON: {
          if ("layout/activity_watcho_coupon_0".equals(tag)) {
            return new ActivityWatchoCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watcho_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWWEBCONTENT: {
          if ("layout/activity_web_view_web_content_0".equals(tag)) {
            return new ActivityWebViewWebContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_web_content is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCASHBACKOFFER: {
          if ("layout/bottomsheet_cashback_offer_0".equals(tag)) {
            return new CashbackOfferBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_cashback_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDKDOFFER: {
          if ("layout/bottomsheet_dkd_offer_0".equals(tag)) {
            return new DishKiDiwaliOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_dkd_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETWATCHOLTRCOUPON: {
          if ("layout/bottomsheet_watcho_ltr_coupon_0".equals(tag)) {
            return new SwapOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_watcho_ltr_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_BTNCOMMON: {
          if ("layout/btn_common_0".equals(tag)) {
            return new BtnCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for btn_common is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHBACKOFFERITEMLAYOUT: {
          if ("layout/cashback_offer_item_layout_0".equals(tag)) {
            return new Cashback3kBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cashback_offer_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHBACKOFFERSROW: {
          if ("layout/cashback_offers_row_0".equals(tag)) {
            return new CashbackOffersRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cashback_offers_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHBACKOFFERSROWINSTALLATION: {
          if ("layout/cashback_offers_row_installation_0".equals(tag)) {
            return new CashbackInstallationOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cashback_offers_row_installation is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMOSUPDATEDAILOG: {
          if ("layout/custom_os_update_dailog_0".equals(tag)) {
            return new UpdateMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_os_update_dailog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEET: {
          if ("layout/dialog_bottomsheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new CommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONINFO: {
          if ("layout/dialog_common_info_0".equals(tag)) {
            return new CommonInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONINPUT: {
          if ("layout/dialog_common_input_0".equals(tag)) {
            return new DialogCommonInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDACUSTOMERLAYOUT: {
          if ("layout/dialog_da_customer_layout_0".equals(tag)) {
            return new RechargeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_da_customer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGECONFIRMATION: {
          if ("layout/dialog_recharge_confirmation_0".equals(tag)) {
            return new RechargeConfirmationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWATCHOCOUPON: {
          if ("layout/dialog_watcho_coupon_0".equals(tag)) {
            return new DialogWatchoCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_watcho_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWATCHOOTTAPPS: {
          if ("layout/dialog_watcho_ott_apps_0".equals(tag)) {
            return new DialogWatchoOttAppsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_watcho_ott_apps is invalid. Received: " + tag);
        }
        // Worked path: layoutId R.layout.fragment_main gives 27 from the lookup, lands in this
        // case, and with tag "layout/fragment_main_0" returns a new FragmentMainBinding.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHARGEOPTIONS: {
          if ("layout/fragment_recharge_options_0".equals(tag)) {
            return new FragmentRechargeOptionsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDCARD: {
          if ("layout/fragment_saved_card_0".equals(tag)) {
            return new FragmentSavedCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOA: {
          if ("layout/fragment_soa_0".equals(tag)) {
            return new SoaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_soa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEGEOLOCATION: {
          if ("layout/fragment_update_geolocation_0".equals(tag)) {
            return new GeoLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_geolocation is invalid. Received: " + tag);
        }
        // infinity_progress_dialog and infinity_progress_dialog_web have separate local numbers,
        // 32 and 33, and separate tag literals. A view tagged for one of them is rejected with
        // IllegalArgumentException if it is handed in under the other's layout id.
        case  LAYOUT_INFINITYPROGRESSDIALOG: {
          if ("layout/infinity_progress_dialog_0".equals(tag)) {
            return new InfinityProgressDialogWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for infinity_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INFINITYPROGRESSDIALOGWEB: {
          if ("layout/infinity_progress_dialog_web_0".equals(tag)) {
            return new CpCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for infinity_progress_dialog_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNBBANK: {
          if ("layout/item_nb_bank_0".equals(tag)) {
            return new NetBankingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nb_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKTILE: {
          if ("layout/item_quick_tile_0".equals(tag)) {
            return new QuickSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDCARD: {
          if ("layout/item_saved_card_0".equals(tag)) {
            return new SavedCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHOOFFER: {
          if ("layout/item_watcho_offer_0".equals(tag)) {
            return new ItemWatchoOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watcho_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALERTDIALOG: {
          if ("layout/layout_alert_dialog_0".equals(tag)) {
            return new LayoutAlertDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMATIONDIALOG: {
          if ("layout/layout_confirmation_dialog_0".equals(tag)) {
            return new LayoutConfirmationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirmation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPTIONALERT: {
          if ("layout/layout_option_alert_0".equals(tag)) {
            return new LayoutOptionAlertBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_option_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYCHECKOUT: {
          if ("layout/merchant_activity_checkout_0".equals(tag)) {
            return new MerchantActivityCheckoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTOPTIONITEM: {
          if ("layout/payment_option_item_0".equals(tag)) {
            return new PaymentModeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKRECHARGECUSTOMERSEARCH: {
          if ("layout/quick_recharge_customer_search_0".equals(tag)) {
            return new QuickRechargeCustomerSearchBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_recharge_customer_search is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKSETTINGSBOX: {
          if ("layout/quick_settings_box_0".equals(tag)) {
            return new QuickRechargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_settings_box is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKSETTINGSMANUALBOX: {
          if ("layout/quick_settings_manual_box_0".equals(tag)) {
            return new ManualBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_settings_manual_box is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGECUSTOMERID: {
          if ("layout/recharge_customerid_0".equals(tag)) {
            return new RechargeCustomerIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharge_customerid is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLETEXTLAYOUT: {
          if ("layout/simple_text_layout_0".equals(tag)) {
            return new SimpleTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_text_layout is invalid. Received: " + tag);
        }
        // The tag must equal "layout/toolbar_0" exactly. A tag with a different suffix, such as
        // "layout/toolbar_1", is not matched here and throws, because comparison is by
        // whole-string equality.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEGEOLOCATIONINFOFRAGMENT: {
          if ("layout/update_geo_location_info_fragment_0".equals(tag)) {
            return new LocationInfoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_geo_location_info_fragment is invalid. Received: " + tag);
        }
        // This is the last case, for local number 50. Together with the 49 cases above, it covers
        // every value INTERNAL_LAYOUT_ID_LOOKUP can return.
        case  LAYOUT_UPDATEGEOLOCATIONINNERLAYOUT: {
          if ("layout/update_geo_location_inner_layout_0".equals(tag)) {
            return new UpdateGeoLocationInnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_geo_location_inner_layout is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup returned 0. Every positive number either returns a
    // binding or throws inside the switch, so null here always means the layout id is not one of
    // this mapper's 50.
    return null;
  }

  /**
   * This overload takes several root views for one layout. No case here builds a binding from more
   * than one view, so apart from the tag check on the first view it always ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so an unknown layout id gives 0 and
    // goes straight to the final null without touching the views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws the same RuntimeException as the
      // single-view path, even though a tagged first view still ends in null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is the result for every input that does not throw, known layouts included.
    return null;
  }

  /**
   * Reverses the tag-to-layout relation used in getDataBinder, returning the resource id for a tag
   * string. The result is 0 when the tag is null or not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away; otherwise it would go to the map as a key and find no
    // entry.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match. For example, "layout/toolbar_0" gives R.layout.toolbar,
    // while "layout/toolbar_1" or "Layout/toolbar_0" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing. Returning tmpVal directly would throw
    // NullPointerException for any unlisted tag instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into the variable's name using InnerBrLookup. Ids outside 0 to 7
   * are not keys there, so SparseArray.get hands back null and the method returns null rather than
   * throwing.
   */
  @Override
  public String convertBrIdToString(int id) {
    // For example, id 3 gives "data", id 0 gives "_all", and id 8 or -1 gives null. The first call
    // also triggers InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Returns a new list holding new mapper instances on every call. The result holds the base
   * adapters mapper first and the nativesdk data mapper second, and it shares nothing with
   * previous results.
   */
  @Override
  public List collectDependencies() {
    // The capacity of 2 matches the two mappers added below. The order they are added in is the
    // order the list holds them.
    ArrayList result = new ArrayList(2);
    // Mappers from libraries are listed so their layouts can be resolved. Layouts in this mapper
    // return null for ids outside this package. The Paytm SDK's other modules (with their layouts)
    // are not in this build, so their mappers are not listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper comes from the net.calnero.paytm.nativesdk.data package, not from this one, so
    // its layouts are resolved there and never through this class's three tables.
    result.add(new net.calnero.paytm.nativesdk.data.DataBinderMapperImpl());
    return result;
  }

  /**
   * Serves only as a holder for its static table. Being abstract, it is never instantiated, and
   * its static block runs when sKeys is first touched, which in the shown code happens only
   * through convertBrIdToString.
   */
  private abstract static class InnerBrLookup {
    /**
     * Keys are variable ids and values are variable names. The initial capacity of 8 matches the
     * eight puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 names "_all". Ids 1 to 7 follow the names in character-code order, which is why the
      // uppercase "NBModel" comes before the lowercase names.
      sKeys.put(0, "_all");
      sKeys.put(1, "NBModel");
      sKeys.put(2, "customerDetail");
      sKeys.put(3, "data");
      sKeys.put(4, "model");
      sKeys.put(5, "offer");
      sKeys.put(6, "option");
      // Id 7 is the highest key, so convertBrIdToString returns a non-null name only for ids 0
      // through 7.
      sKeys.put(7, "title");
    }
  }

  /**
   * Another static holder. Its HashMap is built on first access to sKeys, which in the shown code
   * happens only inside getLayoutId, so getDataBinder never pays for it.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout resource ids, the inverse of the tag literals
     * tested in getDataBinder. The capacity of 50 is a sizing hint for the 50 puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each key here must be character-for-character the literal that the matching switch case
      // compares against. Otherwise getLayoutId would report a layout that getDataBinder then
      // rejects for its tag.
      sKeys.put("layout/account_detail_layout_0", R.layout.account_detail_layout);
      sKeys.put("layout/activity_cancellation_feed_back_0", R.layout.activity_cancellation_feed_back);
      sKeys.put("layout/activity_cashback_offers_0", R.layout.activity_cashback_offers);
      sKeys.put("layout/activity_change_hdbase_0", R.layout.activity_change_hdbase);
      sKeys.put("layout/activity_customer_detail_0", R.layout.activity_customer_detail);
      sKeys.put("layout/activity_fillotp_0", R.layout.activity_fillotp);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_signin_new_0", R.layout.activity_signin_new);
      sKeys.put("layout/activity_watcho_coupon_0", R.layout.activity_watcho_coupon);
      sKeys.put("layout/activity_web_view_web_content_0", R.layout.activity_web_view_web_content);
      sKeys.put("layout/bottomsheet_cashback_offer_0", R.layout.bottomsheet_cashback_offer);
      sKeys.put("layout/bottomsheet_dkd_offer_0", R.layout.bottomsheet_dkd_offer);
      sKeys.put("layout/bottomsheet_watcho_ltr_coupon_0", R.layout.bottomsheet_watcho_ltr_coupon);
      sKeys.put("layout/btn_common_0", R.layout.btn_common);
      sKeys.put("layout/cashback_offer_item_layout_0", R.layout.cashback_offer_item_layout);
      sKeys.put("layout/cashback_offers_row_0", R.layout.cashback_offers_row);
      sKeys.put("layout/cashback_offers_row_installation_0", R.layout.cashback_offers_row_installation);
      sKeys.put("layout/custom_os_update_dailog_0", R.layout.custom_os_update_dailog);
      sKeys.put("layout/dialog_bottomsheet_0", R.layout.dialog_bottomsheet);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_common_info_0", R.layout.dialog_common_info);
      sKeys.put("layout/dialog_common_input_0", R.layout.dialog_common_input);
      sKeys.put("layout/dialog_da_customer_layout_0", R.layout.dialog_da_customer_layout);
      sKeys.put("layout/dialog_recharge_confirmation_0", R.layout.dialog_recharge_confirmation);
      sKeys.put("layout/dialog_watcho_coupon_0", R.layout.dialog_watcho_coupon);
      sKeys.put("layout/dialog_watcho_ott_apps_0", R.layout.dialog_watcho_ott_apps);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_recharge_options_0", R.layout.fragment_recharge_options);
      sKeys.put("layout/fragment_saved_card_0", R.layout.fragment_saved_card);
      sKeys.put("layout/fragment_soa_0", R.layout.fragment_soa);
      sKeys.put("layout/fragment_update_geolocation_0", R.layout.fragment_update_geolocation);
      sKeys.put("layout/infinity_progress_dialog_0", R.layout.infinity_progress_dialog);
      sKeys.put("layout/infinity_progress_dialog_web_0", R.layout.infinity_progress_dialog_web);
      sKeys.put("layout/item_nb_bank_0", R.layout.item_nb_bank);
      sKeys.put("layout/item_quick_tile_0", R.layout.item_quick_tile);
      sKeys.put("layout/item_saved_card_0", R.layout.item_saved_card);
      sKeys.put("layout/item_watcho_offer_0", R.layout.item_watcho_offer);
      sKeys.put("layout/layout_alert_dialog_0", R.layout.layout_alert_dialog);
      sKeys.put("layout/layout_confirmation_dialog_0", R.layout.layout_confirmation_dialog);
      sKeys.put("layout/layout_option_alert_0", R.layout.layout_option_alert);
      sKeys.put("layout/merchant_activity_checkout_0", R.layout.merchant_activity_checkout);
      sKeys.put("layout/payment_option_item_0", R.layout.payment_option_item);
      sKeys.put("layout/quick_recharge_customer_search_0", R.layout.quick_recharge_customer_search);
      sKeys.put("layout/quick_settings_box_0", R.layout.quick_settings_box);
      sKeys.put("layout/quick_settings_manual_box_0", R.layout.quick_settings_manual_box);
      sKeys.put("layout/recharge_customerid_0", R.layout.recharge_customerid);
      sKeys.put("layout/simple_text_layout_0", R.layout.simple_text_layout);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/update_geo_location_info_fragment_0", R.layout.update_geo_location_info_fragment);
      // This is the 50th entry, one for each local layout number, so every tag accepted by
      // getDataBinder has a resource id here.
      sKeys.put("layout/update_geo_location_inner_layout_0", R.layout.update_geo_location_inner_layout);
    }
  }
}
