package com.zenderia.infinity.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.displayunits.CTDisplayUnitType;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.devsmart.android.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AY;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.MegaMatrixWebview;
import com.zenderia.infinity.activities.OwnPackActivity;
import com.zenderia.infinity.activities.VasOffers;
import com.zenderia.infinity.activities.WebViewActivity;
import com.zenderia.infinity.activities.base.response.BaseResponse;
import app.adapters.MegaMatrixAdapter;
import app.adapters.NotificationSliderAdapter;
import com.zenderia.infinity.adapters.TrainingVideoAdapter;
import com.zenderia.infinity.api.DeviceRegistrationApi;
import com.zenderia.infinity.api.GenerateTransactionRequest;
import com.zenderia.infinity.api.GetAllVcListOnSingleRmnApi;
import com.zenderia.infinity.api.GetEmailNotificationViewStatusApi;
import com.zenderia.infinity.api.GetSubscriberBasicDetailsApi;
import com.zenderia.infinity.api.GetSubscriberBasicInfoApi;
import com.zenderia.infinity.api.MegaMatrixApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.ResultCallback;
import com.zenderia.infinity.api.models.BSPAutoRenewalApi;
import com.zenderia.infinity.api.models.DeviceRegistrationRequest;
import com.zenderia.infinity.api.models.EmailNotificationViewStatusResponse;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;
import com.zenderia.infinity.api.models.GetPackUpgradeConsentMessageApi;
import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse;
import com.zenderia.infinity.api.models.UpdatePackUpgradeConsentApi;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Account;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Result;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.SubscriberPackages;
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse;
import com.zenderia.infinity.api.models.watcho_migration.InfinityAppSubsForceMigrationDetailsResult;
import com.zenderia.infinity.databinding.QuickRechargeCustomerSearchBaseBinding;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.db.NotificationEntity;
import com.zenderia.infinity.dialog.RechargeConfirmationDialog;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.dortarix.DortaRixPaymentActivity;
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse;
import com.zenderia.infinity.modals.BSPAutoRenewal.BSPAutoRenewalResponse;
import com.zenderia.infinity.modals.consentMessageModel.GetPackUpgradeConsentMessageResponse;
import com.zenderia.infinity.modals.consentMessageModel.UpdatePackUpgradeConsentResponse;
import com.zenderia.infinity.modals.customer.FriendsDetails;
import com.zenderia.infinity.modals.customer.FriendsPackageInfo;
import com.zenderia.infinity.modals.traningvideo.GetTraningVideo;
import com.zenderia.infinity.modals.traningvideo.Post;
import com.zenderia.infinity.models.CustomerInfoModel;
import com.zenderia.infinity.models.LtrMessageResponse;
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse;
import com.zenderia.infinity.models.megametrix.ResponseMegaMatrix;
import com.zenderia.infinity.models.warranty.Configuration;
import com.zenderia.infinity.newActivity.model.request.MultiVcRequest;
import com.zenderia.infinity.newActivity.model.request.NTORequestModel;
import com.zenderia.infinity.newActivity.model.request.ROIRequest;
import com.zenderia.infinity.newActivity.model.response.MutliVcListResponse;
import com.zenderia.infinity.newActivity.model.response.NTOStaticMessageAPIResponse;
import com.zenderia.infinity.newActivity.model.response.ROIResponseInfo;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.utils.ViewModelFactory;
import com.zenderia.infinity.newActivity.viewmodel.ChannelViewModel;
import com.zenderia.infinity.newActivity.viewmodel.CouponViewModel;
import com.zenderia.infinity.newActivity.viewmodel.MultiVcRoiViewModel;
import com.zenderia.infinity.newActivity.viewmodel.OsVersionViewModel;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.AutoScrollViewPager;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;
import com.zenderia.infinity.watcho.WatchoOTTAppsDialog;

import in.dortarix.hyperinteg.HyperServiceHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.NetworkChecker;

/**
 * The lint suppression covers the SimpleDateFormat instances built below with fixed patterns and
 * the default locale, in the recharge meter and the account-expiry footer.
 */
@SuppressLint("SimpleDateFormat")
public class HomeScreenPostLoginFragment extends Fragment {
    /**
     * Set in onAttach only when the host context implements ResultCallback. It stays null
     * otherwise, and then the refresh menu item does nothing.
     */
    private ResultCallback refreshCallback;
    /**
     * hostActivity is assigned in onAttach(Activity) and hostContext in onAttach(Context). Many
     * handlers cast one or the other to MainActivity2, so they assume that activity hosts this
     * fragment.
     */
    Activity hostActivity;
    Context hostContext;
    /**
     * Two banners share one slot in the onResume chain: boxUpgradeLayout shows the pack-upgrade
     * consent prompt and appUpdateLayout shows the flexible-update prompt.
     */
    View appUpdateLayout, boxUpgradeLayout;
    /**
     * Both values come from the NTOPriceConflictMessagePROD JSON in remote config. When
     * ntoShowText is 1, an asterisk is added to the balance and monthly amount and the note text
     * is shown. It starts at 0, so a config that fails to parse leaves the plain display.
     */
    private String ntoMessage;
    private int ntoShowText;
    private TextView remainingDaysText, remainingDaysLabel;
    private ProgressBar rechargeProgress;
    private LinearLayout bspLayout;
    private TextView bspText, updateText;
    RecyclerView videoList;
    TrainingVideoAdapter videoAdapter;
    Spinner multiVcSpinner;
    /**
     * Created in updateAccountExpiry and written by loadHomeBannerJson. For that reason
     * updateAccountExpiry has to run before applyHomeBannerFlag; otherwise saveToCache hits a null
     * field, the catch in loadHomeBannerJson swallows the error, and no banners are built.
     */
    private JsonObjectCache jsonCache;
    MultiVcRoiViewModel multiVcViewModel;
    /**
     * Replaced each time showBanners gets a non-empty list. addBannerDots reads its page count to
     * size bannerDots.
     */
    private BannerPagerAdapter bannerAdapter;
    OsVersionViewModel deviceDataViewModel;
    ConstraintLayout multiVcSpinnerLayout;

    LinearLayoutCompat obtbLayout;
    View obtbInfoView;
    View dishSmartImage;

    AppCompatTextView obtbMessage;
    AppCompatButton obtbAvailButton;
    /**
     * Holds one dot per banner page, built by addBannerDots. onPageSelected indexes it by page
     * position, so its length has to match the adapter's count.
     */
    private ImageView[] bannerDots;
    /**
     * Used only by the guest-customer lookup and the NTO static-message flow. Keeping it apart
     * from loadingDialog stops the two flows from dismissing each other's spinner.
     */
    private ProgressDialog ntoLoadingDialog;
    /**
     * Holds the most recently parsed remote-config JSON. loadTrainingVideo, loadHomeBanner and
     * loadWatchoHomeBanner all overwrite it, so only the latest read is kept.
     */
    private JSONObject remoteConfigJson;
    private ProgressDialog loadingDialog;
    private ShimmerFrameLayout shimmerLayout;
    private TextView footerText;
    private TextView mapMatrixText;
    private TextView ntoTextView, nativeDisplayText;
    private CircleIndicator bannerIndicator;
    private AutoScrollViewPager notificationPager;
    /**
     * Starts as an empty instance. If WATCHO_VIDEO_PROD fails to parse before assignment, the
     * adapter still receives an object.
     */
    GetTraningVideo trainingVideo = new GetTraningVideo();
    private ViewPager bannerPager;
    private BubbleLayout bubbleLayout;
    /**
     * Flipped by each tap on the monthly amount. It decides whether updateMonthlyRechargePopup
     * opens or dismisses the bubble.
     */
    private boolean isPopupShown = false;
    private PopupWindow bubblePopup;
    private ImageView chatBotFab;
    /**
     * homeBannerFlag starts at "-1" (standard banners) and may become "0" or "1" in
     * applyWatchoMigrationFlags. The banner click handler reads it again. pendingRoute is the
     * deep-link route read from prefs in onCreate and cleared once handleDeepLinkRecharge uses it.
     */
    private String ownSmsId, homeBannerFlag = "-1", bannerFilter, pendingRoute = "";
    /**
     * This default text fills the monthly-amount bubble until a successful ROI response replaces
     * it.
     */
    String rechargeMessage = "This is your full month recharge amount.";

    private BottomSheetDialog searchBottomSheet;

    private RecyclerView matrixList;
    private LinearLayout bottomLayout;
    private RelativeLayout bannerDotsLayout;
    private TextView nameText, vcNoText, balanceText;
    private TextView nextRechargeDateText, monthlyAmountText;
    private View rechargeAction, friendRechargeAction;
    private ImageView watchoImage;

    private Button ypwrButton;
    private DialogHelper analyticsTracker;
    private View infoView;
    private View rechargeMeter;
    /**
     * obtbType is compared with 1, 3 and 4 in the OBTB click handlers, and the value 0 matches
     * none of them. bannerCount is also refreshed by every BannerPagerAdapter.getCount call.
     */
    private int bannerCount, obtbType = 0;

    /**
     * These fields hold the recharge target. startDeepLinkRecharge fills them from a looked-up
     * customer; otherwise startDortaRixRecharge fills them from prefs the first time it finds vcNo
     * or rechargeSmsId null. monthlyAmount stays a string and is parsed with Double.parseDouble
     * where a number is needed.
     */
    private String monthlyAmount = "0.0", vcNo, rechargeSmsId, loggedInSmsId, rmn, alternateContact;

    /**
     * updateLtrMessage sets isLtrOffer and ltrRemainingAmount. rechargeAmount is the amount handed
     * to the payment request: the rounded-up LTR balance, or the deep-linked customer's recharge
     * amount.
     */
    Boolean isLtrOffer = Boolean.FALSE;
    Double ltrRemainingAmount = 0.0;
    double rechargeAmount = 0.0;
    /**
     * Set to true when a deep-link SMS id starts a guest lookup, and cleared again when
     * startDeepLinkRecharge consumes it.
     */
    boolean isDeepLinkRecharge = false;

    /**
     * Filled by fetchGuestCustomer, updated with the FMR from the NTO response, and passed as the
     * "guest" parcel to the payment activity.
     */
    CustomerInfoModel guestCustomer;

    /**
     * Despite the type names, rechargeViewModel supplies the base-response and NTO-message
     * LiveData, and accountViewModel supplies the OTT-apps voucher list. The second one is scoped
     * to the activity.
     */
    private ChannelViewModel rechargeViewModel;
    private CouponViewModel accountViewModel;

    RecyclerView nativeList;
    /**
     * Collected in onCreateView and sent with the OS/device details. wifiConnected is 1 on Wi-Fi
     * and 0 otherwise.
     */
    String simCarrier = "NA";
    int wifiConnected = 0;

    /**
     * The payment SDK holder is created and initiated in onCreate. Its payload uses merchantId
     * both as merchantId and as clientId.
     */
    private HyperServiceHolder hyperService;
    private JSONObject hyperInitPayload = null;
    private String merchantId = "YOUR_MERCHANT_ID";

    /**
     * Null until the voucher LiveData delivers a success. Until then the OBTB info tap does
     * nothing.
     */
    private WatchoFlexiPackOttAppsResponse watchoResponse;

    /**
     * Renders the resource text inside a black font tag through Html.fromHtml. The single neutral
     * OK button only dismisses. The white background is applied to the window after show().
     */
    private void showTempDeactiveBalanceDialog(View view) {
        String text = "<font color='#000000'>" + getResources().getString(R.string.current_balance_Temp_DeActive_message) + "</font>";
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .create();
        dialog.setMessage(Html.fromHtml(text));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialogInterface, which) -> dismissBalanceDialog(dialogInterface, which));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /**
     * Bound to the close icon only when ntoShowText was 1 in onCreateView, because infoView is
     * looked up only in that branch.
     */
    private void hideInfoView(View view) {
        infoView.setVisibility(View.GONE);
    }

    /**
     * Clearing the stored friend customer ID before opening recharge makes the recharge screen
     * treat this as the logged-in user's own account, not a friend's.
     */
    private void openRechargeFromHome(View view) {
        if (hostActivity != null && (hostActivity instanceof MainActivity2)) {
            new DeviceFriendStore(getActivity()).setFriendCustomerId("");
            ((MainActivity2) requireActivity()).openRechargeFromSource("Recharge (Home page)");
        }
    }

    /**
     * Launches the installed app through its launch intent. If the package is absent, it opens the
     * store listing with an ACTION_VIEW intent instead. Any failure while starting either activity
     * is caught and only logged.
     */
    private void openWatchoApp(View view) {
        try {
            if (AppUtils.isPackageInstalled("com.watcho", hostActivity.getPackageManager())) {
                PackageManager pm = hostActivity.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.watcho");
                hostActivity.startActivity(launchIntent);
            } else {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.watcho"));
                startActivity(storeIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The chat-bot floating button starts the WhatsApp chat flow, which logs an event first.
     */
    private void onWhatsappFabClick(View view) {
        openWhatsappChat();
    }

    /**
     * Sends the SMS id and the stored current balance. The response decides whether the BSP banner
     * shows. Every path that hides it, including a network error, goes on to
     * showAppUpdateBannerIfNeeded, so the update banner is evaluated only when the BSP banner
     * stays hidden.
     */
    private void loadBspAutoRenewal() {
        BSPAutoRenewalApi.run(AppPrefs.getSmsId(), AppPrefs.getString(PrefKeys.currentBalanceKey(), "")
                , new ResponseCallback() {

                    @Override
                    public void onRestResponse(Object result) {
                        handleBspResponse((BSPAutoRenewalResponse) result);
                    }

                    @Override
                    public void onErrorResponse(VolleyError result) {
                        bspLayout.setVisibility(View.GONE);
                        showAppUpdateBannerIfNeeded();
                    }

                    // Shows the banner only for error code 0 with a non-empty message that
                    // contains no '5' character. The check looks at any '5' in the text, so a
                    // message mentioning "15" also takes the hide path.
                    private void handleBspResponse(BSPAutoRenewalResponse result) {
                        try {
                            if (result != null && result.getErrorCode() == 0) {
                                if (result.getData() != null &&
                                        result.getData().getMsg() != null && !result.getData().getMsg().isEmpty()) {
                                    bspText.setText(result.getData().getMsg());
                                    if (result.getData().getMsg().contains("5")) {
                                        bspLayout.setVisibility(View.GONE);
                                        showAppUpdateBannerIfNeeded();
                                    } else {
                                        bspLayout.setVisibility(View.VISIBLE);
                                        updateText.setOnClickListener(this::onInternetRetryClick);
                                    }

                                } else {
                                    bspLayout.setVisibility(View.GONE);
                                    showAppUpdateBannerIfNeeded();
                                }
                            } else {
                                bspLayout.setVisibility(View.GONE);
                                showAppUpdateBannerIfNeeded();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Opens the BOX_SVC_PLAN_URL_PROD address in the host's web view when a
                    // connection exists, and shows an offline alert otherwise. It is reached from
                    // the banner's update label.
                    private void onInternetRetryClick(View view) {
                        try {
                            NetworkChecker checker = new NetworkChecker(getActivity());
                            if (checker.isConnected()) {
                                ((MainActivity2) hostActivity).openWebUrl(FirebaseRemoteConfig.getInstance().getString("BOX_SVC_PLAN_URL_PROD"), "");
                            } else {
                                showAlert("You are not connected to the Internet!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Casting the context inside a try means a host that does not implement ResultCallback leaves
     * refreshCallback null. The ClassCastException is only logged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        try {
            refreshCallback = (ResultCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the refresh action from R.menu.refresh_qr to the toolbar. setHasOptionsMenu in
     * onCreateView is what makes this callback run.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refresh_qr, menu);
    }

    /**
     * A tap on the refresh item asks the host, through refreshCallback, to reload account data,
     * and a failure there shows a toast. The method returns true for every item, including ones it
     * does not handle, so the selection is always consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.refresh_login) {
            try {
                if (refreshCallback != null) {
                    refreshCallback.onResult(true);
                }
            } catch (Exception e) {
                Toast.makeText(hostActivity, "Unable to update account details ,Please sign in again to get Updated Details!", Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }


    /**
     * The order of steps matters. The view models used here were created in onCreate.
     * applyWatchoMigrationFlags sets homeBannerFlag before applyHomeBannerFlag reads it, and
     * updateAccountExpiry creates jsonCache before the banners are cached. The NTO block reuses
     * the balance text set just before it, so it must follow the card binding.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Installs a thread policy that permits everything, so StrictMode flags no disk or network
        // access made on this thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        View v = inflater.inflate(R.layout.fragment_home_new_screen, container, false);
        setHasOptionsMenu(true);
        // The DialogHelper built here is used later for showErrorDialog when a looked-up customer
        // type is rejected.
        analyticsTracker = new DialogHelper(hostContext);


        appUpdateLayout = v.findViewById(R.id.layout_app_update);
        boxUpgradeLayout = v.findViewById(R.id.layout_box_upgrade);

        shimmerLayout = v.findViewById(R.id.shimmer_view_container);
        videoList = v.findViewById(R.id.my_recycler_view);
        notificationPager = v.findViewById(R.id.notification_vp);
        matrixList = v.findViewById(R.id.notification_matrix);
        mapMatrixText = v.findViewById(R.id.txt_map_matrix);
        nativeList = v.findViewById(R.id.rvNativeDisplayList);
        // The shimmer is made visible first. loadTrainingVideo hides it again in both of its
        // outcomes; the only exception is a parse failure, where the shimmer stays up.
        shimmerLayout.setVisibility(View.VISIBLE);
        loadTrainingVideo();
        // The bubble layout and its popup are created once here. updateMonthlyRechargePopup fills
        // them in and shows them each time the monthly amount is tapped.
        bubbleLayout = (BubbleLayout) LayoutInflater.from(getActivity()).inflate(R.layout.amount_description_layout, null);
        bubblePopup = BubblePopupHelper.create(hostActivity, bubbleLayout);
        footerText = (TextView) v.findViewById(R.id.footer_textView);
        bottomLayout = (LinearLayout) v.findViewById(R.id.llBottom);

        bannerPager = (ViewPager) v.findViewById(R.id.viewpager1);
        bannerDotsLayout = v.findViewById(R.id.banner_LL);
        nameText = v.findViewById(R.id.textView_name);
        vcNoText = v.findViewById(R.id.textView_vc_no);
        balanceText = v.findViewById(R.id.textView_current_balance);
        nextRechargeDateText = v.findViewById(R.id.textView_next_recharge_date);
        monthlyAmountText = v.findViewById(R.id.textView_monthly_recharge_amount);
        rechargeAction = v.findViewById(R.id.actionRecharge);
        friendRechargeAction = v.findViewById(R.id.actionRechargeForFriend);
        watchoImage = v.findViewById(R.id.imageView_watcho);
        ypwrButton = v.findViewById(R.id.button_ypwr);
        chatBotFab = v.findViewById(R.id.fab_chatbot);
        bspLayout = v.findViewById(R.id.bsp_layout);
        bspText = v.findViewById(R.id.tv_bsp_msg);
        updateText = v.findViewById(R.id.tv_update);
        obtbLayout = v.findViewById(R.id.ctlOBTB);
        dishSmartImage = v.findViewById(R.id.ivDishSmart);
        obtbMessage = v.findViewById(R.id.tvObtbMsg);
        obtbAvailButton = v.findViewById(R.id.action_obtb_avail);
        nativeDisplayText = v.findViewById(R.id.txt_native_display);
        obtbInfoView = v.findViewById(R.id.actionObtbInfo);
        obtbInfoView.setOnClickListener(this::onObtbInfoClick);
        // Requests an FCM token for device registration, but only if prefs do not already mark the
        // device as registered.
        requestFcmToken();

        // The pay-later button is shown only when the YPWR_VISIBILITY_PROD remote flag is true;
        // otherwise it is removed from layout.
        boolean isYpwrFlag = FirebaseRemoteConfig.getInstance().getBoolean("YPWR_VISIBILITY_PROD");
        if (isYpwrFlag) {
            ypwrButton.setVisibility(View.VISIBLE);
        } else {
            ypwrButton.setVisibility(View.GONE);
        }

        multiVcSpinnerLayout =(ConstraintLayout) v.findViewById(R.id.viewMultiVcSpinner);
        multiVcSpinner = v.findViewById(R.id.spnVCNo);

        // The multi-VC list is requested for the parent VC with customer type 1 and organization
        // 2. The result fills the VC spinner through onMultiVcResource.
        MultiVcRequest getMultiVcRequest = new MultiVcRequest();
        getMultiVcRequest.setGetVCNO(AppPrefs.getParentVc());
        getMultiVcRequest.setGetCustType(1);
        getMultiVcRequest.setGetOrganization(2);
        multiVcViewModel.requestMultiVcList(getMultiVcRequest);

        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, so a later response cannot reach stale views.
        multiVcViewModel.getMultiVcLiveData().observe(getViewLifecycleOwner(), this::onMultiVcResource);
        multiVcViewModel.getRoiLiveData().observe(getViewLifecycleOwner(), this::onRechargeResource);

        // A missing or empty SMS id becomes -1 and skips the ROI request. Long.parseLong would
        // throw on a stored value that is not numeric.
        Long smsId = AppPrefs.getSmsId() != null && !AppPrefs.getSmsId().isEmpty()
                ? Long.parseLong(AppPrefs.getSmsId()) : -1L;
        if (smsId != -1) {
            multiVcViewModel.requestRoiInfo(new ROIRequest(smsId, CommonKotlinMethods.randomId()));
        }

        // Each selection, including the one set programmatically by setMultiVcSpinnerData, loads
        // that VC as the user's own account (isFriendRecharge false). That path saves its details
        // to prefs and rebinds the card.
        multiVcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String vcNo = adapterView.getItemAtPosition(position).toString();

               fetchSubscriberInfo("0", "", vcNo, false);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ypwrButton.setOnClickListener(this::openPayLater);
        // Each tap on the monthly amount toggles the explanatory bubble. A second tap dismisses
        // it.
        monthlyAmountText.setOnClickListener(this::togglePopup);
        bannerIndicator = v.findViewById(R.id.indicatorNew);
        bottomLayout.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        // The "recharge for a friend" action logs an event and opens the customer search bottom
        // sheet.
        friendRechargeAction.setOnClickListener(this::onRechargeInitiatedClick);


        rechargeMeter = v.findViewById(R.id.rechargeMeter);
        remainingDaysText = v.findViewById(R.id.tvRechargeRemainingDays);
        remainingDaysLabel = v.findViewById(R.id.tvRemainingDaysLabel);
        rechargeProgress = v.findViewById(R.id.rechargeProgress);
        // Needs rechargeMeter, remainingDaysText, remainingDaysLabel and rechargeProgress, which
        // are bound just above it.
        updateRechargeMeter();

        TextView activateCricketNow = v.findViewById(R.id.button_Activate_Cricket_Now);

        // The one-click à-la-carte button is shown only when ALACARTE_ONE_CLICK_VISIBLE_PROD is
        // true.
        if(FirebaseRemoteConfig.getInstance().getBoolean("ALACARTE_ONE_CLICK_VISIBLE_PROD")){
            activateCricketNow.setVisibility(View.VISIBLE);
        }else{
            activateCricketNow.setVisibility(View.GONE);
        }
        activateCricketNow.setOnClickListener(this::openActivateCricket);

        loadingDialog = AppUtils.createProgressDialog(getActivity());

        // The dismiss() right after creation leaves this dialog hidden until fetchGuestCustomer or
        // the NTO flow shows it.
        ntoLoadingDialog = AppUtils.createProgressDialog(getActivity());
        ntoLoadingDialog.dismiss();

        // Runs before the banner loading because it creates jsonCache and also records ownSmsId
        // for the self-recharge check.
        updateAccountExpiry();

        applyWatchoMigrationFlags();

        // homeBannerFlag was possibly changed by the migration flags just above, and that value
        // picks which remote-config banner set loads.
        applyHomeBannerFlag(homeBannerFlag);
        nameText.setText(AppPrefs.getString(PrefKeys.subscriberNameKey(), ""));
        vcNoText.setText(String.format("VC No %s", AppPrefs.getParentVc()));


        String switchOffDate = AppPrefs.getSwitchOffDate2();

        // A "Temp-DeActive" subscriber sees NA for both date and balance, with an info icon;
        // tapping either one explains why. Other statuses show the stored switch-off date, or NA
        // when the date contains "0001", and the stored balance with a rupee sign.
        if (AppPrefs.getString(PrefKeys.subscriberStatusKey(), "").equalsIgnoreCase("Temp-DeActive")) {
            nextRechargeDateText.setText("NA");
            nextRechargeDateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
            nextRechargeDateText.setCompoundDrawablePadding(14);
            balanceText.setText("NA");
            balanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
            balanceText.setCompoundDrawablePadding(14);
            nextRechargeDateText.setOnClickListener(this::showSwitchOffDialog);
            balanceText.setOnClickListener(this::showTempDeactiveBalanceDialog);
        } else {
            if (switchOffDate.contains("0001")) {
                nextRechargeDateText.setText("NA");
            } else {
                nextRechargeDateText.setText(switchOffDate);
            }
            balanceText.setText(String.format("\u20B9 %s", AppPrefs.getString(PrefKeys.currentBalanceKey(), "0")));
        }

        // The config must be a JSON object holding showText and text. If it is not valid JSON or
        // lacks showText, the exception is logged and ntoShowText keeps its previous value of 0.
        try{
            JSONObject NTOPriceConflictMessageObj= new JSONObject(FirebaseRemoteConfig.getInstance().getString("NTOPriceConflictMessagePROD"));
            ntoShowText = NTOPriceConflictMessageObj.getInt("showText");
            ntoMessage = NTOPriceConflictMessageObj.getString("text");
            if (ntoShowText == 1) {
                infoView = v.findViewById(R.id.infoView);
                ntoTextView = v.findViewById(R.id.termsText);
                ntoTextView.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.VISIBLE);
                ntoTextView.setText(ntoMessage);
                // The asterisk is added only to a real amount. For example "₹ 250" becomes "₹
                // 250*", while "NA" is left as is.
                String currentBal = balanceText.getText().toString();
                if (!currentBal.equalsIgnoreCase("NA")) {
                    currentBal = currentBal + "*";
                    balanceText.setText(currentBal);
                }
                v.findViewById(R.id.icClose).setOnClickListener(this::hideInfoView);
            }

        }catch (JSONException ex){
            ex.printStackTrace();
        }

        // Uses the ntoShowText value just parsed, so the monthly amount gets the same asterisk
        // rule as the balance.
        if (ntoShowText == 1) {
            monthlyAmountText.setText(String.format("\u20B9 %s", Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), "")))+"*");
        } else {
            monthlyAmountText.setText(String.format("\u20B9 %s", Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), ""))));
        }
        rechargeAction.setOnClickListener(this::openRechargeFromHome);
        watchoImage.setOnClickListener(this::openWatchoApp);
        // The training video list scrolls horizontally and has nested scrolling turned off, so it
        // does not fight the outer scroll. Its adapter receives whatever loadTrainingVideo parsed.
        videoList.setFocusable(false);

        videoList.clearOnScrollListeners();
        videoList.setHasFixedSize(true);
        videoList.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false));
        videoList.setNestedScrollingEnabled(false);
        videoAdapter = new TrainingVideoAdapter(trainingVideo.getVideos(), hostActivity, trainingVideo);
        videoList.setAdapter(videoAdapter);

        // The chat-bot button shows only when SHOW_CHAT_BOT_PROD equals "1", ignoring case.
        boolean isChatBotVisible = "1".equalsIgnoreCase(FirebaseRemoteConfig.getInstance().getString("SHOW_CHAT_BOT_PROD"));
        chatBotFab.setVisibility(isChatBotVisible ? View.VISIBLE : View.GONE);
        chatBotFab.setOnClickListener(this::onWhatsappFabClick);
        // Acts on pendingRoute, read in onCreate. Depending on the route it may open another
        // screen or start a guest lookup right away.
        handleDeepLinkRecharge();

        // The LTR observer is attached before the load is triggered, and its result decides the
        // text and behaviour of the OBTB button.
        multiVcViewModel.getLtrLiveData().observe(getViewLifecycleOwner(), this::updateLtrMessage);
        obtbAvailButton.setOnClickListener(this::onObtbAvailClick);
        multiVcViewModel.loadLtrMessage(AppPrefs.getSmsId());

        // These device details, along with the Wi-Fi state and SIM carrier, are gathered for the
        // OS-version report. A null or empty model or brand is normalised to "".
        String android_id_reset = Settings.Secure.getString(hostContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String osver = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        if (model == null || model.isEmpty()) {
            model = "";
        }
        String brand = Build.BRAND;
        if (brand == null || brand.isEmpty()) {
            brand = "";
        }

        if (AppUtils.isWifiConnected(hostContext)) {
            wifiConnected = 1;
        } else {
            wifiConnected = 0;
        }

        simCarrier = AppUtils.getSimCarrierName(hostContext);

        // The report is sent only when the static Configuration.ISLOGUSERDATA_RESPONSE is false
        // and the logUserData pref is true. If the pref is false the view is returned early. In
        // every other case, reaching the same return, nothing is sent.
        if (
                !Configuration.ISLOGUSERDATA_RESPONSE ) {
            boolean isSent = AppPrefs.getBooleanObject(PrefKeys.logUserDataKey(), false);
            if (!isSent) {
                return v;
            }
            deviceDataViewModel.requestOsVersion(AppPrefs.getSmsId(), android_id_reset
                    , osver, brand, model, simCarrier, wifiConnected);

        }

        return v;
    }

    /**
     * Looks for the "HomeBannerFlag" entry. The value "1" selects the alternate banner set. The
     * value "0" sets the flag to "0" only when a "ForceFlag" entry exists with a non-empty name
     * and description. Any other value leaves "-1". A null data object or flag name throws, and
     * the catch keeps the current flag. Duplicate entries are processed in list order, so a later
     * "1" or accepted "0" overwrites an earlier one.
     */
    private void applyWatchoMigrationFlags() {
        GetInfinityAppSubsForceMigrationDetailsResponse watcho_data = AppPrefs.getWatchoData();
        try {
            if (watcho_data.getInfinityAppSubsForceMigrationDetailsResult() != null) {
                for (int k = 0; k < watcho_data.getInfinityAppSubsForceMigrationDetailsResult().size(); k++) {
                    if (watcho_data.getInfinityAppSubsForceMigrationDetailsResult().get(k).getFlagName().trim().equals("HomeBannerFlag")) {
                        switch (watcho_data.getInfinityAppSubsForceMigrationDetailsResult().get(k).getFlagValue()) {
                            case "0":
                                List<InfinityAppSubsForceMigrationDetailsResult> allForceMigrationResult = watcho_data.getInfinityAppSubsForceMigrationDetailsResult();
                                // here finding the ForceFlag
                                InfinityAppSubsForceMigrationDetailsResult forceFlag = findForceFlagResult(allForceMigrationResult);

                                if (forceFlag != null && !forceFlag.getFlagName().isEmpty()
                                        && !forceFlag.getFlagDescription().isEmpty()) {
                                    homeBannerFlag = "0";
                                }

                                break;

                            case "1":
                                homeBannerFlag = "1";

                                break;
                            default:
                                break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first entry whose trimmed name equals "ForceFlag", or null when there is none.
     */
    private InfinityAppSubsForceMigrationDetailsResult findForceFlagResult(List<InfinityAppSubsForceMigrationDetailsResult> allForceMigrationResult) {
        InfinityAppSubsForceMigrationDetailsResult forceFlag = null;
        for (int i = 0; i < allForceMigrationResult.size(); i++) {
            if (allForceMigrationResult.get(i).getFlagName().trim().equals("ForceFlag")) {
                forceFlag = allForceMigrationResult.get(i);
                break; // no need to iterate further
            }
        }
        return forceFlag;
    }

    /**
     * The button reads "Recharge Now", shows the revert message, and marks the LTR offer active
     * only when the error code is 0 and the remaining amount is above zero. Otherwise the LTR
     * state is reset to zero, the info icon is shown, and the layout's visibility is left as it
     * was.
     */
    private void updateLtrMessage(LtrMessageResponse response) {
        if (response != null && response.getErrorCode() == 0 &&
                response.getResult().getRemainingAmount() > 0) {
            obtbLayout.setVisibility(View.VISIBLE);
            obtbAvailButton.setText("Recharge Now");
            obtbMessage.setText(response.getResult().getRevertMessage()+"");
            ltrRemainingAmount = response.getResult().getRemainingAmount();
            isLtrOffer = true;
            obtbInfoView.setVisibility(View.GONE);
        } else {
            obtbInfoView.setVisibility(View.VISIBLE);
            isLtrOffer = false;
            ltrRemainingAmount = 0.0;
        }

    }

    /**
     * An active LTR offer takes priority over obtbType. In that case the click logs the event and
     * starts the LTR payment check instead of any OBTB action.
     */
    private void onObtbAvailClick(View view) {

        if (isLtrOffer) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("EventSource", "Home Screen");
            DialogHelper.pushCleverTapEvent(parameters, "LTR RECHARGE CLICKED");

            sendLtrRechargeEvent();

        } else if (obtbType == 1) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // Fetches and activates remote config first, so the redirect URL read afterwards is
            // the freshly activated value. An unsuccessful fetch opens nothing.
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {

                if (task.isSuccessful()) {
                    String urlData = remoteConfig.getString("OBTB_WATCHO_REDIRECT_URL_PROD");
                    Intent intent = new Intent(hostContext, ActivityWebView.class);
                    intent.putExtra("web_url", urlData);
                    intent.putExtra("fromWhereLinkType", "SMART_PLUS_CLAIM_NOW");
                    startActivity(intent);
                    AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_claim_now_home");
                }

            });

        } else if (obtbType == 3) {
            AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_upgrade_home");
            Intent intent = new Intent(hostContext, OwnPackActivity.class);
            startActivity(intent);
        } else if (obtbType == 4) {

            AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_recharge_home");
            if (hostActivity != null && hostActivity instanceof MainActivity2) {
                new DeviceFriendStore(getActivity()).setFriendCustomerId("");
                ((MainActivity2) requireActivity()).openRechargeFromSource("Recharge (OBTB)");

            }

        }

    }

    /**
     * Repeats the obtbType branches of onObtbAvailClick without the LTR case. The OTT apps dialog
     * calls it back as its action.
     */
    private void onObtbActionClick() {
        if (obtbType == 1) {
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String urlData = FirebaseRemoteConfig.getInstance().getString("OBTB_WATCHO_REDIRECT_URL_PROD");
                    Intent intent = new Intent(hostContext, ActivityWebView.class);
                    intent.putExtra("web_url", urlData);
                    intent.putExtra("fromWhereLinkType", "SMART_PLUS_CLAIM_NOW");
                    startActivity(intent);
                    AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_claim_now_home");
                }
            });
        } else if (obtbType == 3) {
            AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_upgrade_home");
            startActivity(new Intent(hostContext, OwnPackActivity.class));
        } else if (obtbType == 4) {
            AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_recharge_home");
            if (hostActivity != null && hostActivity instanceof MainActivity2) {
                new DeviceFriendStore(getActivity()).setFriendCustomerId("");
                ((MainActivity2) requireActivity()).openRechargeFromSource("Recharge (OBTB)");
            }
        }
    }

    /**
     * Works only after the voucher LiveData has supplied watchoResponse. It logs the view-more
     * event and shows the dialog for the current obtbType.
     */
    private void onObtbInfoClick(View view) {
        if (watchoResponse != null) {

            AppEvents.Companion.pushEvent(new HashMap<>(), "obtb_view_more_home");
            new WatchoOTTAppsDialog(requireActivity(), obtbType, this::onObtbActionClick).show(watchoResponse);
        }
    }


    /**
     * Fills the bubble from prefs and anchors it to the monthly amount. The availed row shows the
     * availed value minus the waiver value; for example, an availed value of "120.50" and a waiver
     * of "20" display as "₹100.50". A stored value that is not numeric makes Double.parseDouble
     * throw, and nothing in this method catches it.
     */
    private void updateMonthlyRechargePopup(boolean isEnabled) {
        if (isEnabled) {
            TextView dateRechargeText, awailYPWRAmountTextView, wavierTextView, noOfDaysAwailedYPWRAmount;
            TextView riotextView;
            TextView fullMonthRechargeTextView;
            View availYPWR, wavierView;
            LinearLayout availYPWRLinearLayout, pFwavierLinearLayout;
            dateRechargeText = bubbleLayout.findViewById(R.id.monthlyRechargeText);
            riotextView = bubbleLayout.findViewById(R.id.tvRIOMessage);
            awailYPWRAmountTextView = bubbleLayout.findViewById(R.id.TextView_Availed_YPWR_Amount);
            wavierTextView = bubbleLayout.findViewById(R.id.TextView_Wavier);
            noOfDaysAwailedYPWRAmount = bubbleLayout.findViewById(R.id.TextView_Days);
            availYPWR = bubbleLayout.findViewById(R.id.View_AvailYPWR);
            wavierView = bubbleLayout.findViewById(R.id.WavierView);
            riotextView.setText(rechargeMessage);
            fullMonthRechargeTextView = bubbleLayout.findViewById(R.id.TextViewFullMonthRecharge);
            availYPWRLinearLayout = bubbleLayout.findViewById(R.id.LinearLayout_AwailYPWR);
            pFwavierLinearLayout = bubbleLayout.findViewById(R.id.LinearLayout_PFwavier);
            int[] location = new int[2];

            /* Get the x, y location and store it in the location[] array */
            /*location[0] = x pos, location[1] = y pos */
            TextView anchorView = monthlyAmountText;
            // getLocationInWindow puts window x into location[0] and y into location[1]. The popup
            // below uses these to line up with the text.
            anchorView.getLocationInWindow(location);

            bubbleLayout.setArrowDirection(ArrowDirection.RIGHT);

            // Adding the anchor's height to its y position places the bubble just under the
            // monthly amount text, not on top of it.
            bubblePopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());


            fullMonthRechargeTextView.setText(Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), "0")));

            double availRenewalYPWR = 0, psWavier = 0;
            if (!AppPrefs.getString(PrefKeys.ypwrWaiverKey(), "").isEmpty()) {
                availRenewalYPWR = Double.parseDouble(AppPrefs.getString(PrefKeys.ypwrWaiverKey(), "0"));
            }
            if (!AppPrefs.getString(PrefKeys.ypwrAvailedKey(), "").isEmpty()) {
                psWavier = Double.parseDouble(AppPrefs.getString(PrefKeys.ypwrAvailedKey(), "0"));
            }

            dateRechargeText.setText(Utils.formatAmount(AppPrefs.getString(PrefKeys.monthlyRechargeKey(), "0")));

            // The availed row appears only for a non-empty value that is neither "0" nor "0.0". A
            // value such as "0.00" still shows the row.
            if (!AppPrefs.getString(PrefKeys.ypwrAvailedKey(), "").isEmpty() &&
                    !AppPrefs.getString(PrefKeys.ypwrAvailedKey(), "").equalsIgnoreCase("0.0") &&
                    !AppPrefs.getString(PrefKeys.ypwrAvailedKey(), "").equalsIgnoreCase("0")) {
                availYPWRLinearLayout.setVisibility(View.VISIBLE);
                availYPWR.setVisibility(View.VISIBLE);
                String days = "Already availed " + AppPrefs.getString(PrefKeys.ypwrAvailedDaysKey(), "") + " days of Pay Later service :";
                noOfDaysAwailedYPWRAmount.setText(days);
                String ypwrAmount = String.format("\u20B9%s", String.format("%.2f", psWavier - availRenewalYPWR));
                awailYPWRAmountTextView.setText(ypwrAmount);
            } else {
                availYPWRLinearLayout.setVisibility(View.GONE);
                availYPWR.setVisibility(View.GONE);

            }
            // The waiver row uses the same rule as the availed row: empty, "0" or "0.0" hides it,
            // and any other value is formatted to two decimals.
            if (!AppPrefs.getString(PrefKeys.ypwrWaiverKey(), "").isEmpty() &&
                    !AppPrefs.getString(PrefKeys.ypwrWaiverKey(), "0.0").equalsIgnoreCase("0.0") &&
                    !AppPrefs.getString(PrefKeys.ypwrWaiverKey(), "0").equalsIgnoreCase("0")) {
                pFwavierLinearLayout.setVisibility(View.VISIBLE);
                wavierView.setVisibility(View.VISIBLE);
                String ypwrWaivierAmountString = String.format("\u20B9%s", String.format("%.2f", Double.parseDouble(AppPrefs.getString(PrefKeys.ypwrWaiverKey(), "0.0"))));
                wavierTextView.setText(ypwrWaivierAmountString);
            } else {
                pFwavierLinearLayout.setVisibility(View.GONE);
                wavierView.setVisibility(View.GONE);

            }
        } else {
            if (bubblePopup != null) {
                bubblePopup.dismiss();
            }
        }

    }

    /**
     * A successful base response whose result equals 1 goes to direct payment. Any other result,
     * including null, opens the regular recharge screen. For an error resource with a null message
     * the text stays empty, and showAlert then shows nothing.
     */
    private void handleResourceForBaseResponse(Resource<BaseResponse> baseResponseResource) {
        if (baseResponseResource instanceof Resource.Success) {
            BaseResponse baseResponse = baseResponseResource.getData();
            if (baseResponse == null) {
                showAlert("Something went wrong . Please try again !");
                return;
            }
            boolean result = baseResponse.getResult() != null && baseResponse.getResult() == 1;
            handleRechargeAvailability(result);
        }

        if (baseResponseResource instanceof Resource.Error) {
            String message = "";
            if (baseResponseResource.getMessage() == null) {
                message = "";
            } else {
                message = "Something went wrong. Please try again .";
            }
            showAlert(message);
        }
    }

    /**
     * Reached from both the LTR and deep-link flows. When true, it requests a payment transaction
     * for rechargeAmount with the SDK flag on. Otherwise it hands off to MainActivity2 with the
     * LTR source label.
     */
    private void handleRechargeAvailability(boolean result) {
        if (result) {
            startDortaRixRecharge("DORTARIX", rechargeAmount, false, true);
        } else {
            ((MainActivity2) requireActivity()).openRechargeFromSource("Recharge (LTR)");
        }
    }


    /**
     * Registration is attempted only while the deviceRegistered pref is false. The token result
     * arrives asynchronously in onFcmToken.
     */
    private void requestFcmToken() {
        if (!AppPrefs.getBooleanObject(PrefKeys.deviceRegisteredKey(), false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmToken);
        }
    }

    /**
     * A failed token task stops here. Otherwise the token is sent with the device ID, manufacturer
     * and model under fixed app-type, brand and sub-user values. Both callbacks are empty, so the
     * registration outcome is not recorded here.
     */
    private void onFcmToken(Task<String> task) {
        if (!task.isSuccessful()) return;

        String token = task.getResult();

        AppPrefs.init(hostContext);
        DeviceRegistrationRequest request = new DeviceRegistrationRequest();
        request.setAppTypeID("19");
        request.setCellIMEINo(TelephonyManagerUtility.getDeviceId(hostContext));
        request.setCellMFRName(TelephonyManagerUtility.getManufacturer());
        request.setCellMODELNo(TelephonyManagerUtility.getDeviceName());
        request.setDeviceRegisterationID(token);
        request.setUserID(AppPrefs.getSmsId());
        request.setBrandName("ACME");
        request.setSubUserType("SR");

        DeviceRegistrationApi.registerDevice(request, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Shows the loading dialog and, if no recharge target was set (vcNo or rechargeSmsId null),
     * takes the logged-in user's VC, SMS id, RMN, alternate contact and full-month amount from
     * prefs. The net-banking flag comes from comparing the method name with the string resource.
     */
    private void startDortaRixRecharge(String paymentMethodType, double amount,
                                     boolean isCheckPaymentOption, boolean isHyperSDK) {

        loadingDialog.show();
        if (vcNo == null || rechargeSmsId == null) {
            vcNo = AppPrefs.getParentVc();
            loggedInSmsId = rechargeSmsId = AppPrefs.getSmsId();
            rmn = AppPrefs.getString(PrefKeys.rmnKey(), "");
            alternateContact = AppPrefs.getString(PrefKeys.alternateContactKey(), "");
            monthlyAmount = AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), "0.0");
        }

        boolean isNetBanking = paymentMethodType.equals(getString(R.string.net_banking));

        GenerateTransactionRequest.INSTANCE.run(paymentMethodType,
                isCheckPaymentOption, rechargeSmsId, loggedInSmsId,
                vcNo, amount, monthlyAmount,
                "SR", "", false,
                true, true,
                false, isNetBanking, isHyperSDK,
                new ResponseCallback() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On failure the dialog is dismissed and the Volley error message is shown
                        // as a toast. A null message gives an empty toast.
                        Toast.makeText(hostContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRestResponse(Object response) {
                        handleResult((GenerateTransactionRequestResponse.Result) response);
                    }

                    // The payment activity opens only for an SDK request whose gateway response
                    // has result code 0. It carries the result as the payload and, when present,
                    // the guest customer in the extras. Any other result just closes the dialog.
                    private void handleResult(GenerateTransactionRequestResponse.Result result) {
                        loadingDialog.dismiss();
                        if (isHyperSDK && result != null && result.getDortaRixPGResponse() != null &&
                                result.getDortaRixPGResponse().getResultCode() == 0) {
                            Bundle bundle = new Bundle();

                            if (guestCustomer != null) {
                                bundle.putParcelable("guest", guestCustomer);

                            }

                            Intent intent = new Intent(hostActivity ,
                                    DortaRixPaymentActivity.class);
                            intent.putExtra("DORTARIX_PAYLOAD", result);
                            intent.putExtra("extraRechargeOfferId", (String) null);
                            intent.putExtra("extraIsPackageChange", false);
                            intent.putExtras(bundle);
                            hostActivity.startActivity(intent);

                        }

                    }
                }
        );
    }


    /**
     * Logs "Recharge Initiated" with the home-page source, then opens the search sheet where the
     * friend's account is entered.
     */
    private void onRechargeInitiatedClick(View view) {

        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("Source", "Recharge (Home page)");
        AppEvents.Companion.pushEvent(eventValues, "Recharge Initiated");

        showSearchBottomSheet();
    }

    /**
     * Same dialog pattern as the balance notice, but with the switch-off-date text.
     * refreshAccountDisplay binds the card variant instead.
     */
    private void showSwitchOffDialog(View view) {
        String text = "<font color='#000000'>" + getResources().getString(R.string.switch_off_Temp_DeActive) + "</font>";
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .create();
        dialog.setMessage(Html.fromHtml(text));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialogInterface, which) -> dismissSwitchOffDialog(dialogInterface, which));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    private void togglePopup(View view) {
        isPopupShown = !isPopupShown;
        updateMonthlyRechargePopup(isPopupShown);
    }

    /**
     * Drives loadingDialog from the ROI resource state. On success with error code 0, the message
     * is kept in memory for the bubble and saved to prefs; an empty message falls back to the
     * default text.
     */
    private void onRechargeResource(Resource<ROIResponseInfo> resource) {
        if (resource instanceof Resource.Error) {
            loadingDialog.dismiss();
        } else if (resource instanceof Resource.Loading) {
            loadingDialog.show();
        } else if (resource instanceof Resource.Success) {
            loadingDialog.dismiss();
            ROIResponseInfo responseInfo = resource.getData();

            if (responseInfo != null && responseInfo.getErrorCode() != null && responseInfo.getErrorCode() == 0) {
                rechargeMessage = responseInfo.getData() != null
                        && !responseInfo.getData().isEmpty() ?
                        responseInfo.getData() : "This is your full month recharge amount.";
                AppPrefs.putString(PrefKeys.roiMessageKey(), rechargeMessage);
            }
        }
    }

    /**
     * Re-binds the card after account data changes. The monthly amount is written once at the
     * start and again after the NTO config is re-read, so the final text follows the fresh
     * ntoShowText. The Temp-DeActive listeners use the card variants of the dialogs.
     */
    public void refreshAccountDisplay() {
        if (ntoShowText == 1) {
            monthlyAmountText.setText(String.format("\u20B9 %s", Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), "")))+"*");
        } else {
            monthlyAmountText.setText(String.format("\u20B9 %s", Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), ""))));
        }
        nameText.setText(AppPrefs.getString(PrefKeys.subscriberNameKey(), ""));
        vcNoText.setText(String.format("VC No %s", AppPrefs.getParentVc()));

        String switchOffDate = AppPrefs.getSwitchOffDate2();

        if (AppPrefs.getString(PrefKeys.subscriberStatusKey(), "").equalsIgnoreCase("Temp-DeActive")) {
            nextRechargeDateText.setText("NA");
            nextRechargeDateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
            nextRechargeDateText.setCompoundDrawablePadding(14);
            balanceText.setText("NA");
            balanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
            balanceText.setCompoundDrawablePadding(14);
            nextRechargeDateText.setOnClickListener(this::showSwitchOffDialogFromCard);
            balanceText.setOnClickListener(this::showBalanceDialogFromCard);
        } else {
            if (switchOffDate.contains("0001")) {
                nextRechargeDateText.setText("NA");
            } else {
                nextRechargeDateText.setText(switchOffDate);
            }
            balanceText.setText(String.format("\u20B9 %s", AppPrefs.getString(PrefKeys.currentBalanceKey(), "0")));
        }

        // Re-reads the NTO config, so a remote change takes effect on refresh. It relies on
        // ntoTextView and infoView having been bound in onCreateView.
        try{
            JSONObject NTOPriceConflictMessageObj= new JSONObject(FirebaseRemoteConfig.getInstance().getString("NTOPriceConflictMessagePROD"));
            ntoShowText = NTOPriceConflictMessageObj.getInt("showText");
            ntoMessage = NTOPriceConflictMessageObj.getString("text");
            if (ntoShowText == 1) {
                ntoTextView.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.VISIBLE);
                ntoTextView.setText(ntoMessage);
                String currentBal = balanceText.getText().toString();
                if (!currentBal.equalsIgnoreCase("NA")) {
                    currentBal = currentBal + "*";
                    balanceText.setText(currentBal);
                }

            }

        }catch (JSONException ex){
            ex.printStackTrace();
        }

        if (ntoShowText == 1) {
            monthlyAmountText.setText(String.format("\u20B9 %s", Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), ""))) + "*");
        } else {
            monthlyAmountText.setText(String.format("\u20B9 %s", Utils.formatAmount(AppPrefs.getString(PrefKeys.fullMonthRechargeKey(), ""))));
        }
        updateRechargeMeter();
    }

    /**
     * Days remaining run from today to the stored switch-off date. An empty or unparseable end
     * date throws ParseException inside the try, and the meter keeps its current state.
     */
    public void updateRechargeMeter() {
        try {
            // Hide the view if the subscriber status is "Temp-DeActive"
            if (AppPrefs.getString(PrefKeys.subscriberStatusKey(), "").equalsIgnoreCase("Temp-DeActive")) {
                rechargeMeter.setVisibility(View.GONE);
                return;
            }

            // Fetch start and end dates from preferences
            String startDateString = AppPrefs.getString(PrefKeys.rechargeStartDateKey(), "");
            String endDateString = AppPrefs.getString(PrefKeys.switchOffDateKey(), "");

            // Date format of the stored dates
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // Get current date
            String currentDateString = dateFormat.format(new Date());

            // Parse strings into Date objects
            Date endDate = dateFormat.parse(endDateString);
            Date startDate = startDateString.isEmpty() ? null : dateFormat.parse(startDateString);
            // Formatting today and parsing it back drops the time of day, so the millisecond
            // difference below is a whole number of days.
            Date currentDate = dateFormat.parse(currentDateString);

            // Calculate remaining days
            long remainingDays = TimeUnit.DAYS.convert(endDate.getTime() - currentDate.getTime(), TimeUnit.MILLISECONDS);

            if (remainingDays >= 0) {
                // Show the view
                rechargeMeter.setVisibility(View.VISIBLE);

                // Green color for the progress bar and text
                int greenColor = Color.parseColor("#6CAE6F");

                if (remainingDays >= 30) {
                    // Update the meter for 30 or more days
                    rechargeProgress.setProgress(100); // 100% progress
                    remainingDaysText.setText(String.valueOf(remainingDays));
                    remainingDaysText.setTextColor(greenColor); // Set green color for the text
                    rechargeProgress.setProgressTintList(ColorStateList.valueOf(greenColor)); // Set green for progress bar
                } else {
                    // Below 30 days the bar fills proportionally. For example, 15 days gives
                    // (15/30)*100 = 50, and 5 days gives 16 after truncation, with red text and
                    // tint because it is under 10.
                    if (remainingDays < 10) {
                        int redColor = Color.parseColor("#DD5959");
                        remainingDaysText.setTextColor(redColor);
                        rechargeProgress.setProgressTintList(ColorStateList.valueOf(redColor));
                    } else {
                        remainingDaysText.setTextColor(greenColor);
                    }
                    // Update the meter for remaining days less than 30
                    int progress = (int) (((float) remainingDays / 30) * 100);
                    rechargeProgress.setProgress(progress);
                    remainingDaysText.setText(String.valueOf(remainingDays));
                }
            } else {
                // Show the view
                rechargeMeter.setVisibility(View.VISIBLE);

                // Display negative remaining days
                remainingDaysText.setText(String.valueOf(remainingDays));
                // A negative count means the switch-off date has passed. The label changes to
                // describe days since then, and the bar drops to zero in red.
                remainingDaysLabel.setText("Days, since last switched off date");

                // Set progress bar to 0%
                rechargeProgress.setProgress(0);

                // Change color to red
                int redColor = Color.parseColor("#DD5959");
                remainingDaysText.setTextColor(redColor); // Set red for the text
                rechargeProgress.setProgressTintList(ColorStateList.valueOf(redColor)); // Set red for progress bar
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every VC number and remembers the index of the one that matches the parent VC. For
     * example, with three VCs and the parent second, index 1 is selected. The spinner replaces the
     * plain VC text only when two or more VCs exist, and setSelection then triggers the spinner's
     * listener.
     */
    public void setMultiVcSpinnerData(MutliVcListResponse result) {

        if (result.getGetResult()!= null) {

            List<MutliVcListResponse.Result> vcList =  result.getGetResult();

            int selectedIndex = -1;

            if (vcList != null && vcList.size() > 0) {

                List<String> list= new ArrayList<>();
                String prfVc = AppPrefs.getParentVc();
                for (int i =0 ; i < vcList.size(); i++) {
                    String vc = vcList.get(i).getGetIDU().getGetVCNo();
                    if(prfVc.equals(vc)){
                       selectedIndex =  i;
                    }
                    list.add(vc);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireActivity(), R.layout.spinner_item, list);
                adapter.setDropDownViewResource(R.layout.drop_down_spinner_item);

                if(list.size()>1){
                    multiVcSpinnerLayout.setVisibility(View.VISIBLE);
                    vcNoText.setVisibility(View.GONE);
                }else{
                    multiVcSpinnerLayout.setVisibility(View.GONE);
                    vcNoText.setVisibility(View.VISIBLE);
                }

                multiVcSpinner.setAdapter(adapter);

                if(selectedIndex != -1){
                    multiVcSpinner.setSelection(selectedIndex);
                }


            }


        }

    }

    /**
     * Shows a translucent, full-width dialog with the blur flag cleared. It renders the
     * Terms_Conditions HTML from remote config, and its Cancel button closes it.
     */
    private void showTermsDialog(View view) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        dialog.setContentView(R.layout.terms_condi);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            wlp = window.getAttributes();
        }
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER;
            try {
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            } catch (Exception ignored) {
            }

            window.setAttributes(wlp);
        }
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//set layout
        }

        TextView txt_data;
        txt_data = dialog.findViewById(R.id.txt_data);
        Button Cancel = (Button) dialog.findViewById(R.id.Cancel);
        txt_data.setText(Html.fromHtml(FirebaseRemoteConfig.getInstance().getString("Terms_Conditions")));
        dialog.show();

        Cancel.setOnClickListener(v -> dismissTermsDialog(dialog, v));

    }


    /**
     * Dismisses a loading dialog that is still showing before the fragment is destroyed. Any
     * exception from the dismiss is ignored.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    /**
     * Runs after onAttach, so hostActivity is already set for the isFinishing check. It reads the
     * pending deep-link route that onCreateView consumes, and shows the email prompt when the
     * stored status is "1". It also creates the view models and observers that onCreateView
     * depends on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingRoute = AppPrefs.getString(PrefKeys.redirectRouteKey(), "");

        String status = AppPrefs.getString(PrefKeys.emailNotificationStatusKey(), "0");
        if (status.equals("1")) {
            if (!hostActivity.isFinishing() && isAdded()) {
                showEmailUpdateDialog();
                fetchEmailNotificationStatus();
            }
        }

        initHyperServices();

        initViewModels();
        observeViewModels();
    }

    /**
     * Builds the initiate payload for the merchant ID and starts the payment SDK holder with the
     * host activity.
     */
    private void initHyperServices() {
        hyperService = new HyperServiceHolder(requireActivity());
        hyperInitPayload = buildHyperPayload(merchantId);
        hyperService.initiate(hyperInitPayload);
    }

    /**
     * The payload nests merchant, client and environment details under "payload", next to a random
     * request ID and the service name. If a put fails, the exception is logged and the partly
     * built object is still returned.
     */
    @NonNull
    private JSONObject buildHyperPayload(String clientId) {
        JSONObject payload = new JSONObject();
        JSONObject hyperPayload = new JSONObject();
        try {
            hyperPayload.put("action", "initiate");
            hyperPayload.put("merchantId", clientId);
            hyperPayload.put("clientId", clientId);
            hyperPayload.put("environment", "production");

            payload.put("requestId", "" + UUID.randomUUID());
            payload.put("service", "in.dortarix.hyperpay");
            payload.put("payload", hyperPayload);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * All four models share one factory built on the common API service. Three are scoped to this
     * fragment; CouponViewModel is scoped to the activity, so its vouchers are shared with the
     * host. Observers here use the fragment itself as owner, because the view does not exist yet.
     */
    private void initViewModels() {
        InfinityApiService apiEndpoints = ApiClient.Companion.getApiService();
        ViewModelFactory modelFactory = new ViewModelFactory(apiEndpoints);

        multiVcViewModel =
                new ViewModelProvider(this, modelFactory).get(MultiVcRoiViewModel.class);

        deviceDataViewModel =
                new ViewModelProvider(this, modelFactory).get(OsVersionViewModel.class);


        rechargeViewModel =
                new ViewModelProvider(this, modelFactory).get(ChannelViewModel.class);
        accountViewModel =
                new ViewModelProvider(requireActivity(), modelFactory).get(CouponViewModel.class);
        accountViewModel.getVouchers().observe(this, this::onWatchoResource);
    }

    /**
     * The base-response observer completes the LTR and deep-link payment choice. The NTO message
     * observer completes the guest-customer lookup.
     */
    private void observeViewModels() {
        rechargeViewModel.getBaseResponse().observe(this, this::handleResourceForBaseResponse);
        rechargeViewModel.getNtoStaticMessage().observe(this, this::onRechargeStatusResource);

    }

    /**
     * Only a success stores the OTT-apps response. An error is sent to event tracking, and loading
     * is ignored.
     */
    private void onWatchoResource(Resource<WatchoFlexiPackOttAppsResponse> watchoFlexiPackOttAppsResponseResource) {
        if (watchoFlexiPackOttAppsResponseResource instanceof Resource.Success) {
            watchoResponse = watchoFlexiPackOttAppsResponseResource.getData();
        } else if (watchoFlexiPackOttAppsResponseResource instanceof Resource.Error) {
            CommonUtils.trackEvent("listWatchoOttApps error", " "+watchoFlexiPackOttAppsResponseResource.getMessage());
        } else if (watchoFlexiPackOttAppsResponseResource instanceof Resource.Loading) {
        }
    }


    /**
     * The shared loadingDialog follows the request state. A non-null success payload rebuilds the
     * VC spinner.
     */
    private void onMultiVcResource(Resource<MutliVcListResponse> resource) {
        if (resource instanceof Resource.Error) {
            loadingDialog.dismiss();
        } else if (resource instanceof Resource.Loading) {
            loadingDialog.show();
        } else if (resource instanceof Resource.Success) {
            loadingDialog.dismiss();
            MutliVcListResponse responseInfo = resource.getData();

            if (responseInfo != null){
                setMultiVcSpinnerData(responseInfo);
            }


        }
    }

    /**
     * On a valid NTO result, the actual MRP is stored as the guest's FMR. If the guest SMS id
     * matches the logged-in one, recharge starts directly; otherwise a confirmation dialog is
     * shown first. The three checks are independent ifs, but a resource matches only one of them.
     */
    private void onRechargeStatusResource(Resource<NTOStaticMessageAPIResponse> resource) {
        if (resource instanceof Resource.Error) {
            ntoLoadingDialog.dismiss();
        }
        if (resource instanceof Resource.Loading) {
            ntoLoadingDialog.show();
        }
        if (resource instanceof Resource.Success) {
            ntoLoadingDialog.dismiss();

            if (resource.getData().getErrorCode() != null
                    && resource.getData().getErrorCode() == 0
                    && resource.getData().getResult() != null) {

                Double fmr = resource.getData().getResult().getActualMRP();
                guestCustomer.setFMR(fmr);

                String smsId = AppPrefs.getSmsId();

                if (smsId != null && smsId.equalsIgnoreCase(guestCustomer.getSmsId())) {
                    startDeepLinkRecharge(guestCustomer);
                } else {
                    RechargeConfirmationDialog.Companion.newInstance(hostActivity, new RechargeConfirmationListener(this), guestCustomer).show(getChildFragmentManager(), "RechargeConfirmation");
                }
            }
        }
    }


    /**
     * Logs the pay-later event and opens the web view on YPWR_PROD_NEW, with the source flag set.
     */
    private void openPayLater(View view) {
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("EventSource", "Home Screen");
        DialogHelper.pushCleverTapEvent(eventValues, "Pay Later");

        Intent intent = new Intent(hostActivity, WebViewActivity.class);
        intent.putExtra("URL", FirebaseRemoteConfig.getInstance().getString("YPWR_PROD_NEW"));
        intent.putExtra("isWithSource", true);
        startActivity(intent);
    }

    /**
     * A non-cancelable, untitled dialog with a transparent background. It shows the stored prompt
     * text, or a default one. Skip only dismisses it; OK opens the account details screen.
     */
    private void showEmailUpdateDialog() {
        final Dialog dialog = new Dialog(hostActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.dialog_email_update);
        dialog.setCancelable(false);

        TextView message = (TextView) dialog.findViewById(R.id.tv_status);
        Button happy_btn = (Button) dialog.findViewById(R.id.ok_btn);
        Button not_happy_btn = (Button) dialog.findViewById(R.id.skip_btn);
        message.setText(AppPrefs.getString(PrefKeys.emailUpdateMessageKey(), "Update your email id to get amazing offers & great deals"));

        not_happy_btn.setOnClickListener(v -> dismissEmailDialog(dialog, v));
        happy_btn.setOnClickListener(v -> openAccountDetail(dialog, v));

        dialog.show();
    }

    /**
     * Status "0" is written back as soon as the server returns error code 0. Because onCreate
     * calls this right after showing the prompt, the prompt does not reappear next time, whichever
     * button is tapped.
     */
    private void fetchEmailNotificationStatus() {
        GetEmailNotificationViewStatusApi.getEmailNotificationViewStatus(
                new ResponseCallback() {
                    @Override
                    public void onRestResponse(Object result) {
                        handleStatus((EmailNotificationViewStatusResponse) result);
                    }

                    @Override
                    public void onErrorResponse(VolleyError result) {
                        Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    private void handleStatus(EmailNotificationViewStatusResponse result) {
                        if (result.getErrorCode() == 0) {
                            AppPrefs.putString(PrefKeys.emailNotificationStatusKey(), "0");
                        }
                    }
                });
    }

    private static void dismissEmailDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Replaces the main frame with the account details fragment. commitAllowingStateLoss lets the
     * transaction commit even if the host's state was already saved.
     */
    private void openAccountDetail(Dialog dialog, View v) {
        dialog.dismiss();
        Fragment account_fragment = new AccountDetailFragment();
        FragmentTransaction transaction = ((MainActivity2) hostContext).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainFrame, account_fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * These static helpers only dismiss their dialog. Each one is bound as a button callback by a
     * dialog builder in this class.
     */
    private static void dismissWhatsappDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void dismissBannerWhatsappDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static void dismissSwitchOffDialog(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

    private static void dismissSwitchOffDialogCard(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The card variant of the switch-off notice, bound by refreshAccountDisplay;
     * showSwitchOffDialog covers the first binding.
     */
    private void showSwitchOffDialogFromCard(View view) {
        String text = "<font color='#000000'>" + getResources().getString(R.string.switch_off_Temp_DeActive) + "</font>";
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .create();
        dialog.setMessage(Html.fromHtml(text));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialogInterface, which) -> dismissSwitchOffDialogCard(dialogInterface, which));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    private static void dismissBalanceDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissBalanceDialogCard(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The card variant of the balance notice, bound by refreshAccountDisplay when the subscriber
     * is Temp-DeActive.
     */
    private void showBalanceDialogFromCard(View view) {
        String text = "<font color='#000000'>" + getResources().getString(R.string.current_balance_Temp_DeActive_message) + "</font>";
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .create();
        dialog.setMessage(Html.fromHtml(text));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialogInterface, which) -> dismissBalanceDialogCard(dialogInterface, which));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    private static void dismissTermsDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Epoch seconds. This is the unit used by the update-later timestamp and by the active-offer
     * query.
     */
    private long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * The banner shows for a flexible update ("0") with showBanner "1", and only when more than
     * 86,400 seconds have passed since "later" was last tapped. For example, a tap at time T hides
     * it until T + 86,400 s. An unparseable or missing timestamp counts as 0, so the time
     * condition is met.
     */
    public void showAppUpdateBannerIfNeeded() {
        String flexible = AppPrefs.getString(PrefKeys.flexibleUpdateKey(), "");
        String showBanner = AppPrefs.getString(PrefKeys.showUpdateBannerKey(), "");
        long lastTime;
        try {
            lastTime = Long.parseLong(AppPrefs.getString(PrefKeys.updateLaterTimeKey(), ""));
        } catch (Exception e) {
            lastTime = 0;
        }
        long currentTime = currentTimeSeconds();
        // One day in milliseconds divided by 1000 gives 86,400, matching the second-based
        // timestamps.
        long days = TimeUnit.DAYS.toMillis(1) / 1000;
        //if on flexible update and showBanner is true and last time value does not exist or not present for more than 24 hrs
        if (flexible != null && flexible.equals("0") && showBanner != null && showBanner.equals("1") && (currentTime > lastTime + days)) {
            appUpdateLayout.setVisibility(View.VISIBLE);
        } else {
            appUpdateLayout.setVisibility(View.GONE);
        }

        appUpdateLayout.findViewById(R.id.tv_later).setOnClickListener(this::onAppUpdateLaterClick);
        appUpdateLayout.findViewById(R.id.tv_update).setOnClickListener(this::onAppUpdateClick);
    }

    /**
     * Saves the current epoch seconds as the "later" time, which starts the one-day wait checked
     * above, then hides the banner.
     */
    private void onAppUpdateLaterClick(View v) {
        AppPrefs.putString(PrefKeys.updateLaterTimeKey(), String.valueOf(currentTimeSeconds()));
        appUpdateLayout.setVisibility(View.GONE);
    }

    private void onAppUpdateClick(View v) {
        appUpdateLayout.setVisibility(View.GONE);
        openPlayStore();
    }

    /**
     * Logs the click and asks MainActivity2 to run its flexible update check. Any other host is
     * ignored.
     */
    private void openPlayStore() {
        if (getActivity() != null && getActivity() instanceof MainActivity2) {
            Application.logFirebaseEvent("In App Update Click Flexible");
            ((MainActivity2) getActivity()).checkForAppUpdate(true);
        }
    }

    /**
     * Creates the banner JSON cache and records the own SMS id used to block self friend-recharge.
     * The footer shows the days left until the stored account end date, and is hidden when
     * daysBetween returns null.
     */
    private void updateAccountExpiry() {
        System.gc();
        jsonCache = new JsonObjectCache();
        try {
            ownSmsId = AppPrefs.getSmsId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomLayout.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        String enddt = daysBetween(todayDate(), AppPrefs.getString(PrefKeys.accountEndDateKey(), ""));
        if (enddt != null) {
            footerText.setText("Your account will expire in " + enddt + " Days.");
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Produces today in dd-MMM-yyyy, the same pattern daysBetween parses, so both dates round-trip
     * through one format.
     */
    private String todayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return formatter.format(Calendar.getInstance().getTime());
    }

    /**
     * Returns whole days between the two dates only when the result is from 1 to 2049. For an end
     * date ten days after today, the difference is 10, and abs(10+1)-1 returns "10". Zero,
     * negative, too-large or unparseable input gives null.
     */
    private String daysBetween(String startDate, String endDate) {
        SimpleDateFormat dates = new SimpleDateFormat("dd-MMM-yyyy");

        Date parsedStart = null;
        try {
            parsedStart = dates.parse(startDate);
            Date parsedEnd = dates.parse(endDate);
            long difference = parsedEnd.getTime() - parsedStart.getTime();
            long differenceDates = difference / (24 * 60 * 60 * 1000);
            if (differenceDates < 2050 && differenceDates > 0) {
                return String.valueOf((int) Math.abs(differenceDates + 1) - 1);
            } else return null;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates one margin-spaced ImageView per page and adds it to the dots layout. onPageSelected
     * later fills these with the selected or non-selected drawable.
     */
    private void addBannerDots() {
        bannerCount = bannerAdapter.getCount();
        bannerDots = new ImageView[bannerCount];
        if (bannerCount > 0) {
            for (int dotIndex = 0; dotIndex < bannerCount; dotIndex++) {
                bannerDots[dotIndex] = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(4, 0, 4, 0);
                bannerDotsLayout.addView(bannerDots[dotIndex], layoutParams);
            }
        }
    }

    /**
     * Null or empty messages are skipped, which callers rely on. The later setCancelable(true) in
     * the chain overrides the earlier false, so back or an outside tap also closes it. A show()
     * failure is only logged.
     */
    private void showAlert(String message) {
        if (message == null || message.equalsIgnoreCase("")) {
            return;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostContext);
        builder.setCancelable(false);
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog alert = builder.create();
        if (alert != null) {
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears any earlier guest, then looks up the customer. Types 52 to 57 are rejected with an
     * error dialog. Any other type is kept with the SMS id attached, and the NTO static message is
     * requested with source "MT"; the result continues in onRechargeStatusResource.
     */
    private void fetchGuestCustomer(String smsId) {
        ntoLoadingDialog.show();
        guestCustomer = null;
        GetSubscriberBasicDetailsApi.getSubscriberBasicDetails(smsId, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                handleCustomer((CustomerInfoModel) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ntoLoadingDialog.dismiss();
                CommonUtils.trackEvent("homeLog", "error in getCustomerDetailsWithCustomerId is : " + error.getMessage());
                if (error.getMessage() != null) {
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "Something went wrong while fetching the customer details.", Toast.LENGTH_LONG).show();
                }
            }

            private void handleCustomer(CustomerInfoModel model) {
                if (model != null && (model.getTypeOfCustomer() < 52 || model.getTypeOfCustomer() > 57)) {
                    model.setSmsId(smsId);
                    guestCustomer = model;
                    NTORequestModel requestModel = new NTORequestModel();
                    requestModel.setSMSID(smsId);
                    requestModel.setSource("MT");
                    rechargeViewModel.loadNtoStaticMessage(requestModel);
                } else {
                    analyticsTracker.showErrorDialog(getResources().getString(R.string.sorryUnableToProcessRequest));
                    ntoLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The first API argument is always "0", and the caller fills either customerId or vcNo. A
     * result whose TOC is 52 to 57 is refused. A friend search then goes to the recharge details
     * screen; otherwise the result replaces the user's own stored account, and ROI is requested
     * for the returned SMS id.
     */
    private void fetchSubscriberInfo(String customerId, String mobileNo, String vcNo, boolean isFriendRecharge) {
        loadingDialog.show();
        GetSubscriberBasicInfoApi.fetchSubscriberBasicInfo("0", customerId, vcNo, mobileNo,
                new ResponseCallback() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        CommonUtils.trackEvent("homeLog", "error in getCustomerDetailsWithCustomerId is : " + error.getMessage());

                        // Only the exact OYC error message reaches the user. Every other failure
                        // shows a generic toast and is logged as a CRASH analytics event.
                        if (error.getMessage() != null && error.getMessage().equalsIgnoreCase("This is an OYC customer.")) {
                            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "Something went wrong while fetching the customer details.", Toast.LENGTH_LONG).show();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("error", error.getMessage());
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("CRASH", bundle);

                    }

                    @Override
                    public void onRestResponse(Object response) {
                        handleInfo((GetSubscriberBasicInfoApiResponse) response);
                    }

                    private void handleInfo(GetSubscriberBasicInfoApiResponse result) {
                        loadingDialog.dismiss();
                        if (result.getResult().getToc() >= 52 && result.getResult().getToc() <= 57) {
                            analyticsTracker.showErrorDialog(getResources().getString(R.string.sorryUnableToProcessRequest));
                        } else if (isFriendRecharge) {
                            openFriendRechargeDetails(result);
                        } else {
                            refreshAfterSubscriberUpdate(result);
                            multiVcViewModel.requestRoiInfo(new ROIRequest(result.getResult().getSMSID(), CommonKotlinMethods.randomId()));
                        }
                    }
                });

    }

    private void dismissSearchSheet(View view) {
        searchBottomSheet.dismiss();
    }

    /**
     * Maps a CleverTap content message to a Post. OfferID, LinkType and ScreenName are required,
     * and a missing key returns null; autoLogin is optional. Dates are blanked, and the post is
     * marked as coming from CleverTap.
     */
    private Post parsePost(String jsonObjectString) {
        try {
            JSONObject object = new JSONObject(jsonObjectString);

            Post post = new Post();
            post.setOfferID(object.getString("OfferID"));
            post.setRedirectionType(object.getString("LinkType"));
            post.setRedirectionURL(object.getString("ScreenName"));
            post.setStartDate("");
            post.setEndDate("");
            post.setFromCleverTap(true);

            if (object.has("autoLogin")) {
                post.setAutoLogin(object.getBoolean("autoLogin"));
            }

            return post;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The slider callback ignores the position and only passes on the tapped notification.
     */
    private void onNotificationClick(NotificationEntity item, int position) {
        openNotificationTarget(item);
    }

    /**
     * Uses the text after the last dot of the redirection name as the target. For example,
     * "a.b.OwnPackActivity" becomes "OwnPackActivity", and a name with no dot is used whole. A
     * null name leaves the target empty, which falls through to the web view branch.
     */
    private void openNotificationTarget(@NonNull NotificationEntity item) {
        Intent intent;
        String activityName = "";

        try {
            activityName = item.getRedirectionName().substring(item.getRedirectionName().lastIndexOf(".") + 1).trim();
        } catch (Exception e) {

        }
        Fragment fragment = null;

        if (activityName.equalsIgnoreCase("OwnPackActivity")) {

            Application.logFirebaseEvent("NOTIFICATION_EDIT_PACK");

            // Without a stored customer ID the login dialog opens; otherwise the pack screen opens
            // with the UTM keyword.
            String userId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
            if (userId.equalsIgnoreCase("")) {
                intent = new Intent(getContext(), LoginDialogActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(getContext(), OwnPackActivity.class);
                intent.putExtra("UTMKeyword", item.getUtmKeyword());
                startActivity(intent);
            }

        } else if (activityName.equalsIgnoreCase("FragmentMagicStick")) {

            fragment = new FragmentMagicStick();
            Bundle bundle = new Bundle();
            bundle.putString("UTMKeyword", item.getUtmKeyword());
            fragment.setArguments(bundle);
        } else if (activityName.equalsIgnoreCase("RechargeNowFragment")) {

            Application.logFirebaseEvent("NOTIFICATION_RECHARGE");

            fragment = new RechargeNowFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FRIEND_RECHARGE", false);
            bundle.putString("ARGS_FROM", "cameFromMenu");
            bundle.putString("ARGS_FROM_SOURCE", "NOTIFICATION_RECHARGE");
            bundle.putString("UTMKeyword", item.getUtmKeyword());

            fragment.setArguments(bundle);
        } else {

            intent = new Intent(getContext(), ActivityWebView.class);
            intent.putExtra("LinkType", item.getRedirectionName());
            intent.putExtra("UTMKeyword", item.getUtmKeyword());
            startActivity(intent);

        }

        // Only the two fragment branches set fragment. Here it replaces the main frame, and the
        // activity branches have already started their screens.
        if (fragment != null) {
            FragmentTransaction transaction = ((MainActivity2) hostContext).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainFrame, fragment);
            transaction.commitAllowingStateLoss();
        }


    }

    /**
     * Parses WATCHO_VIDEO_PROD with Gson. The list is shown only when at least one video exists
     * and the first one has a non-empty URL. In both cases the shimmer is hidden, except when the
     * JSON fails to parse.
     */
    private void loadTrainingVideo() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        try {
            remoteConfigJson = new JSONObject(remoteConfig.getString("WATCHO_VIDEO_PROD"));
            Gson gson = new Gson();
            trainingVideo = gson.fromJson(remoteConfigJson.toString(), GetTraningVideo.class);
            if (trainingVideo != null && trainingVideo.getVideos() != null && !trainingVideo.getVideos().isEmpty() && !trainingVideo.getVideos().get(0).getVideourl().equalsIgnoreCase("")) {
                shimmerLayout.setVisibility(View.GONE);
                videoList.setVisibility(View.VISIBLE);
            } else {
                shimmerLayout.setVisibility(View.GONE);
                videoList.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bannerVideo array from HOME_BANNER_PROD and builds banners from it. On success or
     * on a parse failure, loadingDialog is closed, but only while the host is still running.
     */
    private void loadHomeBanner() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();


        try {
            remoteConfigJson = new JSONObject(remoteConfig.getString("HOME_BANNER_PROD"));
            loadHomeBannerJson(remoteConfigJson.get("bannerVideo").toString());

            if (hostActivity != null) {
                if (!hostActivity.isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (JSONException e) {
            if (hostActivity != null) {
                if (!hostActivity.isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * The same steps as loadHomeBanner, reading WATCHO_HOME_BANNER_PROD instead; chosen when
     * homeBannerFlag is "1".
     */
    private void loadWatchoHomeBanner() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        try {
            remoteConfigJson = new JSONObject(remoteConfig.getString("WATCHO_HOME_BANNER_PROD"));
            loadHomeBannerJson(remoteConfigJson.get("bannerVideo").toString());

            if (hostActivity != null) {
                if (!hostActivity.isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

        } catch (JSONException e) {
            if (hostActivity != null) {
                if (!hostActivity.isFinishing()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Caches the array under "homescreen" with the key "homeScreen_json", then builds the pager.
     * Any exception, including a null cache, is swallowed, and no banners are shown.
     */
    private void loadHomeBannerJson(String bannerJson) {
        try {
            JSONArray jsonArray = new JSONArray(bannerJson);
            JSONObject banner = new JSONObject();
            banner.put("homescreen", jsonArray);
            jsonCache.saveToCache("homeScreen_json", banner);

            loadBanners(jsonArray);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Both "0" and "-1" load the standard banner set, and "1" loads the alternate set. Any other
     * value loads nothing.
     */
    private void applyHomeBannerFlag(String flag) {
        switch (flag) {
            case "0":
                loadHomeBanner();
                break;
            case "1":
                loadWatchoHomeBanner();
                break;
            case "-1":
                loadHomeBanner();
                break;
        }
    }

    /**
     * CleverTap posts come first, then remote entries whose date range includes today. Each remote
     * entry has its own try, so one bad entry is skipped without losing the rest.
     */
    private void loadBanners(JSONArray jsonArray) {

        try {
            ArrayList<Post> posts = new ArrayList<>();

            posts.addAll(loadCleverTapPosts());

            for (int i = 0; i < jsonArray.length(); i++) {
                try {

                JSONObject object = jsonArray.getJSONObject(i);
                String fromDate = object.getString("startDate");
                String toDate = object.getString("endDate");


                if (isWithinDateRange(fromDate, toDate) == true) {

                    Post post = new Post();
                    post.setOfferID(object.getString("OfferID"));
                    post.setRedirectionType(object.getString("RedirectionType"));
                    post.setRedirectionURL(object.getString("RedirectionURL"));
                    post.setImageUrl(object.getString("DisplayImageURL"));
                    post.setStartDate(object.getString("startDate"));
                    post.setEndDate(object.getString("endDate"));

                    if (object.has("autoLogin")) {
                        post.setAutoLogin(object.getBoolean("autoLogin"));
                    }

                    posts.add(post);
                }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            showBanners(posts);
        } catch (Exception ex) {
        }

    }

    /**
     * Uses only the first display unit, and only when it is a carousel. Contents with empty
     * messages, unparsable JSON or no media are dropped. Both native-display views are hidden each
     * time this runs.
     */
    private ArrayList loadCleverTapPosts() {
        ArrayList posts = new ArrayList<>();

        try {
            CleverTapAPI cleverTapInstance = Application.getCleverTapInstance();
            Objects.requireNonNull(cleverTapInstance);

            ArrayList<CleverTapDisplayUnit> displayUnits = cleverTapInstance.getAllDisplayUnits();

            nativeList.setVisibility(View.GONE);
            nativeDisplayText.setVisibility(View.GONE);

            if (displayUnits != null && displayUnits.size() > 0) {

                CleverTapDisplayUnit displayUnit = displayUnits.get(0);
                if (displayUnit.getType() != null) {

                    if (displayUnit.getType().equals(CTDisplayUnitType.CAROUSEL)) {

                        ArrayList<CleverTapDisplayUnitContent> displayUnitContents = displayUnit.getContents();

                        for (CleverTapDisplayUnitContent content : displayUnitContents) {

                            String jsonString = content.getMessage();
                            if (jsonString != null && !jsonString.isEmpty()) {

                                Post post = parsePost(jsonString);
                                if (post != null) {

                                    post.setCampaignId(displayUnit.getUnitID());
                                    post.setName(content.getTitle());

                                    // APP posts keep ScreenName as the fragment class name for
                                    // openBanner. Other types take the content's action URL
                                    // instead.
                                    if (!post.getRedirectionType().equalsIgnoreCase("APP")) {
                                        post.setRedirectionURL(content.getActionUrl());
                                    }

                                    if (content.getMedia() != null && !content.getMedia().isEmpty()) {
                                        post.setImageUrl(content.getMedia());
                                        posts.add(post);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return posts;
    }

    /**
     * Builds a new adapter, binds the circle indicator and registers it for data changes, then
     * adds dots. An empty or null list shows a "No Banner" toast.
     */
    private void showBanners(ArrayList posts) {
        try {
            if (posts != null) {
                if (posts.size() > 0) {
                    bannerAdapter = new BannerPagerAdapter(hostActivity, posts);
                    bannerPager.setAdapter(bannerAdapter);
                    bannerPager.setCurrentItem(0);
                    bannerIndicator.setViewPager(bannerPager);
                    bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
                    addBannerDots();
                } else {
                    Toast.makeText(hostActivity, "No Banner", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(hostActivity, "No Banner", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads offers active at the current epoch second. The slider auto-scrolls every 4 seconds and
     * cycles only when more than two offers exist; with none, it is hidden.
     */
    private void loadNotificationPager() {
        List<NotificationEntity> items = InfinityDatabase.getActiveOffers(System.currentTimeMillis() / 1000);
        if (items != null && !items.isEmpty()) {

            NotificationSliderAdapter adapter =
                    new NotificationSliderAdapter(getContext(), items, this::onNotificationClick);

            notificationPager.setAdapter(adapter);
            notificationPager.setVisibility(View.VISIBLE);

            notificationPager.startAutoScroll();
            notificationPager.setInterval(4000);
            if (items.size() > 2) {
                notificationPager.setCycle(true);
            }
        } else {
            notificationPager.setVisibility(View.GONE);
        }
    }

    /**
     * Both ends are inclusive. A banner whose start or end date equals today counts as in range. A
     * date that fails to parse leads to an exception, which the per-entry try in loadBanners
     * catches.
     */
    private Boolean isWithinDateRange(String fromDateStr, String toDateStr) {

        Date fromDate = CommonUtils.parseDate(PrefKeys.bannerDateFormat(), fromDateStr);
        Date toDate = CommonUtils.parseDate(PrefKeys.bannerDateFormat(), toDateStr);
        Date currentDate = CommonUtils.getCalendarDate(PrefKeys.bannerDateFormat());

        return (currentDate.equals(fromDate) || currentDate.after(fromDate)) &&
                (currentDate.equals(toDate) || currentDate.before(toDate));
    }

    /**
     * Dispatches by redirection type. An "Activity" type loads a class by name from the activities
     * package. "URL" opens the in-app web view, and "Browser" opens an external browser with an
     * extra param. "APP" creates a fragment by name. "Whatsapp" opens the chat URL. Play Store
     * URLs go to openAppOrStore.
     */
    private static void openBanner(ArrayList posts, Context context, int position) {
        if (posts != null) {
            Fragment fragment = null;
            CharSequence today;
            try {
                // Today as yyyyMMdd, used as the dt value in the Browser param string. It becomes
                // null if formatting throws.
                today = DateFormat.format("yyyyMMdd", new Date().getTime());
            } catch (Exception e) {
                e.printStackTrace();
                today = null;
            }
            Post post = (Post) posts.get(position);
            if (post.getRedirectionType().contains("Activity")) {
                String className = "com.zenderia.infinity.activities." + post.getRedirectionURL();
                int offerId = -1;
                // The offer ID is sent only to RechargeValueActivity. It stays -1 when empty or
                // not numeric.
                if (!post.getOfferID().isEmpty()) {
                    try {
                        offerId = Integer.parseInt(post.getOfferID());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    Class<?> activityClass = Class.forName(className);
                    Intent intent = new Intent(context.getApplicationContext(), activityClass);
                    if (post.getRedirectionURL().equals("RechargeValueActivity")) {
                        intent.putExtra("offerID", offerId);
                    }
                    context.startActivity(intent);
                } catch (ClassNotFoundException ignored) {
                }
            } else if (post.getRedirectionType().equalsIgnoreCase("URL")) {
                if (post.getRedirectionURL().contains("play.google.com")) {
                    // The package name is the text after the last '='. For example, a URL ending
                    // in "id=com.example.app" yields "com.example.app".
                    openAppOrStore(context,
                            post.getRedirectionURL().substring(post.getRedirectionURL().lastIndexOf("=") + 1));
                } else {
                    try {
                        Uri uri = Uri.parse(Uri.parse(post.getRedirectionURL()).buildUpon().build().toString());
                        Intent intent = new Intent(context, ActivityWebView.class);
                        intent.putExtra("web_url", uri.toString());
                        intent.putExtra("fromWhereLinkType", "URL");
                        // A post without autoLogin adds the "NO-UID" auto-login type to the web
                        // view intent.
                        if (!post.isAutoLogin()) {
                            intent.putExtra("autoLoginType", "NO-UID");
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(context, ActivityWebView.class);
                        intent.putExtra("web_url", post.getRedirectionURL());
                        intent.putExtra("fromWhereLinkType", "URL");
                        context.startActivity(intent);
                        e.printStackTrace();
                    }
                }
            } else if (post.getRedirectionType().equalsIgnoreCase("Browser")) {
                if (post.getRedirectionURL().contains("play.google.com")) {
                    openAppOrStore(context,
                            post.getRedirectionURL().substring(post.getRedirectionURL().lastIndexOf("=") + 1));
                } else {
                    try {
                        String params = "UserID=&CustomerID=" + AppPrefs.getString(PrefKeys.customerIdKey(), "") + "&offerid="
                                + post.getOfferID() + "&dt=" + today + "&source=mapp";
                        // The param string is passed through AY().desENC, then Base64-encoded
                        // URL-safe and appended as "param" together with Link=Internal. If any
                        // step fails, the catch opens the plain URL in the web view instead.
                        String encodedParams = Base64.encodeToString(new AY().desENC(params).getBytes("UTF-8"), Base64.URL_SAFE);
                        Uri uri = Uri.parse(Uri.parse(post.getRedirectionURL()).buildUpon()
                                .appendQueryParameter("Link", "Internal").appendQueryParameter("param", encodedParams).build()
                                .toString());
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        Intent intent = new Intent(context, ActivityWebView.class);
                        intent.putExtra("web_url", post.getRedirectionURL());
                        intent.putExtra("fromWhereLinkType", "URL");
                        context.startActivity(intent);
                        e.printStackTrace();
                    }
                }
            } else if (post.getRedirectionType().equalsIgnoreCase("APP")) {
                try {
                    Class<?> fragmentClass = Class.forName("com.zenderia.infinity.fragments." + post.getRedirectionURL());
                    try {
                        // The class must have a public no-arg constructor. Instantiation failures
                        // leave fragment null, so nothing is committed.
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    if (fragment != null) {
                        FragmentTransaction transaction = ((MainActivity2) context).getSupportFragmentManager()
                                .beginTransaction();
                        transaction.replace(R.id.mainFrame, fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (post.getRedirectionType().equalsIgnoreCase("Whatsapp")) {
                try {
                    String whatsappUrl = FirebaseRemoteConfig.getInstance().getString("WHATSAPP_PROD");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse(whatsappUrl));
                    // Opens the chat only when a WhatsApp activity resolves the intent. Otherwise
                    // an OK dialog says the app is not installed.
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    } else {
                        String text = "<font color='#000000'>" + context.getResources()
                                .getString(R.string.whatsapp_not_install_message) + "</font>";
                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        dialog.setMessage(Html.fromHtml(text));
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok),
                                (dialogInterface, which) -> dismissBannerWhatsappDialog(dialogInterface, which));
                        dialog.show();
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Launches the package if it is installed, and otherwise opens its market listing. NEW_TASK is
     * added because the context passed in need not be an activity.
     */
    public static void openAppOrStore(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse("market://details?id=" + packageName));
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * Logs the chatbot event, then opens WHATSAPP_PROD in the WhatsApp package if something
     * resolves the intent. Otherwise it shows an explanatory dialog.
     */
    private void openWhatsappChat() {
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("EventSource", "Home Screen Fab");
        DialogHelper.pushCleverTapEvent(eventValues, "Whatsapp Chatbot Initiated");
        String whatsappUrl = FirebaseRemoteConfig.getInstance().getString("WHATSAPP_PROD");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.whatsapp");
        intent.setData(Uri.parse(whatsappUrl));
        if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
            startActivity(intent);
        } else {
            String text = "<font color='#000000'>"
                    + getResources().getString(R.string.whatsapp_not_install_message) + "</font>";
            AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
            dialog.setMessage(Html.fromHtml(text));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialogInterface, which) -> dismissWhatsappDialog(dialogInterface, which));
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        }
    }

    /**
     * Rounds the remaining LTR balance up, for example 149.2 becomes 150.0, and logs it with the
     * VC. Then it asks for the base response; handleResourceForBaseResponse later uses
     * rechargeAmount for the payment.
     */
    private void sendLtrRechargeEvent() {
        String ltrVcNo = vcNo != null ? vcNo : AppPrefs.getParentVc();
        String dlpValue = new AY().desENC("vcno=" + ltrVcNo + "&fmr=" + monthlyAmount);
        rechargeAmount = Math.ceil(ltrRemainingAmount);
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("Source", "LTR offer recharge");
        eventValues.put("Amount", rechargeAmount);
        eventValues.put("Offers", "ltr offer selected");
        eventValues.put("VC", ltrVcNo);
        eventValues.put("deepLinkData", dlpValue);
        AppEvents.Companion.pushEvent(eventValues, "Recharge Initiated");
        rechargeViewModel.loadBaseResponse();
    }

    /**
     * An inner class, so it reads the fragment's bannerFilter, homeBannerFlag, bannerCount and
     * bannerDots directly. It also implements page-change callbacks to update the dots.
     */
    class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        Context context;
        ArrayList posts = new ArrayList<>();
        LayoutInflater inflater;

        BannerPagerAdapter(Context context, ArrayList posts) {
            this.context = context;
            this.posts = posts;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public @NonNull
        Object instantiateItem(@NonNull ViewGroup container, final int position) {

            View itemView = inflater.inflate(R.layout.fragment_home_banner_pager, container, false);

            BannerHolder bannerHolder = new BannerHolder();
            bannerHolder.image = itemView.findViewById(R.id.img_pager_item);
            bannerHolder.subscribeText = itemView.findViewById(R.id.subscribe_TV);
            // The subscribe label depends on the post's redirection type: "yes" shows it. With no
            // bannerFilter, any other value hides it. With a filter set, "no" hides it only for
            // filter "0".
            String flagValue = ((Post) posts.get(position)).getRedirectionType();

            bannerHolder.subscribeText.setVisibility(View.INVISIBLE);

            if (bannerFilter != null && !bannerFilter.equalsIgnoreCase("")) {
                if (flagValue != null && flagValue.equalsIgnoreCase("yes")) {
                    bannerHolder.subscribeText.setVisibility(View.VISIBLE);
                } else if (flagValue != null && flagValue.equalsIgnoreCase("no")) {
                    if (bannerFilter.equalsIgnoreCase("0")) {
                        bannerHolder.subscribeText.setVisibility(View.INVISIBLE);
                    }

                }


            } else {
                if (flagValue != null && flagValue.equalsIgnoreCase("yes")) {
                    bannerHolder.subscribeText.setVisibility(View.VISIBLE);
                } else {
                    bannerHolder.subscribeText.setVisibility(View.INVISIBLE);
                }
            }

            try {
                String url = ((Post) posts.get(position)).getImageUrl();
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder))
                        .into(bannerHolder.image);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            itemView.setTag(bannerHolder);
            container.addView(itemView);

            // Logs the banner click to Firebase and CleverTap, with campaign details for CleverTap
            // posts or the image name otherwise. It then opens the post through the static
            // dispatcher.
            bannerHolder.image.setOnClickListener(v -> {
                Post post = (Post) posts.get(position);

                String imageLastSegment = DialogHelper.getLastSegment(((Post) posts.get(position)).getImageUrl());
                DialogHelper.logFirebaseEvent("Home Page__All Banners", "BANNER", imageLastSegment);

                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("EventSource", "Home Banner");

                if (post.getFromCleverTap()) {

                    eventValues.put("From Clevertap", "true");
                    eventValues.put("Campaign/Unit ID", post.getCampaignId());
                    eventValues.put("Banner Title", post.getName());

                } else {
                    eventValues.put("Image", imageLastSegment);
                }

                DialogHelper.pushCleverTapEvent(eventValues, "Home Banner");

                // For the migration banner set, an extra analytics event is logged whose name ends
                // with the page position; for example, position 2 appends "2".
                if (homeBannerFlag.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "MA");
                    bundle.putString("medium", "Infinity");
                    FirebaseAnalytics.getInstance(context).logEvent("BANNER_WATCHO_CLICK_MIGRATION" + position, bundle);
                    HashMap<String, Object> migrationEventValues = new HashMap<>();
                    migrationEventValues.put("EventSource", "Home Banner");
                    DialogHelper.pushCleverTapEvent(migrationEventValues, "Home Banner");
                    CommonUtils.trackEvent("homeLog", "firebase Event BANNER_WATCHO_CLICK_MIGRATION");
                }

                openBanner(posts, context, position);
            });
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Also refreshes the outer bannerCount, which onPageSelected uses as its loop bound.
         */
        @Override
        public int getCount() {
            bannerCount = posts.size();
            return posts.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Resets every dot to non-selected and then marks the current page. This needs bannerDots
         * to hold at least bannerCount entries.
         */
        @Override
        public void onPageSelected(int position) {
            for (int dotIndex = 0; dotIndex < bannerCount; dotIndex++) {
                bannerDots[dotIndex].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }
            bannerDots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * Kept as the page view's tag, holding the banner image and the subscribe label.
     */
    static class BannerHolder {
        ImageView image;
        TextView subscribeText;
    }


    /**
     * Requests the "MA" offer matrix for the user. A non-empty result shows a horizontal list
     * titled "Recommended For You", and an empty one hides the section. Responses after the host
     * starts finishing are dropped, and errors are ignored.
     */
    public void loadMegaMatrix() {
        MegaMatrixApi.getMegaMatrix(
                AppPrefs.getSmsId(),
                "MA", new ResponseCallback() {
                    @Override
                    public void onRestResponse(Object result) {
                        handleMatrix((ResponseMegaMatrix) result);
                    }

                    @Override
                    public void onErrorResponse(VolleyError result) {

                    }

                    private void handleMatrix(ResponseMegaMatrix result) {
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            if (result != null) {
                                if (result.result != null && result.result.size() > 0) {

                                    MegaMatrixAdapter adapter =
                                            new MegaMatrixAdapter(
                                                    hostActivity,
                                                    result.result,
                                                    this::handleMatrixClick
                                            );
                                    matrixList.setHasFixedSize(true);
                                    matrixList.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false));
                                    matrixList.setNestedScrollingEnabled(false);
                                    matrixList.setAdapter(adapter);
                                    matrixList.setVisibility(View.VISIBLE);
                                    mapMatrixText.setVisibility(View.VISIBLE);
                                    mapMatrixText.setText("Recommended For You");
                                } else {
                                    matrixList.setVisibility(View.GONE);
                                    mapMatrixText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // VAS and Add-on offers open VasOffers with the offer as JSON. Watcho offers
                    // open their URL externally, with a toast when nothing handles it. Others open
                    // the matrix web view with a UTM tag: the first of "Stream", "Voice" or
                    // "Magic" found in the type or description picks the tag, and no match leaves
                    // it empty.
                    private void handleMatrixClick(com.zenderia.infinity.models.megametrix.Result result) {
                        if (result != null) {
                            if (result.offerType.equalsIgnoreCase("VAS")) {
                                Intent intent = new Intent(hostActivity, VasOffers.class);
                                intent.putExtra("data", new Gson().toJson(result));
                                intent.putExtra("from", "VAS Offers");
                                intent.putExtra("OfferDescription", "MCM");
                                startActivity(intent);
                            } else if (result.offerType.equalsIgnoreCase("Add-on")) {
                                Intent intent = new Intent(hostActivity, VasOffers.class);
                                intent.putExtra("data", new Gson().toJson(result));
                                intent.putExtra("from", "Add On Offers");
                                intent.putExtra("OfferDescription", "MCM");
                                startActivity(intent);
                            } else if (result.offerType.equalsIgnoreCase("Watcho")) {
                                try {
                                    startActivity(
                                            new Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(result.url)
                                            )
                                    );
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(
                                            hostActivity,
                                            "No application found for opening the link.",
                                            Toast.LENGTH_LONG
                                    ).show();
                                }
                            } else {
                                String tag = "";
                                if (result.offerType.contains("Stream") || result.offerDesc.contains("Stream")) {
                                    tag = "?utm_source=MA&utm_medium=mobile&utm_campaign=MCM_acmestream";
                                } else if (result.offerType.contains("Voice") || result.offerDesc.contains("Voice")) {
                                    tag = "?utm_source=MA&utm_medium=mobile&utm_campaign=MCM_alexaskill";
                                } else if (result.offerType.contains("Magic") || result.offerDesc.contains("Magic")) {
                                    tag = "?utm_source=MA&utm_medium=mobile&utm_campaign=MCM_acmemagic";
                                }
                                Intent offerIntent = new Intent(hostActivity, MegaMatrixWebview.class);
                                offerIntent.putExtra("data", result.url);
                                offerIntent.putExtra("MCM", tag);
                                startActivity(offerIntent);
                            }
                        }
                    }

                });
    }


    /**
     * A new sheet and binding are created on every call. Changing the chip updates the hint, and
     * the note text opens the terms dialog.
     */
    public void showSearchBottomSheet() {
        searchBottomSheet = new BottomSheetDialog(hostContext);
        QuickRechargeCustomerSearchBaseBinding binding =
                QuickRechargeCustomerSearchBaseBinding.inflate(getLayoutInflater());
        searchBottomSheet.setContentView(binding.getRoot());
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onSearchTypeChanged(binding, group, group.getCheckedChipIds());
        });
        binding.submitButton.setOnClickListener(v -> onSearchSubmit(binding, v));
        binding.icon.setOnClickListener(this::dismissSearchSheet);
        binding.noteText.setVisibility(View.VISIBLE);
        binding.noteText.setOnClickListener(this::showTermsDialog);

        searchBottomSheet.show();
    }

    /**
     * Accepts input of 6 to 19 characters. For example, "12345" is refused with a field error. A
     * customer ID or VC number goes directly to the friend lookup, and an RMN first resolves its
     * VC list.
     */
    private void onSearchSubmit(QuickRechargeCustomerSearchBaseBinding binding, View view) {

        CharSequence searchVal = binding.inputField.getText();
        if (searchVal == null || searchVal.length() < 6 || binding.inputField.length() > 19) {
            binding.inputField.setError("Please enter a valid input.");
            binding.inputField.requestFocus();
            return;
        }

        int type = binding.chipGroup.getCheckedChipId();

        if (type == R.id.chipCustomerId) {
            fetchSubscriberInfo(searchVal.toString(), "", "", true);
        } else if (type == R.id.chipRmn) {
            searchByRmn(searchVal.toString());
        } else if (type == R.id.chipVcNo) {
            fetchSubscriberInfo("0", "", searchVal.toString(), true);
        } else {
            Toast.makeText(hostContext, "Please select search type.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the hint in line with the checked chip. With no chip checked, it falls back to the
     * combined label.
     */
    private static void onSearchTypeChanged(QuickRechargeCustomerSearchBaseBinding
                                             binding,
                                     ChipGroup group,
                                     List<Integer> checkedIds) {

        if (group.getCheckedChipId() == R.id.chipRmn) {
            binding.inputLayout.setHint("RMN");
            binding.inputField.setHint("RMN");
        } else if (group.getCheckedChipId() == R.id.chipVcNo) {
            binding.inputLayout.setHint("VC No");
            binding.inputField.setHint("VC No");
        } else if (group.getCheckedChipId() == R.id.chipCustomerId) {
            binding.inputLayout.setHint("Customer ID");
            binding.inputField.setHint("Customer ID");
        } else {
            binding.inputLayout.setHint("Customer ID/RMN/VC No");
            binding.inputField.setHint("Customer ID/RMN/VC No");
        }
    }

    /**
     * An RMN with exactly one VC looks up that VC directly. Any other count, including zero, goes
     * to a choice dialog, and the chosen VC then gets a friend lookup.
     */
    private void searchByRmn(String rmn) {

        loadingDialog.show();
        GetAllVcListOnSingleRmnApi.getAllVcListOnSingleRmn(rmn, new ResponseCallback() {

            @Override
            public void onRestResponse(Object response) {
                handleVcList((List<GetAllVcListOnSingleRmnApiResponse.Result>) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            private void handleVcList(List<GetAllVcListOnSingleRmnApiResponse.Result> result) {
                loadingDialog.dismiss();

                if (result.size() == 1) {
                    fetchSubscriberInfo("0", "", result.get(0).getvCNo(), true);
                } else {
                    AppUtils.showMultiChoiceDialog(hostActivity, result,
                            (adapterView, view, position, id) -> handleVcSelected(result, adapterView, view, position, id));
                }
            }

            private void handleVcSelected(List<GetAllVcListOnSingleRmnApiResponse.Result> result
                    , AdapterView<?> adapterView, View view, int position, long id) {
                fetchSubscriberInfo("0", "", result.get(position).getvCNo(), true);
            }
        });
    }

    /**
     * Saves the fetched subscriber to prefs, reloads the LTR message for the now-stored SMS id,
     * and rebinds the card from prefs.
     */
    public void refreshAfterSubscriberUpdate(@NonNull GetSubscriberBasicInfoApiResponse result) {
        AppPrefs.saveSubscriberInfo(result);
        multiVcViewModel.loadLtrMessage(AppPrefs.getSmsId());
        refreshAccountDisplay();
    }

    /**
     * Builds the friend's details from the lookup. A base pack marked parent sets the pack fields,
     * and child base-pack entries are added as empty package entries. The VC from the package
     * block replaces any earlier one. A recharge on the user's own SMS id is refused; otherwise
     * the recharge screen opens with the friend and guest data.
     */
    private void openFriendRechargeDetails(GetSubscriberBasicInfoApiResponse getSubscriberBasicInfoApiResponse) {

        if (getSubscriberBasicInfoApiResponse != null) {
            Result result = getSubscriberBasicInfoApiResponse.getResult();
            if (result != null) {
                FriendsDetails friendsDetails = new FriendsDetails();
                friendsDetails.setSmsID(getSubscriberBasicInfoApiResponse.getResult().getSMSID() + "");

                Account account = result.getAccount();
                friendsDetails.setLastRechargeAmount(account.getLastPaymentAmount());
                friendsDetails.setLastRechargeDate(account.getLastPaymentDate());
                friendsDetails.setAccountBalance(account.getAccountBalance() + "");
                List<FriendsPackageInfo> friendsPackageInfoList = new ArrayList<>();
                try {
                    //Subscriber Package
                    SubscriberPackages subscriberPackages = result.getSubscriberPackages();
                    if (subscriberPackages != null) {
                        for (com.zenderia.infinity.api.models.getsubscriberbasicinfo.Package pack : subscriberPackages.getPackages()) {
                            FriendsPackageInfo friendsPackageInfo = new FriendsPackageInfo();

                            String packageType = pack.getAddonType();
                            String parentChild = pack.getParentChild();
                            if (packageType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("P")) {
                                friendsPackageInfo.setPackageId(pack.getPackageID() + "");
                                friendsPackageInfo.setPackageName(pack.getPackageName());
                                friendsPackageInfo.setPackagePrice(pack.getPriceWithTax());
                                friendsPackageInfo.setPackageType(packageType);

                                friendsDetails.setPackageId(pack.getPackageID() + "");
                                friendsDetails.setPackName(pack.getPackageName());
                                friendsDetails.setVcNo(pack.getPackageVCNo());
                            } else if (packageType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("C")) {
                            } else {
                                friendsPackageInfo.setPackageName(pack.getPackageName());
                                friendsPackageInfo.setPackagePrice(pack.getPriceWithTax());
                                friendsPackageInfo.setPackageType(pack.getPackageType());
                            }
                            friendsPackageInfoList.add(friendsPackageInfo);
                        }
                        friendsDetails.setVcNo(subscriberPackages.getVCNO());
                        friendsDetails.setFriendsPackageInfoList(friendsPackageInfoList);
                        friendsDetails.setTotalAmount(getSubscriberBasicInfoApiResponse.getResult().getAccount().getTotalRechargeAmount());
                        friendsDetails.setMonthlySubscriptionAmount(account.getMonthlySubscriptionAmount());
                        friendsDetails.setPayLaterAmountWithTax(account.getPayLaterAmountWithTax());
                        friendsDetails.setPayLaterServiceChargeWithTax(account.getPayLaterServiceChargeWithTax());
                        friendsDetails.setPLAvailedDays(account.getPLAvailedDays());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String customerId = getSubscriberBasicInfoApiResponse.getResult().getSMSID() + "";
                    Bundle bundle = new Bundle();
                    bundle.putString("CUSTOMER_ID", customerId);
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("CRASH", bundle);
                }
                // The RMN is used when present; otherwise the second mobile number is used.
                friendsDetails.setRtn(result.getCommunication().getRMNMobilNo() != null ? result.getCommunication().getRMNMobilNo() : result.getCommunication().getMobileNo2());
                friendsDetails.setEmail(result.getCommunication().getEmail());

                if (ownSmsId != null && ownSmsId.equalsIgnoreCase(friendsDetails.getSmsID())) {
                    Toast.makeText(hostActivity, "You can not recharge on your own connection under this scheme.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (hostActivity != null && hostActivity instanceof MainActivity2) {
                    if (searchBottomSheet != null && searchBottomSheet.isShowing())
                        searchBottomSheet.dismiss();
                    Fragment rechargeNowFragment = new RechargeNowFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FRIEND_DETAIL", friendsDetails);
                    bundle.putString("ARGS_FROM", "cameFromMenu");
                    bundle.putBoolean("IS_FRIEND_RECHARGE", true);
                    bundle.putString("ARGS_FROM_SOURCE", "For a friend");
                    // The guest model takes its amount from this fragment's monthlyAmount, which
                    // is "0.0" unless a recharge flow has already set it.
                    bundle.putParcelable("guest", new CustomerInfoModel(result.getSubscriberName()
                            , friendsDetails.getVcNo()
                            , "" + result.getD2HCustomerID()
                            , (int) getSubscriberBasicInfoApiResponse.getResult().getToc()
                            , "" + result.getSMSID()
                            , result.getCommunication().getRMNMobilNo()
                            , Double.parseDouble(monthlyAmount)
                            , 0.0));
                    rechargeNowFragment.setArguments(bundle);
                    FragmentTransaction transaction = ((MainActivity2) hostContext).getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainFrame, rechargeNowFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        } else {
            Toast.makeText(hostActivity, "Connection Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Logs the event, then opens the web view on ALACARTE_ONE_CLICK_PROD with the source flag.
     */
    private void openActivateCricket(View view){
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("EventSource", "Home Screen");
        DialogHelper.pushCleverTapEvent(eventValues, "Activate Cricket Now");

        Intent intent = new Intent(hostActivity, WebViewActivity.class);
        intent.putExtra("URL",FirebaseRemoteConfig.getInstance().getString("ALACARTE_ONE_CLICK_PROD"));
        intent.putExtra("isWithSource", true);
        startActivity(intent);
    }

    /**
     * Starts the consent, BSP and update banner chain only when online. It reselects the first
     * bottom-nav tab, and reloads the offer matrix and notification slider on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetworkChecker checker = new NetworkChecker(getActivity());
        if (checker.isConnected()) {
            fetchPackUpgradeConsent();
        }
        ((MainActivity2) requireActivity()).selectBottomNavItem(0);

        loadMegaMatrix();
        loadNotificationPager();
    }

    /**
     * AndroidX's onAttach(Context) calls this overload when the host is an activity, so
     * hostActivity is set during the other override's super call.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * Consumes the deep-link flag and copies the customer's VC, SMS ids, RMN and amount into the
     * recharge fields. Because vcNo is then set, startDortaRixRecharge skips its prefs fallback.
     * The base-response request that follows decides between direct payment and the recharge
     * screen.
     */
    void startDeepLinkRecharge(CustomerInfoModel model) {
        if (isDeepLinkRecharge) {
            //consumed the deep link
            isDeepLinkRecharge = false;
        }
        if (model != null) {
            vcNo = model.getVCNo();
            rechargeSmsId = model.getSmsId();
            loggedInSmsId = AppPrefs.getSmsId();
            rmn = model.getRMN();
            alternateContact = "";
            monthlyAmount = String.valueOf(model.getRechargeAmount());
            rechargeAmount = model.getRechargeAmount();
        }

        // The VC and amount string is passed through AY().desENC, and only the result is logged as
        // deepLinkData.
        String deepLinkData = new AY().desENC("vcno=" + vcNo + "&fmr=" + monthlyAmount);

        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("Source", "Deeplink recharge");
        eventValues.put("Amount", rechargeAmount);
        eventValues.put("VC", vcNo);
        eventValues.put("Offers", "Recharge from deep linking");
        eventValues.put("deepLinkData", deepLinkData);

        AppEvents.Companion.pushEvent(eventValues, "Recharge Initiated");

        rechargeViewModel.loadBaseResponse();
    }

    /**
     * Routes by pendingRoute. Recharge and pack routes clear the stored route and open their
     * screens. "Recharge" falls through to "quick-recharge", which reads the "dlp" query value of
     * the stored deep link and starts a guest recharge for its SMS id. The stored deep link is
     * then cleared whether or not dlp was usable.
     */
    private void handleDeepLinkRecharge() {
        MainActivity2 activity = (MainActivity2) hostContext;

        switch (pendingRoute) {
            case "myaccount/recharge":
                // Clear deep link from prefs
                AppPrefs.removeKey(PrefKeys.redirectRouteKey());
                // Handle recharge deep link
                pendingRoute = "";
                Fragment fragment = new RechargeNowFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FRIEND_RECHARGE", false);
                bundle.putString("ARGS_FROM_SOURCE", "Redirection");
                fragment.setArguments(bundle);
                activity.showFragment(fragment);
                loadingDialog.dismiss();
                break;
            case "myaccount/manage-pack":
            case "EditPack":
                AppPrefs.removeKey(PrefKeys.redirectRouteKey());
                pendingRoute = "";
                activity.openOwnPackOrLogin();
                break;
            case "Recharge":
                //quick-recharge unified both code
            case "quick-recharge":
                String deepLink = AppPrefs.getString(PrefKeys.deepLinkKey(), "");
                Uri uri = Uri.parse(deepLink);

                Map<String, String> paramMap = new HashMap<>();
                for (String key : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(key);
                    if (value != null) {
                        paramMap.put(key, value);
                    }
                }
                if (paramMap.containsKey("dlp") && paramMap.get("dlp") != null && !paramMap.get("dlp").isEmpty()) {
                    try {
                        // AY().desDC turns the dlp value into text. The regex takes the first
                        // digits after "smsid=": text containing "smsid=12345&x=1" yields "12345".
                        // Any failure shows an invalid-details alert.
                        String decrypted = new String(new AY().desDC(paramMap.get("dlp")));
                        // Extract 'smsid' from the decrypted string
                        String smsId = "";
                        Pattern pattern = Pattern.compile("smsid=(\\d+)");
                        Matcher matcher = pattern.matcher(decrypted);
                        if (matcher.find()) {
                            smsId = matcher.group(1);
                        }

                        HashMap<String, Object> eventValues = new HashMap<>();
                        eventValues.put("Source", "Deeplink recharge");
                        eventValues.put("DeepLink", deepLink);
                        eventValues.put("DeepLinkData", decrypted);
                        AppEvents.Companion.pushEvent(eventValues, "Recharge Resume Journey");

                        startRechargeFromLink(smsId);
                    } catch (Exception e) {
                        showAlert("Can't proceed for recharge due to invalid details!");
                    }
                }
                //clean the prefs
                AppPrefs.removeKey(PrefKeys.deepLinkKey());
                break;
        }
    }

    /**
     * An empty SMS id shows an alert. Otherwise the deep-link flag is set and the guest lookup
     * begins.
     */
    private void startRechargeFromLink(String smsId) {
        try {
            if (smsId != null && !smsId.isEmpty()) {
                isDeepLinkRecharge = true;
                fetchGuestCustomer(smsId);
            } else {
                showAlert("Can't proceed for recharge due to invalid details.");
            }
        } catch (Exception e) {
            showAlert("Invalid link data !");
        }
    }

    /**
     * Consent flag 0 shows the upgrade prompt, and BSP waits until Yes or No is tapped. Any other
     * flag hides the prompt and loads BSP right away. A missing flag or message, or a failed
     * request, also moves on to BSP; a null result does nothing.
     */
    private void fetchPackUpgradeConsent() {
        GetPackUpgradeConsentMessageApi.run(AppPrefs.getSmsId(), new ResponseCallback() {

            @Override
            public void onRestResponse(Object result) {
                handleConsent((GetPackUpgradeConsentMessageResponse) result);
            }

            @Override
            public void onErrorResponse(VolleyError result) {
                boxUpgradeLayout.setVisibility(View.GONE);
                loadBspAutoRenewal();
            }

            private void handleConsent(GetPackUpgradeConsentMessageResponse result) {
                try {
                    if (result.getResult() != null) {
                        GetPackUpgradeConsentMessageResponse.Result res = result.getResult();
                        if (res != null && res.getConsentFlag() != null && res.getConsentMessage() != null) {
                            if (res.getConsentFlag() == 0) {
                                boxUpgradeLayout.setVisibility(View.VISIBLE);
                            } else {
                                boxUpgradeLayout.setVisibility(View.GONE);
                                loadBspAutoRenewal();
                            }
                            ((TextView) boxUpgradeLayout.findViewById(R.id.tv_message)).setText(res.getConsentMessage());
                            boxUpgradeLayout.findViewById(R.id.tv_no).setOnClickListener(this::onNoClick);
                            boxUpgradeLayout.findViewById(R.id.tv_yes).setOnClickListener(this::onYesClick);
                        } else {
                            boxUpgradeLayout.setVisibility(View.GONE);
                            loadBspAutoRenewal();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Yes sends consent "1" and No sends "2". Both hide the prompt first, so it cannot be
            // tapped twice.
            private void onYesClick(View view) {
                boxUpgradeLayout.setVisibility(View.GONE);
                submitPackUpgradeConsent("1");
            }

            private void onNoClick(View view) {
                boxUpgradeLayout.setVisibility(View.GONE);
                submitPackUpgradeConsent("2");

            }
        });
    }

    /**
     * On result code 0 the server's result text is shown; otherwise its description is shown. BSP
     * loading then continues the chain, and after a request error the error message is shown
     * first.
     */
    private void submitPackUpgradeConsent(String consentFlag) {
        UpdatePackUpgradeConsentApi.run(AppPrefs.getSmsId(),
                consentFlag, new ResponseCallback() {
                    @Override
                    public void onRestResponse(Object result) {
                        handleUpdate((UpdatePackUpgradeConsentResponse) result);
                    }

                    @Override
                    public void onErrorResponse(VolleyError result) {
                        showAlert(result.getMessage());
                        loadBspAutoRenewal();
                    }

                    private void handleUpdate(UpdatePackUpgradeConsentResponse result) {
                        try {
                            if (result != null && result.getResultCode() == 0) {
                                showAlert(result.getResult());
                            } else {
                                showAlert(result.getResultDesc());
                            }
                            loadBspAutoRenewal();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }


}
