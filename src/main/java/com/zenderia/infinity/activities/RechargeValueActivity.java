/*
 * Runs the recharge screen: the subscriber picks or types an amount, can apply an offer, and is
 * then sent to a payment route. At creation it takes the account details from the intent, or from
 * saved preferences when the VC number or SMS id is missing. It then starts three loads: the offer
 * list from GetOnlyForYouOfferApi, the wallet list from Firebase Remote Config into a Room table,
 * and view-model requests for channel lists, the static NTO message and ROI info, each handled by
 * a LiveData observer. Tapping recharge validates the amount, may suggest a better offer, logs an
 * event and asks the view model for a base response. That response chooses between a DortaRix
 * wallet transaction and RechargeOptionsActivity. The option picked there is dispatched in
 * onActivityResult to the PayU card, UPI, net banking or generic transaction flow. Fields such as
 * rechargeAmount, selectedOfferId, minimumAmount and isSettingAmount are the state that all of
 * these paths read and overwrite.
 */
package com.zenderia.infinity.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.paymentparamhelper.siparams.enums.BillingRule;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.base.response.BaseResponse;
import com.zenderia.infinity.addCard.AddNewCardActivity;
import com.zenderia.infinity.addCard.helper.utils.ApiKeys;
import com.zenderia.infinity.addCard.netbanking.NetBankingActivity;
import app.adapters.RechargeOfferAdapter;
import com.zenderia.infinity.api.GenerateTransactionRequest;
import com.zenderia.infinity.api.GetOnlyForYouOfferApi;
import com.zenderia.infinity.api.PostMobileIntLogApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.GetOnlyForYouOfferApiResponse;
import com.zenderia.infinity.databinding.BottomSheetDialogBinding;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.db.WalletJourneyDao;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.dortarix.DortaRixPaymentActivity;
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse;
import com.zenderia.infinity.modals.RechargeOfferModel;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.models.CustomerInfoModel;
import com.zenderia.infinity.models.DataContainerUtility;
import com.zenderia.infinity.models.FMRDetails;
import com.zenderia.infinity.models.PaymentModeModel;
import com.zenderia.infinity.models.WalletJourneyModel;
import com.zenderia.infinity.newActivity.BaseActivity;
import com.zenderia.infinity.newActivity.ChannelListAdapter;
import com.zenderia.infinity.newActivity.model.ChannelItem;
import com.zenderia.infinity.newActivity.model.ChannelListRequest;
import com.zenderia.infinity.newActivity.model.ChannelListResponse;
import com.zenderia.infinity.newActivity.model.request.NTORequestModel;
import com.zenderia.infinity.newActivity.model.request.ROIRequest;
import com.zenderia.infinity.newActivity.model.response.NTOStaticMessageAPIResponse;
import com.zenderia.infinity.newActivity.model.response.NtoData;
import com.zenderia.infinity.newActivity.model.response.ROIResponseInfo;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.prompt.ConfirmPrompt;
import com.zenderia.infinity.newActivity.prompt.MessagePrompt;
import com.zenderia.infinity.newActivity.utils.ViewModelFactory;
import com.zenderia.infinity.newActivity.viewmodel.ChannelViewModel;
import com.zenderia.infinity.newActivity.viewmodel.MultiVcRoiViewModel;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.DialogsUtil;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.watcho.WatchoUtil;

import in.dortarix.hyperinteg.HyperServiceHolder;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that implements View.OnClickListener for the recharge button, and the
 * RechargeOfferAdapter callbacks (onOfferSelected, onInfoClicked, onChannelListClicked) raised by
 * the offer rows.
 */
public class RechargeValueActivity extends BaseActivity implements View.OnClickListener, RechargeOfferAdapter.RechargeOfferListener {

    private RecyclerView channelRecyclerView;

    /**
     * Read from the "GUEST_OBJECT" extra; when non-null it is forwarded as the "guest" parcelable
     * to DortaRixPaymentActivity.
     */
    private CustomerInfoModel guestInfo;

    DeviceFriendStore cacheHelper;
    private CustomerDetail customerDetail;

    private ProgressBar progressBar;

    /**
     * DAO taken from walletDb in initInfinityDb; loadWalletJourneys clears it and refills it when
     * remote config reports an update.
     */
    private WalletJourneyDao infinityDatabase;
    /**
     * Room database built in initInfinityDb; it is closed once the remote config fetch finishes,
     * whether it succeeds or fails.
     */
    private InfinityDatabase walletDb;

    public int requestCode = 1001;
    private View headerView;
    private View noOffersView;

    /**
     * Account values come from intent extras in onCreate, or from AppPrefs when vcNumber or smsId
     * is missing.
     */
    private String vcNumber;
    private String smsId;
    private String rechargerSmsId;
    private String mobileNumber;
    private String email;
    /**
     * Full-month recharge amount kept as text; each reader parses it itself, and most readers fall
     * back to 0 when it cannot be parsed.
     */
    private String fmrAmount = "0.0";

    private boolean isLoggedIn;
    private boolean isRechargeForFriend;
    /**
     * Set by onOfferSelected and cleared whenever the user types an amount or ticks the monthly
     * amount; trackRechargeInitiated reads its offer text.
     */
    private RechargeOfferModel selectedOffer = null;

    private PayuConfig payuConfig;
    private PaymentParams paymentParams;
    private ProgressDialog progressDialog;

    ConstraintLayout monthlyAmountLayout;

    private ImageView infoIcon;
    /**
     * Normalized together with utmKeyword in onCreate and forwarded to the net banking and payment
     * activities.
     */
    private String mediumKeyword = "";
    private String utmKeyword;
    private String selectedOfferId;
    private String paymentSmsKey;
    /**
     * monthlyAmount holds the selected offer's minimum recharge amount; while it is 0 or less, a
     * manual edit also resets the minimum and the chosen offer. rechargeAmount is the amount that
     * every payment flow charges.
     */
    private double monthlyAmount, rechargeAmount = 0.0;
    /**
     * Lower bound that onRechargeClicked checks; it comes from the "minimum" preference (or 100
     * when that is not positive), or from the selected offer.
     */
    private double minimumAmount = 0.0;
    private boolean isPackageChange;
    private EditText amountEditText;

    private TextView rechargeButton;
    /**
     * Guard for the TextWatcher. While true, text written by code is not treated as user input, so
     * the offer selection survives the programmatic setText.
     */
    private boolean isSettingAmount = false;
    /**
     * Full list of offers built from the API response; visibleOfferList holds the subset that the
     * adapter shows first.
     */
    private final ArrayList<RechargeOfferModel> offerList = new ArrayList<>();

    private RecyclerView offerRecyclerView;

    private RechargeOfferAdapter offerAdapter;

    AppCompatCheckBox monthlyAmountCheckBox;
    AppCompatTextView subscriberAmountView;


    private ChannelViewModel offerViewModel;

    MultiVcRoiViewModel roiViewModel;

    private AppCompatTextView knowMoreView;
    private AppCompatTextView tipTextView;

    private MessagePrompt currentDialog;

    /**
     * Reused for every hash; buildPayuChecksum and launchPayuSdk each replace it before computing.
     */
    private PayUChecksum payUChecksum;
    /**
     * Both hashes are computed in launchPayuSdk and passed as extras to the payment activity; each
     * keeps its earlier value when its condition is not met.
     */
    private String subventionHash;
    private String siHash;


    private NTORequestModel ntoRequest;

    private AppPreferences appPreferences;



    /**
     * Set when the NTO static message succeeds with a result; when its actual MRP is positive, it
     * is preferred over fmrAmount to prefill the amount.
     */
    private NtoData ntoData = null;
    private final ArrayList<RechargeOfferModel> visibleOfferList = new ArrayList<>();

    /**
     * Taken from the first offer API result. A value of 0 makes populateOfferList select an offer
     * by id; any other value simulates a tap on the subscriber amount.
     */
    private int shortPayTermFlag;

    //for netbanking
    private Boolean isForNetBanking = false;
    /**
     * These four are filled from the transaction response in generateTransaction before the net
     * banking or PayU screens are opened, and are read back from these fields.
     */
    String orderId;
    String merchantId;
    String pgToken;
    String vendorId;

    private ArrayList channelList = new ArrayList();
    private ChannelListRequest channelListRequest;
    private ChannelListAdapter channelAdapter;
    /**
     * Reset on each successful channel list load and counted per channel type for the dialog
     * header.
     */
    private int sdChannelCount = 0, hdChannelCount = 0;
    private RechargeValueActivity activityContext;
    String offerDescription = "";
    /**
     * Rewritten in showChannelListDialog to singular or plural forms before the count line is
     * built.
     */
    String hdLabel = " HD Channels & ";
    String sdLabel = " SD Channels";

    /**
     * Passed to ViewModelFactory, so both view models talk to the endpoints it returns.
     */
    InfinityApiService apiClientSource = ApiClient.Companion.fullAuthEndpoints();
    InfinityApiService apiClientAlt = ApiClient.Companion.selectAuthOrProtocolEndpoints(false);

    private JSONObject hyperPayload = null;
    private HyperServiceHolder hyperServiceHolder;
    /**
     * Sent as both merchantId and clientId in the initiate payload built in initHyperServices.
     */
    private String hyperServiceName = "YOUR_DORTARIX_MERCHANT_ID";
    private String sourceName = "App";
    /**
     * -2 means no offer id came with the intent, and -1 means a manual or monthly amount. Any
     * other value is the id of the offer to preselect. initialOfferId keeps the value that came
     * with the intent.
     */
    long selectedOfferIdLong = -2;
    private long initialOfferId = -2;

    /**
     * Position of the matched offer in offerList and whether a match was found; populateOfferList
     * uses both for visibility, selection and scrolling.
     */
    int selectedOfferIndex = 0;
    boolean isOfferApplied = false;

    String hashSeedNull = null;

    private final Boolean isRechargeForFriendBoxed =  false;

    /**
     * Billing fields for the standing-instruction hash; startPayuPayment overwrites cycle,
     * interval, amount and both dates before launchPayuSdk serializes them through
     * buildBillingJson.
     */
    private com.payu.paymentparamhelper.siparams.enums.BillingCycle billingCycle = com.payu.paymentparamhelper.siparams.enums.BillingCycle.ONCE;
    private int billingInterval = 1;
    private String billingAmount = "1";
    private final String billingCurrency = "INR";
    private final com.payu.paymentparamhelper.siparams.enums.BillingLimit billingLimit = com.payu.paymentparamhelper.siparams.enums.BillingLimit.ON;
    private final BillingRule billingRule = BillingRule.EXACT;
    private String paymentStartDate = "2021-12-24";
    private String paymentEndDate = "2022-12-24";

    /**
     * The four dismiss helpers below each close currentDialog if one exists; they serve as the
     * close callbacks of the MessagePrompt instances created in onRechargeClicked.
     */
    private void dismissMinimumAmountPrompt() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    private void dismissAmountRangePrompt() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    private void dismissInvalidAmountPrompt() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    private void dismissEmptyAmountPrompt() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    /**
     * Close handler for the info bottom sheet; the clicked view is passed but not used.
     */
    private static void dismissBottomSheet(BottomSheetDialog bottomSheetDialog, View it) {
        bottomSheetDialog.dismiss();
    }


    /**
     * Default text for the info icon prompt; the ROI observer replaces it with the server text
     * when the ROI call succeeds.
     */
    String fullMonthMessage = "This is your full month recharge amount.";


    /**
     * Shows the current fullMonthMessage, so it reflects the ROI text if that has arrived by the
     * time of the tap.
     */
    private void showFullMonthMessage(View it) {
        ConfirmPrompt confirmPrompt = new ConfirmPrompt(fullMonthMessage);
        confirmPrompt.show(getSupportFragmentManager(), "FullMonthRecharge");
    }

    /**
     * Reads the "WalletList" remote config value as JSON. Only when "updated" is 1 does it wipe
     * the wallet table and insert each entry whose "visible" is 1. For example, wallets
     * [{"name":"UPI","visible":1},{"name":"Wallet","visible":0}] leave only UPI. With any other
     * "updated" value the table keeps its previous rows.
     */
    private void loadWalletJourneys(FirebaseRemoteConfig remoteConfig, Boolean task) {
        try {
            String remoteConfigValue = remoteConfig.getString("WalletList");
            JSONObject jsonObject = new JSONObject(remoteConfigValue);
            JSONObject walletJson;
            WalletJourneyModel walletModel;

            int updated = jsonObject.getInt("updated");
            if (updated == 1) {
                infinityDatabase.clearAll();
                JSONArray array = jsonObject.getJSONArray("wallets");
                for (int j = 0; j < array.length(); j++) {
                    walletJson = (JSONObject) array.get(j);
                    int visible = walletJson.getInt("visible");
                    if (visible == 1) {
                        walletModel = new WalletJourneyModel(walletJson.getString("name"));
                        infinityDatabase.insert(walletModel);
                    }
                }
            }
        } catch (JSONException e) {
            // Also reached when a key such as "updated", "wallets" or "name" is missing, because
            // the getInt and getString calls throw JSONException.
            e.printStackTrace();
            Toast.makeText(RechargeValueActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show();
        } finally {
            // The finally block runs on success and failure alike, so the progress dialog shown in
            // initInfinityDb is dismissed and the database is closed in every outcome; isFinishing
            // avoids touching a window that is going away.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            walletDb.close();
        }

    }

    /**
     * Failure path of the remote config fetch; it also closes the database and removes the
     * progress dialog that initInfinityDb showed.
     */
    private void handleRemoteConfigError(Exception e) {
        e.printStackTrace();
        walletDb.close();
        progressDialog.dismiss();
        Toast.makeText(RechargeValueActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show();
    }

    /**
     * A true isWallet starts the DortaRix transaction directly for the current rechargeAmount.
     * Otherwise the options screen opens with request code 101, whose result onActivityResult
     * turns into a concrete payment flow.
     */
    private void openPaymentMode(boolean isWallet) {
        if (isWallet) {
            generateTransaction("DORTARIX", rechargeAmount, false, true);
        } else {
            Intent optionsIntent = new Intent(getApplicationContext(), RechargeOptionsActivity.class);
            optionsIntent.putExtra("type", "Recharge Via");
            optionsIntent.putExtra("amount", rechargeAmount + "");
            optionsIntent.putParcelableArrayListExtra("wallet_list", buildWalletModeList());
            startActivityForResult(optionsIntent, 101);
        }
    }

    /**
     * Builds a full-width dialog listing the channels of one offer, headed by offerDescription and
     * a count line. Counts of 1 or less use singular labels; for example, 1 HD and 5 SD gives "1
     * HD Channel & 5 SD Channels".
     */
    private void showChannelListDialog( ArrayList channelDataList, int sdChannelCount, int hdChannelCount){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.channel_list_dialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the content.
        dialog.getWindow().setLayout(-1, -2);

        TextView tvOfferName = (TextView) dialog.findViewById(R.id.tv_offer_name);
        TextView tvChannelCount = (TextView) dialog.findViewById(R.id.tv_sd_count);

        tvOfferName.setText(offerDescription);
        if(hdChannelCount <= 1){
            hdLabel = " HD Channel & ";
        } else {
            hdLabel = " HD Channels & ";
        }
        if(sdChannelCount <= 1){
            sdLabel = " SD Channel";
        } else {
            sdLabel = " SD Channels";
        }
        tvChannelCount.setText(hdChannelCount + hdLabel + sdChannelCount + sdLabel);

        channelRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvChannelList);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        channelRecyclerView.setHasFixedSize(true);

        // Sorts the list in place by channel name with String.compareTo, so the order is
        // case-sensitive and uppercase names come before lowercase ones.
        Collections.sort(channelDataList, new Comparator<ChannelItem>() {
            @Override
            public int compare(ChannelItem o1, ChannelItem o2) {
                return o1.getChannelName().compareTo(o2.getChannelName());
            }

        });


        channelAdapter = new ChannelListAdapter(activityContext,channelDataList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activityContext,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activityContext, R.drawable.rv_item_divider));
        channelRecyclerView.addItemDecoration(dividerItemDecoration);
        channelRecyclerView.setAdapter(channelAdapter);
        channelAdapter.notifyDataSetChanged();

        dialog.findViewById(R.id.action_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Serializes the billing fields for the SI hash. The enum fields are stored as objects and
     * rendered through their toString when the JSON is printed. A JSONException is only printed,
     * so a partially filled object may be returned.
     */
    private JSONObject buildBillingJson() {
        JSONObject billingJson = new JSONObject();
        try {
            billingJson.put("billingAmount", billingAmount);
            billingJson.put("billingCurrency", billingCurrency);
            billingJson.put("billingCycle", billingCycle);
            billingJson.put("billingInterval", billingInterval);
            billingJson.put("paymentStartDate", paymentStartDate);
            billingJson.put("paymentEndDate", paymentEndDate);
            billingJson.put("billingLimit", billingLimit);
            billingJson.put("billingRule", billingRule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return billingJson;
    }


    /**
     * Handles the recharge tap. It checks that the text parses, saves fmrAmount and the friend
     * flag to the Watcho preferences, and then validates the rounded-up amount against
     * minimumAmount and 25000. For example, 99.2 with a minimum of 100 becomes 100 and passes.
     * When no offer is chosen it may offer a better one first, and every accepted path ends in
     * trackRechargeInitiated.
     */
    private void onRechargeClicked() {
        String amt = amountEditText.getText().toString();
        try {
            // Only a parse check; the rounded value is discarded, and invalid text such as "abc"
            // stops the flow with a toast.
            Math.ceil(Double.parseDouble(amt));
        } catch (NumberFormatException e) {
            Toast.makeText(activityContext, "Invalid amount!", Toast.LENGTH_SHORT).show();
            return;
        }

        WatchoUtil watchoUtil = new WatchoUtil();
        // commit writes synchronously, so the FMR and the friend flag are stored before any
        // payment screen is opened.
        watchoUtil.getPreferences().edit().putString("temp_fmr_for_recharge_only", fmrAmount).putBoolean("isRechargeForFriend", isRechargeForFriend).commit(); //save FMR in WatchoPreference


        if (amountEditText.getText().toString().isEmpty() ) {
            currentDialog = new MessagePrompt("Please enter recharge amount",this::dismissEmptyAmountPrompt);
            currentDialog.show(getSupportFragmentManager(), "ErrorDialogPrompt");

        } else {
            if (Math.ceil(Double.parseDouble(amt)) > 0) {
                // Rounds up the field value, so a typed 249.4 is charged as 250.
                rechargeAmount = Math.ceil(parseAmountField());

                if (rechargeAmount < minimumAmount || rechargeAmount > 25000) {
                    // %s prints minimumAmount as a double, so a minimum of 100 appears as "100.0".
                    currentDialog = new MessagePrompt(String.format("Recharge amount should not be less than %s. and greater than %s.", minimumAmount, String.valueOf(25000.0)),()-> dismissAmountRangePrompt());
                    currentDialog.show(getSupportFragmentManager(), "ErrorDialogPrompt");

                } else if (rechargeAmount < 1) {
                    currentDialog = new MessagePrompt("Amount should not be less than Rs. 1", ()-> dismissMinimumAmountPrompt());
                    currentDialog.show(getSupportFragmentManager(), "ErrorDialogPrompt");

                } else {
                    // Upper limit for suggesting an offer: up to 15% above the entered amount. For
                    // 300 this gives 345.
                    double ruleOffer = rechargeAmount * 1.15D;

                    if (selectedOfferId == null || selectedOfferId.equals("-1")) {
                        RechargeOfferModel bestOffer = null;
                        // Takes the first offer in list order, other than the -1 entry, whose
                        // price lies strictly above the amount and at most 15% above it. For 300,
                        // an offer at 330 qualifies, while offers at 300 or 350 do not. Because of
                        // the break, list order decides the choice rather than the closest price.
                        for (RechargeOfferModel offer : offerList) {
                            if (offer.getRechargeOfferID() != -1L && ruleOffer >= offer.getPrice()) {
                                if (rechargeAmount < offer.getPrice()) {
                                    bestOffer = offer;
                                    break;
                                }
                            }
                        }

                        if (bestOffer != null) {
                            RechargeOfferModel finalBestOffer = bestOffer;
                            // Both buttons lead to trackRechargeInitiated; OK first applies the
                            // offer, which rewrites the amount and minimum before the event is
                            // logged.
                            DialogsUtil.Companion.showConfirmDialog(activityContext, "Best Offer For You", bestOffer.getOfferDescription(), "No Thanks", "OK", new DialogsUtil.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    onOfferSelected(finalBestOffer);
                                    trackRechargeInitiated();
                                }

                                @Override
                                public void onCancel() {
                                    trackRechargeInitiated();
                                }
                            });
                            // Returns so that the event is tracked only from the dialog callbacks
                            // and not twice.
                            return;
                        } else {
                            trackRechargeInitiated();
                        }
                    } else {
                        trackRechargeInitiated();
                    }
                }
            } else {
                currentDialog = new MessagePrompt("Please enter recharge amount", ()-> dismissInvalidAmountPrompt());
                currentDialog.show(getSupportFragmentManager(), "ErrorDialogPrompt");

            }
        }

    }

    /**
     * Pushes the "Recharge Initiated" analytics event with the amount, VC, offer text and friend
     * flag. deepLinkData is the "vcno=…&fmr=…" query string passed through AY's desENC. It then
     * requests the base response, whose observer in onCreate opens the payment choice, so the
     * event is always sent before payment starts.
     */
    private void trackRechargeInitiated() {
        String offerText = (selectedOffer != null && !TextUtils.isEmpty(selectedOffer.getOfferText())) ? selectedOffer.getOfferText() : "No offer selected";
        String deepLinkData = new AY().desENC("vcno=" + vcNumber + "&fmr=" + fmrAmount);

        HashMap<String, Object> params = new HashMap<>();
        params.put("Source", sourceName);
        params.put("Amount", rechargeAmount);
        params.put("VC", vcNumber);
        params.put("Offers", offerText);
        params.put("deepLinkData", deepLinkData);
        params.put("forFriend", isRechargeForFriend);

        AppEvents.Companion.pushEvent(params, "Recharge Initiated");
        offerViewModel.loadBaseResponse();
    }

    /**
     * The adapter is only created once the offers load, so this is null-safe for calls made
     * earlier, such as from setupListeners.
     */
    private void resetOfferAdapter() {
        if (offerAdapter != null) {
            offerAdapter.clearSelection();
        }
    }

    /**
     * Shows the up arrow (handled in onOptionsItemSelected) and a custom toolbar view instead of
     * the title or logo.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Finds the first preset above the parsed FMR and prefills the amount. For example, an FMR of
     * 250 picks 300, but a positive actualMrp such as 349.5 is shown as "350" and stored as 349.5
     * instead. With an FMR of 1000 or more, no preset matches and nothing changes. It sets
     * isSettingAmount but leaves it true; onOfferSelected, its only caller here, resets it
     * afterwards.
     */
    private void setRechargeAmountFromFmr(Double actualMrp) {
        double fmr = 0;
        try {
            try {
                fmr = Double.parseDouble(fmrAmount);
            } catch (NumberFormatException e) {
                fmr = 0;
            }

            double[] predefinedAmounts = {
                    200, 300, 400, 500, 700, 1000.0
            };
            for (double presetAmount : predefinedAmounts) {
                if (fmr < presetAmount) {
                    selectedOfferId = null;
                    isPackageChange = false;
                    // The "minimum" preference wins when it is positive; otherwise the floor is
                    // 100.
                    if (Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0")) > 0) {
                        minimumAmount = Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0"));
                    } else {
                        minimumAmount = 100.0;
                    }
                    resetOfferAdapter();
                    try {
                        isSettingAmount = true;
                        if (actualMrp > 0) {
                            DecimalFormat format = new DecimalFormat("0.##");
                            amountEditText.setText(String.valueOf((int) Math.ceil(actualMrp)));
                            rechargeAmount = actualMrp;
                        } else {
                            amountEditText.setText(String.valueOf((int) Math.ceil(presetAmount)));
                            rechargeAmount = presetAmount;
                        }
                        amountEditText.setEnabled(true);
                        amountEditText.requestFocus();
                        amountEditText.setSelection(amountEditText.length());
                        // Puts the adapter highlight back on the offer matched in
                        // populateOfferList, because resetOfferAdapter above cleared it.
                        if(isOfferApplied) {
                            offerAdapter.selectOfferById(selectedOfferIdLong);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Decides which offer starts selected and which rows are shown. It finds selectedOfferIdLong
     * in offerList; if several match, the last one wins. With no id (-2) and a non-empty list the
     * first offer is chosen. Otherwise, when nothing matched, the field is prefilled from
     * ntoData's MRP or the FMR. Then up to three rows are shown with a Know More link, and the
     * chosen offer is highlighted. Any exception leaves the list as far as it got.
     */
    private void populateOfferList() {

        try {
            Double fmr = 0.0;
            try {
                // An unparsable FMR keeps fmr at 0.0, so the field would show "0".
                fmr = Double.parseDouble(fmrAmount);
            } catch (NumberFormatException e) {
            }

            for(int i=0; i<offerList.size();i++) {
                if(selectedOfferIdLong == offerList.get(i).getRechargeOfferID()) {
                    isOfferApplied = true;
                    selectedOfferIndex = i;
                }
            }

            if(selectedOfferIdLong == -2 && !isOfferApplied && !offerList.isEmpty()) {
                selectedOfferIdLong = offerList.get(0).getRechargeOfferID();
                selectedOfferIndex = 0;
                isOfferApplied = true;
            } else if(!isOfferApplied){
                  if ((ntoData != null && ntoData.getActualMRP() > 0)) {
                    DecimalFormat format = new DecimalFormat("0.##");
                    amountEditText.setText(String.valueOf((int) Math.ceil(ntoData.getActualMRP())));
                    rechargeAmount = ntoData.getActualMRP();
                } else {
                    amountEditText.setText(String.valueOf((int) Math.ceil(fmr)));
                    rechargeAmount = fmr;
                }
            }

            //handling the visibility of offers and KnowMore button
            int visibleOfferCount;

            // Shows everything when there are at most three offers or when the selected one lies
            // beyond the first three, so it is never hidden. With five offers, a selection at
            // index 1 shows three rows plus Know More; a selection at index 4 shows all five.
            if (offerList.size() <= 3 || selectedOfferIndex > 2) {
                visibleOfferCount = offerList.size();
                knowMoreView.setVisibility(View.GONE);
            } else {
                visibleOfferCount = 3;
                knowMoreView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < visibleOfferCount; i++) {
                visibleOfferList.add(offerList.get(i));
            }



            offerAdapter = new RechargeOfferAdapter(this, visibleOfferList, this);
            offerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            offerRecyclerView.setHasFixedSize(true);
            offerRecyclerView.setAdapter(offerAdapter);

            // Selects by id when the intent supplied a matching offer or the short pay term flag
            // is 0. Otherwise it simulates a tap on the subscriber amount, which switches to the
            // monthly amount.
            if (initialOfferId != -2 && isOfferApplied) {
                offerAdapter.selectOfferById(selectedOfferIdLong);
            } else if (shortPayTermFlag == 0) {
                offerAdapter.selectOfferById(selectedOfferIdLong);
            } else {
                subscriberAmountView.performClick();
            }

            offerRecyclerView.scrollToPosition(selectedOfferIndex);

            // An empty result hides the header and shows the no-offers message; the adapter is
            // still attached with no rows.
            if(offerList.size() <= 0) {
                headerView.setVisibility(View.GONE);
                noOffersView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * bindViews must run first because this uses rechargeButton and amountEditText. The dimmed
     * alpha marks the button as inactive until text changes or an offer is chosen.
     */
    private void setupListeners() {
        rechargeButton.setOnClickListener(this);
        resetOfferAdapter();
        amountEditText.setOnClickListener(this);
        rechargeButton.setAlpha(0.4F);
    }

    /**
     * Requests the personalised offers. The recharge click listener is removed while the request
     * runs and restored in both callbacks, so no recharge starts with half-loaded data. Logged-in
     * users then load the NTO static message, which drives the monthly amount; guests get the
     * monthly amount from the FMR directly.
     */
    private void loadOffers() {
        rechargeButton.setOnClickListener(null);
        GetOnlyForYouOfferApi.getOnlyForYouOffer(smsId, new ResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    rechargeButton.setOnClickListener(activityContext);
                    // Still builds the list on error, so an empty offerList reaches the no-offers
                    // view and the amount is prefilled from the MRP or FMR.
                    populateOfferList();
                }

                if (AppPrefs.isLoggedIn()) {
                    offerViewModel.loadNtoStaticMessage(ntoRequest);
                } else {
                    showMonthlyRechargeAmount(Double.valueOf(fmrAmount));
                }

            }

            public void onSuccess(List<GetOnlyForYouOfferApiResponse.Result> response) {
                progressBar.setVisibility(View.GONE);
                rechargeButton.setOnClickListener(activityContext);
                try {
                    if (response != null && response.size() > 0) {
                        shortPayTermFlag = response.get(0).getShortPaytermflag();
                    }

                    for (GetOnlyForYouOfferApiResponse.Result result : response) {
                        // A zero amount becomes 100; any other amount is rounded up to a whole
                        // number, so 299.2 becomes 300. A nonzero pack-change value becomes true.
                        RechargeOfferModel model = new RechargeOfferModel(result.getRowID(), result.getOfferText(), result.getOfferName(),
                                result.getAmount() == 0.0 ? 100.0 : Math.round(Math.ceil(result.getAmount())), result.getCaveats(), 0.0,
                                result.getPackChange() != 0, result.getPackageID(),
                                result.getSchemeID(), result.getAreaID());
                        offerList.add(model);
                    }
                    populateOfferList();

                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    rechargeButton.setOnClickListener(activityContext);
                }

                if (AppPrefs.isLoggedIn()) {
                    offerViewModel.loadNtoStaticMessage(ntoRequest);
                } else {
                    // Same rule as the selection in populateOfferList: for a matched intent offer
                    // or a short pay term flag of 0, the FMR is shown as the monthly amount;
                    // otherwise the subscriber amount is clicked.
                    if((initialOfferId != -2 && isOfferApplied) || (shortPayTermFlag == 0)){

                        showMonthlyRechargeAmount(Double.valueOf(fmrAmount));
                    }else {
                        subscriberAmountView.performClick();
                    }

                }
            }

            @Override
            public void onRestResponse(Object response) {
                // Non-typed responses are cast to the result list and handled like a success.
                onSuccess((List<GetOnlyForYouOfferApiResponse.Result>) response);
            }
        });

    }

    /**
     * Opens the wallet database with main-thread queries allowed, so the DAO calls in the remote
     * config callback can run on the UI thread. The 1-to-2 migration keeps existing installs. The
     * progress dialog shown here is dismissed by loadWalletJourneys or handleRemoteConfigError, so
     * progressDialog must already exist.
     */
    private void initInfinityDb() {
        walletDb = Room.databaseBuilder(Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(InfinityDatabase.migration1To2)
                .build();
        infinityDatabase = walletDb.walletJourneyDao();

        progressDialog.show();

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 makes each fetchAndActivate go to the server instead of
        // reusing a cached result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetchAndActivate()
           .addOnSuccessListener(task -> {loadWalletJourneys(remoteConfig, task);})
           .addOnFailureListener(it -> handleRemoteConfigError(it));

    }



    /**
     * For a positive amount, replaces "@" in the string resource with the rounded-up amount and
     * colours and bolds the text from character 28 to the end. The resource text must therefore be
     * at least 28 characters long. For example, 349.2 is shown as 350. A zero or negative amount
     * hides the whole monthly amount row. The info icon listener is attached in both cases.
     */
    private void showMonthlyRechargeAmount(Double monthlyAmt) {

        if (monthlyAmt > 0) {
            String monthlyRechargeAmountString = getString(R.string.monthly_recharge_amount_with_price);
            int amount = (int) Math.ceil(monthlyAmt);
            monthlyRechargeAmountString = monthlyRechargeAmountString.replace("@", amount + "");
            SpannableString paymentSpannable = new SpannableString(monthlyRechargeAmountString);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            paymentSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_shade_3_100per)), 28, monthlyRechargeAmountString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            paymentSpannable.setSpan(styleSpan, 28, monthlyRechargeAmountString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            subscriberAmountView.setText(paymentSpannable);
            subscriberAmountView.setClickable(false);
            subscriberAmountView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            monthlyAmountLayout.setVisibility(View.GONE);
        }

        infoIcon.setOnClickListener((it) -> showFullMonthMessage(it));
    }


    /**
     * Reads the PayU configuration JSON from EncryptedPrefs and copies the keys, the result URLs
     * and the two activity flags into appPreferences, so that later startPayuFlow calls skip this
     * step. The payment only starts when merchantKey and saltKey are present and non-empty. A
     * missing PayuSurl, PayuFurl or flag key throws JSONException and ends in a toast; an absent
     * or empty stored value does nothing.
     */
    private void fetchPayuKeys(double amount, String paySmsId) {
        try {
            String keys = EncryptedPrefs.INSTANCE.readValue("MERCHANT_KEY_PAYU_PRODUCTION_D2H");
            if (keys != null ? !keys.isEmpty() : false) {
                JSONObject jsonObject = new JSONObject(keys);
                if (jsonObject.has("merchantKey") && jsonObject.has("saltKey")) {
                    String merchantKeyPayu = jsonObject.getString("merchantKey");
                    String saltKeyMerchantPayu = jsonObject.getString("saltKey");
                    String payuSurl = jsonObject.getString("PayuSurl");
                    String payuFurl = jsonObject.getString("PayuFurl");
                    appPreferences.putEncryptedString("MERCHANT_KEY_PAYU",jsonObject.getString("merchantKey"));
                    appPreferences.putEncryptedString("SALT_KEY_MERCHANT_PAYU",jsonObject.getString("saltKey"));
                    appPreferences.putEncryptedString("PAYU_SURL_KEY",jsonObject.getString("PayuSurl"));
                    appPreferences.putEncryptedString("PAYU_FURL_KEY",jsonObject.getString("PayuFurl"));
                    appPreferences.putBoolean("PAYU_PAYMENT_LIVE_KEY_MERCHANT",jsonObject.getBoolean("PayuPaymentActive"));
                    appPreferences.putBoolean("PAYTM_PAYMENT_LIVE_KEY_MERCHANT",jsonObject.getBoolean("PaytmPaymentActive"));

                    if (!merchantKeyPayu.isEmpty() && !saltKeyMerchantPayu.isEmpty()) {
                        startPayuPayment(amount, merchantKeyPayu, saltKeyMerchantPayu, paySmsId, payuSurl, payuFurl);
                    } else {
                        Toast.makeText(this, getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the cached PayU keys when both the key and the salt are stored; otherwise it loads them
     * through fetchPayuKeys, which then starts the payment itself.
     */
    private void startPayuFlow(){
        String mkey = appPreferences.getStringOrDefault("MERCHANT_KEY_PAYU","");
        String smkey = appPreferences.getStringOrDefault("SALT_KEY_MERCHANT_PAYU","");
        String surl = appPreferences.getStringOrDefault("PAYU_SURL_KEY", "");
        String furl = appPreferences.getStringOrDefault("PAYU_FURL_KEY", "");
        String paySmsId = smsId;
        if(mkey == null || mkey.isEmpty() || smkey == null || smkey.isEmpty()){
            fetchPayuKeys(rechargeAmount, paySmsId);
        } else {
            startPayuPayment(rechargeAmount, mkey, smkey, paySmsId, surl, furl);
        }
    }


    /**
     * Logs the integration request and, on success, opens the checkout screen in UPI mode. The
     * pair's first value goes where other callers pass the recharge form number, and its second
     * value goes in the slot after the mode. finish removes this screen, so back does not return
     * to it.
     */
    private void startUpiFlow (double amount){
        progressDialog.show();
       PostMobileIntLogApi.postMobileIntLog( vcNumber, rechargerSmsId, amount, utmKeyword, new ResponseCallback() {
            public void onSuccess(Pair<String, String> response) {
                progressDialog.dismiss();
                Intent intent = CheckoutPreLoginActivity.newIntent(RechargeValueActivity.this, vcNumber, smsId, rechargerSmsId, amount + "", response.first, "UPI", response.second, mobileNumber, email,"NA", selectedOfferId, isPackageChange, isLoggedIn, "", "", "", "");

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();


            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!RechargeValueActivity.this.isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(RechargeValueActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRestResponse(Object response) {
                onSuccess((Pair<String, String>) response);
            }
        });
    }

    /**
     * Asks the server to create a transaction and routes on the reply. A UPI mode opens checkout.
     * The DortaRix route needs a DortaRix response with result code 0 and opens
     * DortaRixPaymentActivity. Any other mode needs a non-empty PG token: net banking goes to PayU
     * for one specific vendor id and to NetBankingActivity for the others, and the remaining modes
     * go to checkout. Without a token a toast is shown.
     */
    private void generateTransaction(String paymentMode, double amount, boolean shortPayTerm, boolean isDortaRix) {
        progressDialog.show();

        GenerateTransactionRequest.INSTANCE.run(paymentMode, shortPayTerm, smsId, rechargerSmsId, vcNumber, amount, fmrAmount, "SR", utmKeyword, false,true
                , true, false
                , paymentMode.equals(getString(R.string.net_banking)), isDortaRix, new ResponseCallback() {
            public void onSuccess(GenerateTransactionRequestResponse.Result response) {
                    progressDialog.dismiss();
                // A null response falls through to the later branches; outside the DortaRix route
                // it ends in the "Unable to process" toast.
                if (response != null && paymentMode.contains("UPI")) {
                    Intent intent = CheckoutPreLoginActivity.newIntent(
                            RechargeValueActivity.this, vcNumber, smsId, rechargerSmsId,
                            amount+"", response.getRechargeFormNo(), paymentMode, "",
                            mobileNumber, email, String.valueOf(response.getVendorID()),
                            selectedOfferId, isPackageChange, isLoggedIn, response.getMerchantID(),
                            response.getPGToken(), response.getSaltKey(), paymentMode);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                } else if (isDortaRix) {
                    if (response != null && response.getDortaRixPGResponse() != null
                            && response.getDortaRixPGResponse().getResultCode() == 0) {
                        Intent intent = new Intent(RechargeValueActivity.this, DortaRixPaymentActivity.class);
                        intent.putExtra("DORTARIX_PAYLOAD", response);
                        intent.putExtra("extraRechargeOfferId", selectedOfferId);
                        intent.putExtra("extraIsPackageChange", isPackageChange);
                        if (guestInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("guest", guestInfo);
                            intent.putExtras(bundle);
                        }
                        startActivityForResult(intent, 1111);
                        finish();
                    } else {
                        showErrorDialog("Something went wrong please try again!");
                    }
                } else if (response != null && response.getPGToken() != null && !response.getPGToken().isEmpty()) {
                    if (paymentMode.equals(getString(R.string.net_banking))) {
                        // Stored in fields because openNetBanking and openPaymentActivity read
                        // these values from the fields rather than from their parameters.
                        orderId = response.getRechargeFormNo();
                        merchantId = response.getMerchantID();
                        pgToken = response.getPGToken();
                        vendorId = String.valueOf(response.getVendorID());
                        if(vendorId.equals("10784972")){
                            startPayuFlow();

                        } else {
                            openNetBanking(RechargeValueActivity.this, vcNumber, smsId, rechargerSmsId,
                                    amount+"", response.getRechargeFormNo(), "SR", "", mobileNumber,
                                    email, String.valueOf(response.getVendorID()), selectedOfferId, isPackageChange, isLoggedIn);
                        }
                    } else {
                        Intent intent = CheckoutPreLoginActivity.newIntent(
                                RechargeValueActivity.this, vcNumber, smsId, rechargerSmsId,
                                amount+"", response.getRechargeFormNo(), "SR", "",
                                mobileNumber, email, String.valueOf(response.getVendorID()),
                                selectedOfferId, isPackageChange, isLoggedIn, response.getMerchantID(),
                                response.getPGToken(), response.getSaltKey(), paymentMode);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                } else {
                    Toast.makeText(RechargeValueActivity.this, "Unable to process this transaction. " +
                            "Please try again after sometime or choose different payment mode.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!RechargeValueActivity.this.isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(RechargeValueActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRestResponse(Object response) {
                onSuccess((GenerateTransactionRequestResponse.Result) response);
            }
        });
    }

    /**
     * Builds the initiate request for HyperServiceHolder with a fresh random UUID request id on
     * each call, and the same service value as merchant and client id.
     */
    private JSONObject buildHyperInitiatePayload(String service) {
        JSONObject initateObj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", "initiate");
            payload.put("merchantId", service);
            payload.put("clientId", service);
            payload.put("environment", "production");
            initateObj.put("requestId", UUID.randomUUID() + "");
            initateObj.put("service", "in.dortarix.hyperpay");
            initateObj.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initateObj;
    }


    /**
     * Starts the channel list load for the offer's area, package and scheme with zone "0". The
     * dialog appears from the getChannelList observer in onCreate, which uses the offerDescription
     * saved here as its title.
     */
    @Override
    public void onChannelListClicked(RechargeOfferModel offer) {

        offerDescription = offer.getOfferDescription();

        progressDialog.show();
        channelListRequest = new ChannelListRequest();

        channelListRequest.setAreaID(offer.getAreaID());
        channelListRequest.setOrganization("D2H");
        channelListRequest.setPackageId(offer.getPackageID());
        channelListRequest.setSMSID(smsId);
        channelListRequest.setSchemeID(offer.getSchemeID());
        channelListRequest.setZoneID("0");

        offerViewModel.loadChannelList(channelListRequest);
    }

    /**
     * Appends ".00" when the text has no dot, so "250" parses as 250.0. On a parse failure it
     * returns 0.0 after printing the error.
     */
    private double parseAmountField () {
        Double amount = 0.0;
        try {
            if(amountEditText.getText().toString().contains(".")) {
                amount = Double.parseDouble(amountEditText.getText().toString());
            } else {
                amount = Double.parseDouble(amountEditText.getText().toString() + ".00");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * Keeps the keyboard closed when the screen opens, even though the amount field is present.
     */
    private void hideSoftInputOnStart() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows a bottom sheet with an action label and a message. The title is parsed as HTML only
     * when non-empty, using compact mode on Android N and later and the legacy parser before that.
     * An empty title leaves the layout's default title and gravity.
     */
    private void showInfoSheet(final String actionTxt, final String messageTxt, String titleTxt){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activityContext);
        BottomSheetDialogBinding binding = BottomSheetDialogBinding.inflate(LayoutInflater.from(activityContext));

        binding.actionText.setText(actionTxt);
        binding.messageText.setText(messageTxt);
        if(!titleTxt.isEmpty()) {
            binding.titleText.setGravity(Gravity.NO_GRAVITY);
            binding.titleText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(titleTxt,Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(titleTxt));
        }

        binding.icon.setOnClickListener((view)-> dismissBottomSheet(bottomSheetDialog,view));

        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
    }


    /**
     * Computes a PayU hash for a single command with the user credentials as var1. It replaces the
     * shared payUChecksum, and the caller checks the returned PostData code, where 0 means the
     * result holds the hash.
     */
    private PostData buildPayuChecksum(
            String merchantKey,
            String command,
            String userCredentials,
            String merchantSalt
    ) {
        payUChecksum = null;
        payUChecksum = new PayUChecksum();
        payUChecksum.setKey(merchantKey);
        payUChecksum.setCommand(command);
        payUChecksum.setVar1(userCredentials);
        payUChecksum.setSalt(merchantSalt);
        return payUChecksum.getHash();
    }

    /**
     * Returns the SHA-512 digest as 128 lowercase hex characters. Adding 0x100 and dropping the
     * first digit pads each byte to two digits: 0x0A gives 266, which is "10a", which becomes
     * "0a". getBytes uses the platform default charset. Any failure returns the literal "ERROR".
     */
    private String sha512Hex(String input) {
        try {
            StringBuilder hex = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(input.getBytes());
            byte[] digest = md.digest();
            for (byte b : digest) {
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            return "ERROR";
        }
    }


    /**
     * Builds the PayU PaymentParams for the amount and then hands them to launchPayuSdk. The user
     * credentials are the merchant key and the SMS id joined by ":", the transaction id is the
     * current time in milliseconds, and the customer name falls back to the VC number. The billing
     * cycle becomes DAILY (index 0), and both payment dates become today's date.
     */
    private void startPayuPayment(Double amount, String mKeyToUse, String mSaltKeyToUse, String rechargeSmsId, String sUrl, String fUrl) {
        String[] billingCylces = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY", "ONCE", "ADHOC"};

        String salt = null;
        String mKey = null;

        if (mKeyToUse != null && !mKeyToUse.isEmpty() && mSaltKeyToUse != null && !mSaltKeyToUse.isEmpty()) {
            mKey = mKeyToUse;
            salt = mSaltKeyToUse;
        } else {
            // fall back to the built-in keys when no merchant key and salt are given
            mKey = ApiKeys.INSTANCE.getPrimaryKey();
            salt = ApiKeys.INSTANCE.getSecondaryKey();
        }

        paymentSmsKey =  mKey + ":" + rechargeSmsId;
        billingCycle = com.payu.paymentparamhelper.siparams.enums.BillingCycle.valueOf(billingCylces[0]);
        billingInterval = Integer.parseInt("1");
        billingAmount = String.valueOf(amount);
        paymentStartDate = CommonUtils.formatCurrentDate("yyyy-MM-dd");
        paymentEndDate = CommonUtils.formatCurrentDate("yyyy-MM-dd");

        String customerName = AppPrefs.getString(PrefKeys.customerName(), "");
        String customerEmailId = AppPrefs.getString(PrefKeys.email(), "");
        if (customerName.isEmpty()) {
            customerName = vcNumber;
        }

        paymentParams = new PaymentParams();
        paymentParams.setKey(mKey);
        paymentParams.setAmount(String.valueOf(amount));
        paymentParams.setProductInfo(rechargerSmsId);
        paymentParams.setFirstName(customerName);
        paymentParams.setEmail(customerEmailId);
        paymentParams.setPhone(mobileNumber);
        paymentParams.setSubventionAmount(String.valueOf(amount));
        paymentParams.setSubventionEligibility("all");
        // Millisecond timestamps serve as transaction ids, so two payments started in the same
        // millisecond would share an id.
        paymentParams.setTxnId("" +System.currentTimeMillis());

        // Empty or null result URLs are replaced with the SDK's default success and failure
        // endpoints.
        if (sUrl == null || sUrl.isEmpty()) {
            sUrl = "https://cbjs.payu.in/sdk/success";
        }

        if (fUrl == null || fUrl.isEmpty()) {
            fUrl = "https://cbjs.payu.in/sdk/failure";
        }
        paymentParams.setSurl(sUrl);
        paymentParams.setFurl(fUrl);

        paymentParams.setUdf1("");
        paymentParams.setUdf2("");
        paymentParams.setUdf3("");
        paymentParams.setUdf4("");
        paymentParams.setUdf5("");

        paymentParams.setUserCredentials(paymentSmsKey);

        payuConfig = new PayuConfig();
        // Environment 0 is the value passed to PayuConfig for this session; the config object is
        // forwarded to the payment activity.
        payuConfig.setEnvironment(0);

        launchPayuSdk(paymentParams, salt, "", false, isLoggedIn, String.valueOf(amount));
    }


    /**
     * Opens NetBankingActivity with request code 100. The token, order, merchant and vendor extras
     * come from the fields set in generateTransaction. Unlike openPaymentActivity, this screen
     * stays open underneath.
     */
    public void openNetBanking(Context context, String vcNumber, String smsId, String rechargerSmsId, String amount, String rechargeFormNo, String paymentMode, String phoneNumber, String mobileNumber, String emailId, String vendorId, String selectedOfferId, boolean isPackageChange, boolean isLoggedIn) {
        Intent intent = new Intent(RechargeValueActivity.this, NetBankingActivity.class);
        intent.putExtra("extraPgToken", pgToken);
        intent.putExtra("extraOrderID", orderId);
        intent.putExtra("extraMerchantId", merchantId);
        intent.putExtra("extraVendorId", this.vendorId);

        intent.putExtra("EXTRA_VC_NO", vcNumber);
        intent.putExtra("EXTRA_SMS_ID", smsId);
        intent.putExtra("EXTRA_RECHARGER_SMS_ID", rechargerSmsId);
        intent.putExtra("EXTRA_MOBILE_NO", mobileNumber);
        intent.putExtra("EXTRA_EMAIL", emailId);
        intent.putExtra("EXTRA_FMR", fmrAmount);
        intent.putExtra("EXTRA_IS_LOGGED_IN", isLoggedIn);
        intent.putExtra("EXTRA_UTM_KEYWORD", utmKeyword);
        intent.putExtra("EXTRA_MEDIUM_KEYWORD", mediumKeyword);
        intent.putExtra("extraRechargeOfferId", selectedOfferId);
        intent.putExtra("extraIsPackageChange", isPackageChange);
        intent.putExtra("extraAmount", amount);
        intent.putExtra("EXTRA_IS_FOR_NB" , isForNetBanking);
        startActivityForResult(intent, 100);
        RechargeValueActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Chooses NetBankingActivity when isForNetBanking was set in onActivityResult and
     * AddNewCardActivity otherwise. It forwards the PayU config, the params, every hash and the
     * salt together with the account extras, then finishes this screen.
     */
    public void openPaymentActivity(String salt, PayuHashes payuHashes, String rechargeOfferId, boolean isPackageChange, boolean isLoggedIn, String amount) {
        Intent intent;
        if(isForNetBanking) {
            intent = new Intent(RechargeValueActivity.this, NetBankingActivity.class);
            intent.putExtra("extraPgToken", pgToken);
            intent.putExtra("extraOrderID", orderId);
            intent.putExtra("extraMerchantId", merchantId);
            intent.putExtra("extraVendorId", vendorId);
        } else {
            intent = new Intent(RechargeValueActivity.this, AddNewCardActivity.class);
        }
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", paymentParams);
        intent.putExtra("subventionHash", subventionHash);
        intent.putExtra("siHash", siHash);
        intent.putExtra("salt", salt);
        intent.putExtra("payu_hashes", payuHashes);
        intent.putExtra("EXTRA_VC_NO", vcNumber);
        intent.putExtra("EXTRA_SMS_ID", smsId);
        intent.putExtra("EXTRA_RECHARGER_SMS_ID", rechargerSmsId);
        intent.putExtra("EXTRA_MOBILE_NO", mobileNumber);
        intent.putExtra("EXTRA_EMAIL", email);
        intent.putExtra("EXTRA_FMR", fmrAmount);
        intent.putExtra("EXTRA_IS_LOGGED_IN", isLoggedIn);
        intent.putExtra("EXTRA_UTM_KEYWORD", utmKeyword);
        intent.putExtra("EXTRA_MEDIUM_KEYWORD", mediumKeyword);
        intent.putExtra("extraRechargeOfferId", rechargeOfferId);
        intent.putExtra("extraIsPackageChange", isPackageChange);
        intent.putExtra("extraAmount", amount);
        intent.putExtra("EXTRA_IS_FOR_NB" , isForNetBanking);
        startActivityForResult(intent, 100);
        RechargeValueActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Makes the first occurrence of textHighlight bold and red. textHighlight must occur in
     * textFull, because indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    public void highlightText(String textFull, String textHighlight, AppCompatTextView textView) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int startIndex = textFull.indexOf(textHighlight);
        int endIndex = startIndex + textHighlight.length();
        SpannableString spannableString = new SpannableString(textFull);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.Red)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(spannableString);

        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

    }
    /**
     * Builds the hashes the payment screen needs. The main payment hash comes from PayUChecksum.
     * The subvention hash is key|txnid|amount|productinfo|firstname|email|udf1-5, six empty slots,
     * then salt and subvention amount. The SI hash uses the same fields with the billing JSON
     * placed before the salt. The two command hashes use the user credentials, or "default" when
     * these are null. A hash whose PostData code is not 0 stays unset but is still passed on.
     */
    public void launchPayuSdk(PaymentParams mPaymentParams, String salt, String rechargeOfferId, boolean isPackageChange, boolean isLoggedIn, String amount) {

        PayuHashes payuHashes = new PayuHashes();
        PostData postData = new PostData();

        payUChecksum = new PayUChecksum();
        payUChecksum.setAmount(mPaymentParams.getAmount());
        payUChecksum.setKey(mPaymentParams.getKey());
        payUChecksum.setTxnid(mPaymentParams.getTxnId());
        payUChecksum.setEmail(mPaymentParams.getEmail());
        payUChecksum.setSalt(salt);
        payUChecksum.setProductinfo(mPaymentParams.getProductInfo());
        payUChecksum.setFirstname(mPaymentParams.getFirstName());
        payUChecksum.setUdf1(mPaymentParams.getUdf1());
        payUChecksum.setUdf2(mPaymentParams.getUdf2());
        payUChecksum.setUdf3(mPaymentParams.getUdf3());
        payUChecksum.setUdf4(mPaymentParams.getUdf4());
        payUChecksum.setUdf5(mPaymentParams.getUdf5());

        // generate hash from sdk
        postData = payUChecksum.getHash();
        if (postData.getCode() == 0) {
            payuHashes.setPaymentHash(postData.getResult());
        }

        // startPayuPayment always sets the subvention amount to the charged amount, so on that
        // path this hash is computed.
        if (mPaymentParams.getSubventionAmount() != null && !mPaymentParams.getSubventionAmount().isEmpty()) {
            subventionHash = sha512Hex(mPaymentParams.getKey() + "|" + mPaymentParams.getTxnId() + "|" + mPaymentParams.getAmount() + "|" + mPaymentParams.getProductInfo() + "|" + mPaymentParams.getFirstName() + "|" + mPaymentParams.getEmail() + "|" + mPaymentParams.getUdf1() + "|" + mPaymentParams.getUdf2() + "|" + mPaymentParams.getUdf3() + "|" + mPaymentParams.getUdf4() + "|" + mPaymentParams.getUdf5() + "||||||" + salt + "|" + mPaymentParams.getSubventionAmount());
        }

        if (mPaymentParams.getSiParams() != null) {
            siHash = sha512Hex(mPaymentParams.getKey() + "|" + mPaymentParams.getTxnId() + "|" + mPaymentParams.getAmount() + "|" + mPaymentParams.getProductInfo() + "|" + mPaymentParams.getFirstName() + "|" + mPaymentParams.getEmail() + "|" + mPaymentParams.getUdf1() + "|" + mPaymentParams.getUdf2() + "|" + mPaymentParams.getUdf3() + "|" + mPaymentParams.getUdf4() + "|" + mPaymentParams.getUdf5() + "||||||" + buildBillingJson() + "|" + salt);
        }


        String userCredential = mPaymentParams.getUserCredentials() == null ? "default" : mPaymentParams.getUserCredentials();

        postData = buildPayuChecksum(mPaymentParams.getKey(), "payment_related_details_for_mobile_sdk", userCredential, salt);
        if (postData != null && postData.getCode() == 0) { // ok we got the hash
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
        }

        postData = buildPayuChecksum(mPaymentParams.getKey(), "get_payment_instrument", userCredential, salt);

        if (postData != null && postData.getCode() == 0) { // ok we got the hash
            payuHashes.setPaymentInstrumentHash(postData.getResult());
        }

        openPaymentActivity(salt, payuHashes, rechargeOfferId, isPackageChange, isLoggedIn, amount);

    }

    /**
     * Only handles request 101 from RechargeOptionsActivity with result code 1, and expects data
     * to be present then. isForNetBanking is reset first so that an earlier choice cannot route a
     * card payment to NetBankingActivity. The wallet name picks the flow: card names go to PayU,
     * the two UPI names go to the UPI flow or "HDFCUPI", Paytm Postpaid uses the short pay term,
     * and net banking sets the flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 101 || resultCode != 1) {
            return;
        }

        isForNetBanking = false;
        String walletName = data.getStringExtra("walletName");
        if (walletName != null) {
//          Regular Card Flow
            if (walletName.contains("Credit") == true || walletName.contains("Debit") == true) {
                startPayuFlow();
            } else if (walletName.equalsIgnoreCase(getResources().getString(R.string.upi_paytm))) {
                startUpiFlow(rechargeAmount);
            } else if (walletName.equalsIgnoreCase(getResources().getString(R.string.upi_hdfc))) {
                generateTransaction("HDFCUPI", rechargeAmount, false, false);

            } else if (walletName.equalsIgnoreCase("Paytm Postpaid")) {
                generateTransaction(walletName, rechargeAmount, true, false);
            } else if(walletName.equalsIgnoreCase(getResources().getString(R.string.net_banking))) {
                isForNetBanking = true;
                generateTransaction(walletName, rechargeAmount, false, false);
            } else {
                generateTransaction(walletName, rechargeAmount, false, false);
            }
        } else {
            // A result without a wallet name still creates a transaction, with an empty payment
            // mode.
            generateTransaction("", rechargeAmount, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the recharge button is acted on; the amount field's click is registered but ignored
        // here.
        if (rechargeButton.getId() == v.getId()) {
            onRechargeClicked();
        }
    }

    /**
     * Wires the screen together, and the order matters. The view models and the DortaRix initiate
     * are set up before anything reads them. Extras come before the views are bound, and views are
     * bound before listeners and the offer load. The NTO request is built after loadOffers starts,
     * so its callbacks must run later than this method. The observers registered at the end turn
     * the view-model results into dialogs, the monthly amount and the payment choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_value_recyclerview);
        activityContext = this;
        initViewModels();
        initHyperServices(hyperServiceName);
        appPreferences = AppPreferences.getInstanceFor(this);
        infoIcon = findViewById(R.id.imShowInformation);


        monthlyAmountCheckBox =  findViewById(R.id.cbMontlyRechargeAmount);
        subscriberAmountView = findViewById(R.id.tvSubscriberRechargeAmount);

        vcNumber = getIntent().getStringExtra("EXTRA_VC_NO");
        smsId = getIntent().getStringExtra("EXTRA_SMS_ID");
        rechargerSmsId = getIntent().getStringExtra("EXTRA_RECHARGER_SMS_ID");
        mobileNumber = getIntent().getStringExtra("EXTRA_MOBILE_NO");
        email = getIntent().getStringExtra("EXTRA_EMAIL");
        fmrAmount = getIntent().getStringExtra("EXTRA_FMR");
        sourceName = getIntent().getStringExtra("ARGS_FROM_SOURCE");

        CommonUtils.trackEvent("debug", "Fmr value is : " +fmrAmount);
        isLoggedIn = getIntent().getBooleanExtra("EXTRA_IS_LOGGED_IN", false);
        isRechargeForFriend = getIntent().getBooleanExtra("EXTRA_IS_RECHARGE_FOR_FRIEND", false);
        utmKeyword = getIntent().getStringExtra("EXTRA_UTM_KEYWORD");
        mediumKeyword = getIntent().getStringExtra("EXTRA_MEDIUM_KEYWORD");

        // The extra is read as an int and widened to long; -2 marks an intent without an offer id.
        selectedOfferIdLong = getIntent().getIntExtra("offerID", -2);
        initialOfferId = selectedOfferIdLong;


        guestInfo = getIntent().getParcelableExtra("GUEST_OBJECT");

        // If either id is missing, all account values are taken from saved preferences, and the
        // recharger is the account itself.
        if (vcNumber == null || smsId == null) {
            vcNumber = AppPrefs.getParentVc();
            smsId = AppPrefs.getSmsId();
            rechargerSmsId = smsId;
            mobileNumber = AppPrefs.getString(PrefKeys.mobileNumber(), "");
            email = AppPrefs.getString(PrefKeys.email(), "");
            fmrAmount = AppPrefs.getString(PrefKeys.fmr(),"0.0");
        }

        try {
            // A keyword containing "&" is kept only if exactly three of its parts start with
            // utm_source, utm_medium or utm_campaign; repeats count too, so any other count clears
            // it. A plain keyword such as "summer" with medium "push" becomes
            // "utm_source=MA_Notification&utm_medium=push&utm_campaign=summer".
            if (utmKeyword == null || utmKeyword.isEmpty()) {
            } else if (utmKeyword.contains("&")) {
                String[] utmKeywordArray = utmKeyword.split("[&]");
                int flagUtm = 0;
                for (int i = 0; i < utmKeywordArray.length; i++) {
                    if (utmKeywordArray[i].startsWith("utm_source") || utmKeywordArray[i].startsWith("utm_medium") || utmKeywordArray[i].startsWith("utm_campaign")) {
                        flagUtm = flagUtm + 1;
                    }
                }
                if (flagUtm != 3) {
                    utmKeyword = "";
                }
            } else {
                utmKeyword = "utm_source=" + "MA_Notification" + "&utm_medium=" + mediumKeyword + "&utm_campaign=" + utmKeyword;
            }
        } catch (Exception e) {
            utmKeyword = "";
        }
        cacheHelper = new DeviceFriendStore(activityContext);
        // The dialog is created hidden; later loads show and dismiss it.
        progressDialog = AppUtils.createProgressDialog(activityContext);
        progressDialog.dismiss();
        try {
            // getExtras can be null, and the resulting exception is caught and printed.
            if (getIntent().getExtras().get("customerdetail") != null) {
                customerDetail = (CustomerDetail) getIntent().getExtras().get("customerdetail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupToolbar();
        bindViews();
        setupListeners();
        hideSoftInputOnStart();

        loadOffers();
        initInfinityDb();

        ntoRequest = new NTORequestModel();
        ntoRequest.setSMSID(smsId);
        ntoRequest.setSource("MT");


        // On success, rebuilds channelList, counting SD and HD types case-insensitively; other
        // types are listed but counted in neither. It opens the dialog, or shows a toast when the
        // result is empty.
        offerViewModel.getChannelList().observe(this, resource -> {
            if (resource instanceof Resource.Error) {
                progressDialog.dismiss();
            } else if (resource instanceof Resource.Loading) {
                progressDialog.show();
            } else if (resource instanceof Resource.Success) {
                progressDialog.dismiss();
                channelList.clear();
                sdChannelCount = 0;
                hdChannelCount = 0;
                ChannelListResponse data = ((Resource.Success<ChannelListResponse>) resource).getData();

                if(!data.getData().getResult().isEmpty()){
                    for(int i=0; i<data.getData().getResult().size(); i++){

                        String channelName = data.getData().getResult().get(i).getChannel().getChannelName();
                        String channelType = data.getData().getResult().get(i).getChannel().getChannelType();
                        if(data.getData().getResult().get(i).getChannel().getChannelType().equalsIgnoreCase("SD")){
                            sdChannelCount++;
                        } if(data.getData().getResult().get(i).getChannel().getChannelType().equalsIgnoreCase("HD")){
                            hdChannelCount++;
                        }
                        ChannelItem channelItem = new ChannelItem(channelName, channelType);
                        channelList.add(channelItem);

                    }
                    showChannelListDialog(channelList,sdChannelCount, hdChannelCount);


                }else {
                    Toast.makeText(activityContext,"Channel List is not available",Toast.LENGTH_SHORT).show();

                }

            }
        });


        // A failed call, a null error code or a nonzero error code fall back to the FMR for the
        // monthly amount. A success with a result stores ntoData and shows its actual MRP.
        offerViewModel.getNtoStaticMessage().observe(this, resource -> {
            if (resource instanceof Resource.Error) {

                showMonthlyRechargeAmount(Double.valueOf(fmrAmount));

            } else if (resource instanceof Resource.Success) {
                if (((NTOStaticMessageAPIResponse) ((Resource.Success) resource).getData()).getErrorCode() == null || ((NTOStaticMessageAPIResponse) ((Resource.Success) resource).getData()).getErrorCode()!=0) {
                    showMonthlyRechargeAmount(Double.valueOf(fmrAmount));
                } else {
                    if ((((NTOStaticMessageAPIResponse) ((Resource.Success) resource).getData()).getResult())!=null) {
                        ntoData = (((NTOStaticMessageAPIResponse) ((Resource.Success) resource).getData()).getResult());

                        showMonthlyRechargeAmount(ntoData.getActualMRP());
                    } else {
                        showMonthlyRechargeAmount(Double.valueOf(fmrAmount));

                    }
                }
            }
        });

        // A result of 1 means the DortaRix wallet route; a null or any other result opens the
        // options screen. A null body or an error shows an error dialog instead.
        offerViewModel.getBaseResponse().observe(this, resource -> {
                    if (resource instanceof Resource.Success) {
                        BaseResponse baseResponse = ((Resource.Success<BaseResponse>) resource).getData();
                        if (baseResponse == null) {
                            showErrorDialog("Something went wrong . Please try again !");
                        } else {
                            openPaymentMode(baseResponse.getResult() != null ? baseResponse.getResult() == 1 : false);
                        }
                    }
                    if (resource instanceof Resource.Error) {
                        showErrorDialog("Something went wrong. Please try again .");
                    }


            });

        subscriberAmountView.setOnClickListener((view) -> onSubscriberAmountClicked(view));
        // Ticking the box resets any offer and fills in the monthly amount; unticking does nothing
        // by itself.
        monthlyAmountCheckBox.setOnCheckedChangeListener((button, isChecked) -> onMonthlyAmountCheckedChanged(button, isChecked));

        // smsId must be numeric here, because Long.parseLong throws otherwise.
        if (smsId != null && !smsId.isEmpty()) {
            roiViewModel.requestRoiInfo(new ROIRequest(Long.parseLong(smsId), CommonKotlinMethods.randomId()));
        }

        // A success with error code 0 shows the info icon and uses the server text for the prompt,
        // falling back to the default text when it is empty.
        roiViewModel.getRoiLiveData().observe(this, resource -> {
            if (resource instanceof Resource.Error) {
                progressDialog.dismiss();
            } else if (resource instanceof Resource.Loading) {
                progressDialog.show();
            } else if (resource instanceof Resource.Success) {
                progressDialog.dismiss();
                ROIResponseInfo info = (ROIResponseInfo) ((Resource.Success) resource).getData();
                if (info != null && info.getErrorCode() != null && info.getErrorCode() == 0) {
                    infoIcon.setVisibility(View.VISIBLE);
                    fullMonthMessage = info.getData() != null && !info.getData().isEmpty() ? info.getData()
                            : "This is your full month recharge amount.";
                }
            }
        });
    }

    /**
     * Toggles the monthly amount checkbox. Checking it also fires onMonthlyAmountCheckedChanged,
     * which applies the same reset, so these steps run twice. The setText calls also reach the
     * TextWatcher, which parses the rounded text, but the assignment after each call leaves
     * rechargeAmount at the unrounded MRP or FMR.
     */
    private void onSubscriberAmountClicked(View view) {
        if (monthlyAmountCheckBox.isChecked()) {
            monthlyAmountCheckBox.setChecked(false);
        } else {
            monthlyAmountCheckBox.setChecked(true);
            selectedOffer = null;
            isOfferApplied = false;
            selectedOfferIdLong = -1;
            double fmr = 0.0;
            // The minimum and offer id are only reset when the last chosen offer had no positive
            // minimum; otherwise that offer's minimum and id stay in force.
            if (monthlyAmount <= 0) {
                resetOfferAdapter();
                if (Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0")) > 0) {
                    minimumAmount = Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0"));
                } else {
                    minimumAmount = 100.0;
                }
                selectedOfferId = null;
                isPackageChange = false;
                try {
                    resetOfferAdapter();
                    rechargeAmount = 0.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ntoData != null && ntoData.getActualMRP() > 0) {
                DecimalFormat format = new DecimalFormat("0.##");
                amountEditText.setText(String.valueOf((int) Math.ceil(ntoData.getActualMRP())));
                rechargeAmount = ntoData.getActualMRP();
            } else {
                try {
                    fmr = Double.parseDouble(fmrAmount);
                } catch (NumberFormatException e) {
                }
                amountEditText.setText(String.valueOf((int) Math.ceil(fmr)));
                rechargeAmount = fmr;
            }
        }
    }

    /**
     * Same reset as the subscriber amount tap, run only when the box becomes checked. The amount
     * comes from ntoData's MRP when positive and from the FMR otherwise, with 0 used when the FMR
     * cannot be parsed.
     */
    private void onMonthlyAmountCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            selectedOffer = null;
            isOfferApplied = false;
            selectedOfferIdLong = -1;
            double fmr = 0.0;
            if (monthlyAmount <= 0) {
                resetOfferAdapter();
                if (Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0")) > 0) {
                    minimumAmount = Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0"));
                } else {
                    minimumAmount = 100.0;
                }
                selectedOfferId = null;
                isPackageChange = false;
                try {
                    resetOfferAdapter();
                    rechargeAmount = 0.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ntoData != null && ntoData.getActualMRP() > 0) {
                DecimalFormat format = new DecimalFormat("0.##");
                amountEditText.setText(String.valueOf((int) Math.ceil(ntoData.getActualMRP())));
                rechargeAmount = ntoData.getActualMRP();
            } else {
                try {
                    fmr = Double.parseDouble(fmrAmount);
                } catch (NumberFormatException e) {
                }
                amountEditText.setText(String.valueOf((int) Math.ceil(fmr)));
                rechargeAmount = fmr;
            }
        }
    }

    /**
     * Dismisses the progress dialog so it does not outlive the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The home arrow acts like back; every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Applies an offer. It unticks the monthly box and sets the id, the pack-change flag and the
     * minimum, where a zero minimum falls back to the price: price 349 with minimum 0 gives a
     * minimum of 349. The -1 offer with a positive MRP prefills through setRechargeAmountFromFmr.
     * Other offers show the price truncated to an int, so 349.9 shows "349". rechargeAmount is
     * then set to the raw price in both cases. isSettingAmount stays true throughout, so the
     * TextWatcher keeps the selection.
     */
    @Override
    public void onOfferSelected(RechargeOfferModel offer) {
        monthlyAmountCheckBox.setChecked(false);
        isOfferApplied = false;
        selectedOffer = offer;
        selectedOfferId = String.valueOf(offer.getRechargeOfferID());
        isPackageChange = offer.isPackageChange();
        monthlyAmount = offer.getMinimumRechargeAmount();
        minimumAmount = offer.getMinimumRechargeAmount() == 0.0 ? offer.getPrice() : offer.getMinimumRechargeAmount();
        isSettingAmount = true;

        if ((offer.getRechargeOfferID() == -1L) && ntoData != null && ntoData.getActualMRP() != null && ntoData.getActualMRP() > 0) {
            setRechargeAmountFromFmr(ntoData.getActualMRP());
        } else {
            amountEditText.setText(String.valueOf((int) (offer.getPrice() == 0.0 ? minimumAmount : offer.getPrice())));
        }
        try {
            amountEditText.setEnabled(true);
            rechargeAmount = offer.getPrice();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
            }
            // Switching focusability off and on again drops the field's focus after the keyboard
            // is hidden.
            amountEditText.setFocusableInTouchMode(false);
            amountEditText.setFocusable(false);
            amountEditText.setFocusableInTouchMode(true);
            amountEditText.setFocusable(true);
            rechargeButton.setAlpha(1F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isSettingAmount = false;
    }

    /**
     * For the -1 offer, lists the FMR parts, each with two decimals. The monthly amount appears if
     * positive. The Pay Later amount already used is the amount with tax minus the service charge:
     * 120 and "20" give 100.00. The service charge appears unless it is empty or "0.0", and the
     * offer price is shown as the total. Nothing is shown when no FMR details exist. Other offers
     * show their description, with the caveats as an HTML title.
     */
    @Override
    public void onInfoClicked(RechargeOfferModel offer) {
        if (offer.getRechargeOfferID() == -1L) {
            if ("" + DataContainerUtility.INSTANCE.getFmrDetails() != null && DataContainerUtility.INSTANCE.getFmrDetails() != null) {
                FMRDetails fmrDetails = DataContainerUtility.INSTANCE.getFmrDetails();
                String fmrString = "";
                if (fmrDetails.getMonthlySubscriptionAmount() > 0) {
                    fmrString += "Monthly Recharge Amount : ₹";
                    fmrString += String.format("%.2f", fmrDetails.getMonthlySubscriptionAmount());
                }
                if (fmrDetails.getPayLaterAmountWithTax() > 0) {
                    double availedPayLaterAmount = fmrDetails.getPayLaterAmountWithTax() - (TextUtils.isEmpty(fmrDetails.getPayLaterServiceChargeWithTax()) ? 0 : Double.parseDouble(fmrDetails.getPayLaterServiceChargeWithTax()));
                    String line2 = "Already availed " + fmrDetails.getPLAvailedDays() + " days of Pay Later service : ₹";
                    line2 += String.format("%.2f", availedPayLaterAmount);
                    fmrString += "\n" + line2;
                }
                if (fmrDetails.getPayLaterServiceChargeWithTax() != null && (!fmrDetails.getPayLaterServiceChargeWithTax().isEmpty()) && !fmrDetails.getPayLaterServiceChargeWithTax().equalsIgnoreCase("0.0")) {
                    String line3 = "Pay Later Subscription fee : ₹";
                    line3 += String.format("%.2f", Double.parseDouble(fmrDetails.getPayLaterServiceChargeWithTax()));
                    fmrString += "\n" + line3;
                }
                String line4 = "Total Full Month Recharge Amount : ₹";
                line4 += String.format("%.2f", offer.getPrice());
                fmrString += "\n" + line4;
                showInfoSheet("Info", fmrString, "");
            }
        } else {
            showInfoSheet("Terms & Conditions", offer.getOfferDescription(), offer.getCaveats());
        }
    }

    /**
     * Turns each stored wallet journey name into a PaymentModeModel with a matching icon, for the
     * options screen's "wallet_list" extra.
     */
    private ArrayList buildWalletModeList() {
        java.util.List<WalletJourneyModel> wallets = InfinityDatabase.getWalletJourneys();
        ArrayList paymentModes = new ArrayList();
        String name;
        for (int i = 0; i < wallets.size(); i++) {
            name = wallets.get(i).getWalletName();
            paymentModes.add(new PaymentModeModel(getWalletIconRes(name), name));
        }
        return paymentModes;
    }

    /**
     * Checks run in order, so any name containing "UPI" gets the UPI icon before the later
     * equality checks. An unmatched name gets 0, which means no icon.
     */
    private int getWalletIconRes(String name) {
        if (name.equalsIgnoreCase("Wallet")) {
            return R.drawable.ic_wallet;
        } else if (name.contains("UPI")) {
            return R.drawable.ic_upi_new;
        } else if (name.equalsIgnoreCase("Debit Card/ Credit Card")) {
            return R.drawable.payu_card_icon;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.net_banking))) {
            return R.drawable.bank_icon;
        } else if (name.equalsIgnoreCase("Paytm Postpaid")) {
            return R.drawable.paytm_postpaid;
        } else if (name.equalsIgnoreCase("Other")) {
            return R.drawable.payu_netbanking;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.pay_tm))) {
            return R.drawable.ic_paytm;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.airtel_money))) {
            return R.drawable.ic_airtel_money;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.phone_pe))) {
            return R.drawable.ic_phone_pe;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.ola_money))) {
            return R.drawable.ic_ola_money;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.free_charge_pay_later))) {
            return R.drawable.ic_freecharge_pay_later;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.mobikwik))) {
            return R.drawable.ic_mobikwik;
        } else if (name.equalsIgnoreCase(activityContext.getResources().getString(R.string.reliance_jio_money))) {
            return R.drawable.ic_jio_money;
        } else {
            return 0;
        }
    }

    /**
     * Both view models come from the same factory and are scoped to this activity, so
     * ViewModelProvider keeps them across configuration changes.
     */
    private void initViewModels() {
        ViewModelFactory viewModelFactory = new ViewModelFactory(apiClientSource);
        offerViewModel = new ViewModelProvider(this, viewModelFactory).get(ChannelViewModel.class);
        roiViewModel = new ViewModelProvider(this, viewModelFactory).get(MultiVcRoiViewModel.class);
    }

    private void initHyperServices(String serviceName) {
        // dortarix initiate
        hyperServiceHolder = new HyperServiceHolder(this);
        // The payload is kept in hyperPayload after initiate is called with it.
        hyperPayload = buildHyperInitiatePayload(serviceName);
        hyperServiceHolder.initiate(hyperPayload);
    }


    /**
     * Binds the views and installs the amount TextWatcher. Any edit brightens the button. A user
     * edit (isSettingAmount false) clears the offer and, while monthlyAmount is 0 or less, also
     * resets the minimum and the offer id. It then parses the text: "45" becomes 45.0, and empty
     * text sets 0 and dims the button. Text that cannot be parsed, such as ".", is printed and
     * leaves rechargeAmount as it was.
     */
    private void bindViews() {
        monthlyAmountLayout = (ConstraintLayout) findViewById(R.id.ctlMonthlyAmount);
        headerView = findViewById(R.id.head_textView);
        noOffersView = findViewById(R.id.tvNoOffers);
        rechargeButton = findViewById(R.id.recharge_txt);
        progressBar = findViewById(R.id.progressBar1);
        amountEditText = findViewById(R.id.rec_other_textView);
        knowMoreView = (AppCompatTextView) findViewById(R.id.tvKnowMore); //show the knowMore option
        tipTextView = (AppCompatTextView) findViewById(R.id.tv_tip_for_recharge);
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                rechargeButton.setAlpha(1F);
                amountEditText.setCursorVisible(true);
                if (!isSettingAmount) {
                    selectedOffer = null;
                    isOfferApplied = false;
                    selectedOfferIdLong = -1;

                    if (monthlyAmount <= 0) {
                        resetOfferAdapter();
                        if (Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0")) > 0) {
                            minimumAmount = Double.parseDouble(appPreferences.getStringOrDefault("minimum", "0"));
                        } else {
                            minimumAmount = 100.0;
                        }
                        selectedOfferId = null;
                        isPackageChange = false;
                        try {
                            resetOfferAdapter();
                            rechargeAmount = 0.0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (editable.toString().length() > 0) {
                        try {
                            if (amountEditText.getText().toString().contains(".")) {
                                rechargeAmount = Double.parseDouble(amountEditText.getText().toString());
                            } else {
                                rechargeAmount = Double.parseDouble(amountEditText.getText().toString() + ".00");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        rechargeButton.setAlpha(1F);
                    } else {
                        rechargeAmount = 0.0;
                        rechargeButton.setAlpha(0.4F);
                    }
                }
            }
        });

        offerRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_offer);
        knowMoreView.setOnClickListener((view) -> onKnowMoreClicked(view));

        // The tip text must contain "Turn ON" for highlightText to place its spans.
        highlightText("For quick recharge Turn ON your Set-Top Box before payment and play any paid subscribed channel", "Turn ON", tipTextView);
    }

    /**
     * Replaces the adapter's rows with the full offerList, refreshes it, and hides the Know More
     * link.
     */
    private void onKnowMoreClicked(View view) {
        if(offerAdapter != null && offerAdapter.offers != null) {
            offerAdapter.offers.clear();
            offerAdapter.offers = offerList;
            offerAdapter.notifyDataSetChanged();
        }
        knowMoreView.setVisibility(View.GONE);
    }

    /**
     * Builds the launch intent with the extras that onCreate reads. The guest is added only when
     * non-null, and no "offerID" extra is set, so screens opened this way start with -2.
     */
    public static Intent createIntent(
            Context context,
            String vcNumber,
            String smsId,
            String rechargerSmsId,
            String mobileNumber,
            String email,
            String fmrAmount,
            boolean isLoggedIn,
            String utmKeyword,
            String mediumKeyword,
            boolean isRechargeForFriend,
            String sourceName,
            CustomerInfoModel guest
    ) {
        Intent intent = new Intent(context, RechargeValueActivity.class);
        intent.putExtra("EXTRA_VC_NO", vcNumber);
        intent.putExtra("EXTRA_SMS_ID", smsId);
        intent.putExtra("EXTRA_RECHARGER_SMS_ID", rechargerSmsId);
        intent.putExtra("EXTRA_MOBILE_NO", mobileNumber);
        intent.putExtra("EXTRA_EMAIL", email);
        intent.putExtra("EXTRA_FMR", fmrAmount);
        intent.putExtra("EXTRA_IS_LOGGED_IN", isLoggedIn);
        intent.putExtra("EXTRA_UTM_KEYWORD", utmKeyword);
        intent.putExtra("EXTRA_MEDIUM_KEYWORD", mediumKeyword);
        intent.putExtra("EXTRA_IS_RECHARGE_FOR_FRIEND", isRechargeForFriend);
        intent.putExtra("ARGS_FROM_SOURCE", sourceName);
        if (guest != null) {
            Bundle extra = new Bundle();
            extra.putParcelable("GUEST_OBJECT", guest);
            intent.putExtras(extra);
        }
        return intent;
    }
}
