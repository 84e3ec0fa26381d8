/*
 * Gathers payment setup from the launching intent into a shared view model, asks the gateway for
 * stored-card details, and shows either a saved-card list or an add-card form depending on the
 * reply. onCreate secures the window, reads two preference flags and the intent extras, and builds
 * a merchant web service request. On a first launch with params, hashes and config all present, it
 * passes this activity to a ConfigFetchTask. onPayuResponse, the PayuResponseListener2 callback,
 * stores the reply, removes the loader and picks the fragment, and it logs any failure as a
 * tokenization event. A result for request 1001 closes the activity.
 */
package com.zenderia.infinity.addCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import api.ApiService;

import binder.ActivityBinder;

import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.StoredCard;
import com.payu.india.Payu.PayuUtils;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.base.BaseActivity;
import com.zenderia.infinity.addCard.fragments.AddNewCardFragment;
import com.zenderia.infinity.addCard.fragments.SavedCardFragment;
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest;
import com.zenderia.infinity.utils.CommonUtils;

import enums.PaymentGateway;
import enums.RequestType;
import enums.SavingOption;

import factory.ViewModelFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import listener.PayuResponseListener2;

import app.core.AppPreferences;

import request.ApiRequestExecutor;

import task.ConfigFetchTask;

import app.payment2.AddNewCardViewModel;

public final class AddNewCardActivity extends BaseActivity implements PayuResponseListener2 {

    public Map<Integer, View> viewCache;

    /**
     * Each lazy builds its value on the first getter call and returns that same value afterwards.
     */
    private final Lazy payuHelperLazy;
    private final Lazy apiServiceLazy;
    private final Lazy viewModelLazy;

    private Bundle extras;

    public AddNewCardActivity() {
        this.viewCache = new LinkedHashMap<Integer, View>();

        // Deferring this keeps the activity from being used as a context during construction,
        // before Android has attached it.
        this.payuHelperLazy = LazyKt.lazy(new Function0<AppPreferences>() {

            @Override
            public final AppPreferences invoke() {
                return AppPreferences.factory.getInstance(AddNewCardActivity.this);
            }
        });

        this.apiServiceLazy = LazyKt.lazy(ApiServiceProvider.INSTANCE);

        Function0 tokenizationViewModelProvider = new Function0<AddNewCardViewModel>() {

            @Override
            public final AddNewCardViewModel invoke() {
                // ViewModelProvider returns the instance already stored for this activity if there
                // is one, so the factory runs only when none exists and the model survives
                // configuration changes.
                ViewModelFactory viewModelFactory = new ViewModelFactory(getApiService());
                return new ViewModelProvider(AddNewCardActivity.this, viewModelFactory).get(AddNewCardViewModel.class);
            }
        };

        this.viewModelLazy = LazyKt.lazy(tokenizationViewModelProvider);
    }

    public final AppPreferences getPayuHelper() {
        return (AppPreferences) this.payuHelperLazy.getValue();
    }

    public final ApiService getApiService() {
        return (ApiService) this.apiServiceLazy.getValue();
    }

    public final AddNewCardViewModel getViewModel() {
        return (AddNewCardViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Swaps out whatever fragment is in R.id.container for the given one and commits; commit
     * schedules the swap rather than running it immediately.
     */
    public final void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    // Falls back to the fragment's class name as tag when bit 4 of the mask is set.
    public static void showFragment(AddNewCardActivity activity, Fragment fragment, boolean addToBackStack, String tag, int mask, Object marker) {
        // For example, with mask 4, 4 & 4 is 4, so any tag passed in is replaced by the fragment's
        // class name.
        if ((mask & 4) != 0) {
            tag = fragment.getClass().getCanonicalName();
        }

        activity.replaceFragment(fragment, addToBackStack, tag);
    }

    private final void showAddCardFragment() {
        // Marks that no saved cards are being shown before switching to the add-card form.
        this.getViewModel().getSuccessState().postValue(false);
        showFragment(this, (Fragment) AddNewCardFragment.Companion.newInstance(true), true, null, 4, null);
    }

    @Override
    public void onPayuResponse(PayuResponse payuResponse) {
        AddNewCardViewModel v = this.getViewModel();
        // The raw reply is stored before any checks, so observers see it even when the branches
        // below fail.
        v.getPayuResponse().setValue(payuResponse);

        this.removeLoaderView();

        try {
            // A null reply, or one whose flag is null or false, goes straight to the add-card
            // form.
            if (payuResponse == null ? false : Boolean.TRUE.equals(payuResponse.S())) {
                ArrayList cards = payuResponse.v();
                // If the list is null, the loader is gone but neither fragment is shown.
                if (cards != null) {
                    // The saved-card list is shown only to a logged-in user with at least one
                    // card; an empty list or a guest gets the add-card form.
                    if (!cards.isEmpty() && this.getViewModel().getLoggedIn()) {
                        this.getViewModel().loadStoredCards((ArrayList<StoredCard>) cards);
                        this.getViewModel().getSuccessState().postValue(true);
                        showFragment(this, SavedCardFragment.companion.newInstance(this.getViewModel().getSavedCards()), true, null, 4, null);
                    } else {
                        this.showAddCardFragment();
                    }
                }
            } else {
                this.showAddCardFragment();
            }
        } catch (Exception e) {
            // Every constructor argument is null, and the fields are filled in one by one below.
            LoggingTokenizationRequest loggingTokenizationRequest = new LoggingTokenizationRequest(null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 16383, null);
            loggingTokenizationRequest.setSMSID(this.getViewModel().getMerchantId());
            loggingTokenizationRequest.setVCNo(this.getViewModel().getVcNo());
            loggingTokenizationRequest.setAppInstallID(this.getDeviceId());
            loggingTokenizationRequest.setEventDateTime(formatCurrentDate());
            // ListSavedCard tags this log entry as a failure to load saved cards.
            loggingTokenizationRequest.setEventType(RequestType.ListSavedCard.name());
            loggingTokenizationRequest.setPGPartner(PaymentGateway.PAYU.name());
            loggingTokenizationRequest.setRemarks("Failed to get saved cards: " + e.getMessage());
            loggingTokenizationRequest.setTypeOfTran(SavingOption.SavedCard.name());

            this.getViewModel().sendTokenLogging(loggingTokenizationRequest);
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 (cancelled) only finishes the activity; -1 (OK) passes OK on to the caller
        // first; any other code leaves the activity open.
        if (requestCode == 1001) {
            switch (resultCode) {
                case 0:this.finish();
                    break;
                case -1: this.setResult(-1);this.finish();
                    break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_card);
        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps view
        // while card data is on screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Boolean payuRemoval = this.getPayuHelper()
                .getBooleanWithDefault("PAYU_PAYMENT_LIVE_KEY_MERCHANT", true);
        // Both flags are true unless a stored false is found, because both the default and the
        // null guard give true; they feed setReuseCard and setValidateCvv below.
        boolean ALLOW_PAYU_RULE_REMOVAL = payuRemoval == null ? true : payuRemoval;

        Boolean paytmRemoval = this.getPayuHelper()
                .getBooleanWithDefault("PAYTM_PAYMENT_LIVE_KEY_MERCHANT", true);
        boolean ALLOW_PAYTM_RULE_REMOVAL = paytmRemoval == null ? true : paytmRemoval;

        // The loader is removed only by the paths below or by onPayuResponse; if the extras are
        // null or a required object is missing, it stays up.
        this.showLoader();

        ActivityBinder.bind(this);

        // Setting payment configuration
        this.extras = this.getIntent().getExtras();
        this.getViewModel().setLoggedIn(CommonUtils.isLoggedIn());
        if (extras != null) {
            this.getViewModel().setPayuConfig((PayuConfig) this.extras.getParcelable("payuConfig"));
            // Substituting an empty PayuConfig keeps the config non-null, so the config part of
            // the check below always holds in this branch.
            this.getViewModel().setPayuConfig(this.getViewModel().getPayuConfig() != null ? this.getViewModel().getPayuConfig() : new PayuConfig());
            this.getViewModel().setPayuUtils( new PayuUtils());
            this.getViewModel().setPaymentParams((PaymentParams) this.extras.getParcelable("payment_params"));
            this.getViewModel().setPayuHashes((PayuHashes) this.extras.getParcelable("payu_hashes"));
            this.getViewModel().setSaltKey(this.extras.getString("salt"));
            this.getViewModel().setReuseCard(ALLOW_PAYU_RULE_REMOVAL);
            this.getViewModel().setValidateCvv(ALLOW_PAYTM_RULE_REMOVAL);
            AddNewCardViewModel viewModel = this.getViewModel();
            Intent intent = this.getIntent();
            // extraAmount must be a decimal string such as "199.00"; parseDouble throws on null or
            // non-numeric text.
            viewModel.setAmount(Double.parseDouble(intent == null ? null : intent.getStringExtra("extraAmount")));
            this.getViewModel().setVcNo(getIntent().getStringExtra("EXTRA_VC_NO"));
            this.getViewModel().setMerchantId(getIntent().getStringExtra("EXTRA_SMS_ID"));
            this.getViewModel().setTxnRef(getIntent().getStringExtra("EXTRA_RECHARGER_SMS_ID"));
            this.getViewModel().setSmsId(getIntent().getStringExtra("EXTRA_MOBILE_NO"));
            this.getViewModel().setOrderId(getIntent().getStringExtra("EXTRA_EMAIL"));
            this.getViewModel().setAmountText(getIntent().getStringExtra("EXTRA_FMR"));
            this.getViewModel().setCallbackUrl(getIntent().getStringExtra("EXTRA_MEDIUM_KEYWORD"));
            this.getViewModel().setProductInfo(getIntent().getStringExtra("EXTRA_UTM_KEYWORD"));
            this.getViewModel().setCouponCode(getIntent().getStringExtra("extraRechargeOfferId"));
            this.getViewModel().setOfferApplied(getIntent().getBooleanExtra("extraIsPackageChange", false));
            this.getViewModel().setSaveCard(getIntent().getBooleanExtra("extraIsLoggedIn", false));
            // The request needs the params for the key and credentials, and the hashes for the
            // hash value; the config then carries the posted data to the fetch task.
            if (this.getViewModel().getPaymentParams() != null && this.getViewModel().getPayuHashes() != null && this.getViewModel().getPayuConfig() != null) {
                MerchantWebService merchantWebService = new MerchantWebService();
                merchantWebService.q(this.getViewModel().getPaymentParams().getKey());
                merchantWebService.o("payment_related_details_for_mobile_sdk");
                // A null user credential becomes the literal "default".
                merchantWebService.r(this.getViewModel().getPaymentParams().getUserCredentials() == null ? "default" : this.getViewModel().getPaymentParams().getUserCredentials());
                if (this.getViewModel().getPaymentParams().getSubventionEligibility() != null) {
                    String subventionEligibility = this.getViewModel().getPaymentParams().getSubventionEligibility();
                    boolean hasSubvention = false;
                    // An empty eligibility string is treated as absent and is not added to the
                    // request.
                    if (subventionEligibility.length() > 0) {
                        hasSubvention = true;
                    }

                    if (hasSubvention) {
                        String eligibility = this.getViewModel().getPaymentParams().getSubventionEligibility();
                        merchantWebService.s(eligibility);
                    }
                }

                merchantWebService.p(this.getViewModel().getPayuHashes().b());
                // After a recreation, such as a rotation, no new fetch starts; the fragment
                // manager restores the fragment that was showing, and only the loader is removed.
                if (savedInstanceState == null) {
                    ApiRequestExecutor executor = new ApiRequestExecutor(merchantWebService);
                    PostData postData = executor.getPostData();
                    // With code 0, the result is stored in the config and the fetch task starts;
                    // any other code skips straight to the add-card form without contacting the
                    // gateway.
                    if (postData.getCode() == 0) {
                        this.getViewModel().getPayuConfig().c(postData.getResult());
                        (new ConfigFetchTask(this)).execute(new PayuConfig[]{this.getViewModel().getPayuConfig()});
                    } else {
                        this.removeLoaderView();
                        this.showAddCardFragment();
                    }

                } else {
                    this.removeLoaderView();
                }
            }
        }

    }

}
