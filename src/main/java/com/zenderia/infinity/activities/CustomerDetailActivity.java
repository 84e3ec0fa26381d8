/*
 * Shows one customer's subscription details and starts a recharge for them. onCreate reads the
 * CustomerDetail extra and binds it to the layout, finishing at once if the detail lacks a
 * subscribe id. Otherwise it wires the recharge button and the monthly amount text. It then asks
 * MultiVcRoiViewModel for ROI info, and a successful answer replaces the message shown in the
 * full-month prompt. A recharge goes either to a web page, chosen by a remote config flag, or to
 * RechargeValueActivity for a result. A result code of 3 from that screen continues to
 * CheckoutPreLoginActivity with the returned amount.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.R;
import app.databinding.ActivityCustomerDetailBinding;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.newActivity.model.request.ROIRequest;
import com.zenderia.infinity.newActivity.model.response.ROIResponseInfo;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.prompt.ConfirmPrompt;
import com.zenderia.infinity.newActivity.utils.ViewModelFactory;
import com.zenderia.infinity.newActivity.viewmodel.MultiVcRoiViewModel;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonKotlinMethods;

public class CustomerDetailActivity extends AppCompatActivity {

    private String customerId, offerId;

    private CustomerDetail customerDetail;

    private ActivityCustomerDetailBinding binding;
    MultiVcRoiViewModel viewModel;


    /**
     * Default prompt text. handleRoiResponse may overwrite it, so a tap before the response
     * arrives shows this default.
     */
    String fullMonthMessage="This is your full month recharge amount.";

    private void startRecharge() {
        Intent intent = null;
        // A remote config value of "1" sends every recharge to the web page and skips the
        // supported check below.
        if("1".equalsIgnoreCase(FirebaseRemoteConfig.getInstance().getString("RECHARGE_TO_WEBPAGE_PROD_V2"))) {
            intent = RechargeWebpageActivity.createIntent(this, customerDetail.getSubscribe_id());
            startActivity(intent);
        }else if(AppPrefs.isSupported(customerDetail.getSubscribe_id())){
            intent = RechargeValueActivity.createIntent(this, customerDetail.getCard(),
                    customerDetail.getSubscribe_id(), customerDetail.getSubscribe_id(),
                    customerDetail.getRtn(), customerDetail.getEmail(), customerDetail.getMonthly_recharge(), false, "", "", true, "Recharge Home",null);
            intent.putExtra("type","CardPay");
            intent.putExtra("customerdetail", customerDetail);
            intent.putExtra("CustomerId", customerId);
            intent.putExtra("offer_id", offerId);
            // The multi-connection flag and removal ids are copied only when this activity was
            // started with extras.
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtra("IS_MULTI_CONNECTION", getIntent().getBooleanExtra("IS_MULTI_CONNECTION", false));
                intent.putExtra("REMOVE_AGREEMENT_IDS", getIntent().getStringExtra("REMOVE_AGREEMENT_IDS"));
            }
            // result is handled in onActivityResult for multiple connections
            startActivityForResult(intent,12);
        }else{
            Toast.makeText(this, "Please try again after 1 min.", Toast.LENGTH_SHORT).show();
        }
    }
    private void onRechargeClicked(View view) {
        startRecharge();
    }
    private void onFullMonthClicked(View view) {
        new ConfirmPrompt(fullMonthMessage).show(getSupportFragmentManager(), "FullMonthRecharge");
    }

    private void handleRoiResponse(Resource resource) {
        if (resource instanceof Resource.Success) {
            ROIResponseInfo roiResponseInfo = (ROIResponseInfo) resource.getData();
            // Only a Success with error code 0 changes the message, and null or empty data falls
            // back to the default text. Any other resource leaves the message unchanged.
            if (roiResponseInfo != null && roiResponseInfo.getErrorCode() != null && roiResponseInfo.getErrorCode() == 0) {
                fullMonthMessage = roiResponseInfo.getData() == null
                        || roiResponseInfo.getData().isEmpty() ?
                        "This is your full month recharge amount."
                        : roiResponseInfo.getData();
            }
        }

    }
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Without an action bar, the toolbar setup stops here.
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }

    private void bindCustomerDetails() {
        // A null detail, a null id or an empty id finishes the activity. onCreate checks
        // isFinishing right after this call so that it stops before parsing the id.
        if (customerDetail == null || customerDetail.getSubscribe_id() == null || customerDetail.getSubscribe_id().equalsIgnoreCase("")) {
            Toast.makeText(this, "Invalid user details!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            binding.setCustomerDetail(customerDetail);
            // The status colour is red for "DeActive", admin green for "Active" and dark red for
            // any other status, matched ignoring case.
            if (customerDetail.getSubscribe_status().equalsIgnoreCase("DeActive")) {
                binding.tvStatus.setTextColor(Color.RED);
            } else if (customerDetail.getSubscribe_status().equalsIgnoreCase("Active")) {
                binding.tvStatus.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.admin_green));
            } else {
                binding.tvStatus.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.holo_red_dark_red));

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // multiple connection result handling
        if (requestCode == 12 && resultCode == 3) {
            String amount = data.getExtras().getString("amount");
            Intent customIntent = new Intent(CustomerDetailActivity.this, CheckoutPreLoginActivity.class);
            customIntent.putExtra("type","CardPay");
            customIntent.putExtra("customerdetail", customerDetail);
            customIntent.putExtra("amount", amount);
            customIntent.putExtra("Prelogin Customer Detail", customerId);
            startActivity(customIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keyboard is kept hidden on entry, both by the window's soft input mode and by
        // hideKeyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        AppUtils.hideKeyboard(this);
        super.onCreate(savedInstanceState);
        binding = ActivityCustomerDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        InfinityApiService service = ApiClient.Companion.authInterceptorEndpoints();
        viewModel = new ViewModelProvider(this,
                new ViewModelFactory(service)).get(MultiVcRoiViewModel.class);

        // customerId and offerId both come from the detail. Without this extra, customerDetail
        // stays null and bindCustomerDetails finishes the activity.
        if (getIntent().getExtras().get("customerdetail")!=null){
            customerDetail = (CustomerDetail) getIntent().getExtras().get("customerdetail");
            customerId = customerDetail!=null?customerDetail.getSubscribe_id():null;
            offerId = customerDetail!=null?customerDetail.getOffer_id():null;
        }

        setupToolbar();
        bindCustomerDetails();
        // invalid details already finished the activity; there is no id to request
        if (isFinishing()) {
            return;
        }
        binding.actionRecharge.setOnClickListener(this::onRechargeClicked);
        binding.textViewMonthlyRechargeAmount.setOnClickListener(this::onFullMonthClicked);

        // Long.parseLong needs a numeric subscribe id: "12345" becomes 12345L, while an id
        // containing letters throws NumberFormatException.
        viewModel.requestRoiInfo(new ROIRequest(Long.parseLong(customerId), CommonKotlinMethods.randomId()));

        // Observing after the request is issued still works, because LiveData hands its latest
        // value to an observer once that observer becomes active.
        viewModel.getRoiLiveData().observe(this, resource -> handleRoiResponse(resource));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Always returns true, so the menu event counts as handled whether or not it was home.
        return true;
    }
}
