/*
 * Shows one offer package passed in as JSON and, on tap, builds a pack-change request from stored
 * subscriber preferences plus that package, then submits it through PackChangeViewModel. onCreate
 * must run initViewModel before observeViewModel. The observer routes each Loading, Error or
 * Success resource to handleResource, which toggles the loading dialog and shows the outcome in a
 * message dialog. Pressing OK on that dialog closes the activity, whether the submission succeeded
 * or failed.
 */
package com.zenderia.infinity.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.models.megametrix.Result;
import com.zenderia.infinity.models.submitRequest.PackageSubmitPackChange;
import com.zenderia.infinity.models.submitRequest.RequestSubmitPackChange;
import com.zenderia.infinity.models.submitRequest.ResultSubmitPackChange;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.newActivity.utils.ViewModelFactory;
import com.zenderia.infinity.newActivity.viewmodel.PackChangeViewModel;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.AppPrefs;
import app.core.LoadingDialog;
import com.zenderia.infinity.utils.PrefKeys;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class VasOffers extends AppCompatActivity {

    private AppCompatTextView submitButton;
    private AppCompatImageView backButton;
    private LoadingDialog progressDialog;
    /**
     * Raw JSON from the "data" extra. It is parsed once in onCreate into selectedPackage, which
     * both the heading text and buildSubmitRequest read.
     */
    private String packageJson = "";
    private String fromSource = "";
    /**
     * Comes from the "OfferDescription" extra and is copied unchanged into the request.
     */
    private String offerDescription = "";
    private Result selectedPackage;
    TextView packageText, captionText;

    private PackChangeViewModel viewModel;

    /**
     * Assembles the request body field by field. Subscriber identifiers come from AppPrefs, both
     * amount fields take the selected package price, and the remaining process and payment fields
     * are fixed codes sent as written. The packages list holds at most one entry, the selected
     * package.
     */
    private RequestSubmitPackChange buildSubmitRequest() {

        List<PackageSubmitPackChange> packages = new ArrayList<>();

        RequestSubmitPackChange request = new RequestSubmitPackChange();
        request.setSMSID(AppPrefs.getSmsId());
        request.setVCNo(AppPrefs.getVcNo());
        request.setMobileNo(AppPrefs.getString(PrefKeys.getMobileNoKey(), ""));
        request.setZoneID(AppPrefs.getString(PrefKeys.getZoneIdKey(), ""));
        request.setApplicableOfferID("0");

        // A missing or empty stored scheme id is sent as "0" rather than as an empty string.
        if (AppPrefs.getString(PrefKeys.getSchemeIdKey(), "") != null && !AppPrefs.getString(PrefKeys.getSchemeIdKey(), "").equals("")) {
            request.setSchemeID("" + AppPrefs.getString(PrefKeys.getSchemeIdKey(), ""));
        } else {
            request.setSchemeID("0");
        }

        // Total and wish-to-pay amounts are equal, so the request pays the full package price; a
        // price of 49 gives "49" for both.
        request.setTotalAmount("" + selectedPackage.packagePrice);
        request.setWishToPayAmount("" + selectedPackage.packagePrice);

        // The form number is "UA-", then today's date as year-month-day, then a trailing dash.
        // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
        request.setFormNo("UA-" + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime()) + "-");
        request.setPaymentModeID("18");
        request.setPaymentType("R");
        request.setRenewalProcessType("1");
        request.setProcessID("4");
        request.setProcessFlag("A");
        // Both user id fields reuse the SMS id.
        request.setUserID(AppPrefs.getSmsId());
        request.setInternalUserID(AppPrefs.getSmsId());
        request.setEntitySubType("SR");
        request.setSource("MA");
        request.setIPAddress("0.0.0.0");
        request.setBrowserDetail("APP 268");
        request.setOrganization("D2H");
        request.setCopyToAll(0);
        request.setD2HCustomerID(AppPrefs.getString(PrefKeys.getD2hCustomerIdKey(), ""));
        request.setIsRequestForChild(0);
        request.setOfferPackageID("0");
        request.setOfferDescription(offerDescription);

        if (selectedPackage != null) {

            try {
                PackageSubmitPackChange packageForRequest = new PackageSubmitPackChange();
                // The selected package is always sent as type DTH_ALACARTE, with its id turned
                // into a string.
                packageForRequest.setPackageType("DTH_ALACARTE");
                packageForRequest.setPackageID("" + selectedPackage.packageId);

                if (!packages.contains(packageForRequest)) {
                    packages.add(packageForRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        request.setPackages(packages);

        return request;

    }


    /**
     * The activity is the lifecycle owner, so results are delivered only while it is active and
     * the observer is dropped when it is destroyed. This must run after initViewModel, because
     * viewModel is null until then.
     */
    private void observeViewModel() {
        viewModel.getSubmitResult().observe(this, resource -> handleResource(resource));
    }

    private void initViewModel() {
        // The factory hands the API service to the view model. ViewModelProvider, scoped to this
        // activity, returns the same instance after a configuration change, so a submission
        // already in flight keeps reporting here.
        ViewModelFactory factory = new ViewModelFactory(ApiClient.Companion.getApiService());
        viewModel = new ViewModelProvider(this, factory).get(PackChangeViewModel.class);
    }

    /**
     * The three checks are independent ifs, but a resource is only one subtype, so one branch runs
     * per update. Loading shows the progress dialog; Error and Success each show a message dialog
     * and then dismiss the progress dialog.
     */
    private void handleResource(Resource resourcePack) {

        if (resourcePack instanceof Resource.Error) {

            String message = resourcePack.getMessage();
            showMessageDialog(message);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

        if (resourcePack instanceof Resource.Loading) {

            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

        }

        if (resourcePack instanceof Resource.Success) {

            ResultSubmitPackChange packChangeRestResult = (ResultSubmitPackChange) resourcePack.getData();


            if (packChangeRestResult != null) {
                // Result code 0 means success and shows the returned update form number as the
                // reference; any other code shows the server's description text.
                if (packChangeRestResult.getResultCode() == 0) {
                    showMessageDialog("Your Request is successfully submitted with reference ID : " + packChangeRestResult.getResult().getUpdateFormNo());
                } else {
                    showMessageDialog(packChangeRestResult.getResultDesc());
                }
            } else {
                showMessageDialog("Something went wrong");
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

    }

    /**
     * OK both dismisses the message and finishes the activity, so after any outcome the user is
     * returned to the previous screen.
     */
    private void onDialogOkClicked(Dialog dialog, View view) {
        if (getApplicationContext() != null && dialog.isShowing()) {
            dialog.dismiss();
            finish();
        }
    }


    private void submitRequest() {

        RequestSubmitPackChange requestSubmitPackChange = buildSubmitRequest();
        viewModel.launchPackChange(requestSubmitPackChange);

    }

    /**
     * Builds a non-cancelable popup from the shared custom_popup_dialog layout, so only its OK
     * button closes it. The dialog is shown only for a non-empty message. Its text and button are
     * wired after show, which works because setContentView has already inflated them. The layout's
     * operator spinner is hidden because this screen asks for no choice.
     */
    private void showMessageDialog(String message) {

        final Dialog mDialog = new Dialog(this);
        mDialog.setTitle("Checkout Dialog");
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_popup_dialog);

        if (getApplicationContext() != null && !mDialog.isShowing() && !message.isEmpty()) {
            mDialog.show();
        }

        TextView question = mDialog.findViewById(R.id.question_text);
        question.setText(message);
        Button okButton = mDialog.findViewById(R.id.okButton);
        Spinner spinner = mDialog.findViewById(R.id.spinner_operator);
        spinner.setVisibility(View.GONE);
        okButton.setOnClickListener(view -> onDialogOkClicked(mDialog, view));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vas_offers);

        initViewModel();
        observeViewModel();

        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        submitButton = findViewById(R.id.btnLogin);
        backButton = findViewById(R.id.ivBack);
        packageText = findViewById(R.id.txt_data);
        captionText = findViewById(R.id.caption);
        // All three extras are read as strings, and the caption shows the "from" value as given.
        packageJson = getIntent().getStringExtra("data");
        fromSource = getIntent().getStringExtra("from");
        offerDescription = getIntent().getStringExtra("OfferDescription");

        Gson gson = new Gson();
        // Gson maps the JSON onto Result, whose packageName and packagePrice fill the heading;
        // name Kids with price 49 gives "Activate Kids(49)".
        selectedPackage = gson.fromJson(packageJson, Result.class);
        packageText.setText("Activate " + selectedPackage.packageName + "(" + selectedPackage.packagePrice + ")");
        captionText.setText(fromSource);

        // Each tap builds a fresh request and calls launchPackChange; the observer registered
        // earlier reports the outcome.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        AppPreferences INSTANCE = AppPreferences.getInstanceFor(this);
        actionBarLogo = findViewById(R.id.actionBarLogo);

        // The logo is changed only when the stored flag is true; a null flag counts as false and
        // leaves the layout's own image. An empty logo URL uses the bundled drawable, and Picasso
        // shows that same drawable while loading and on failure.
        if (INSTANCE.isLogoShow() != null && INSTANCE.isLogoShow()) {
            if (!INSTANCE.getLogoUrl().isEmpty())
                Picasso.with(this)
                        .load(INSTANCE.getLogoUrl())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .error(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .into(actionBarLogo);
            else
                actionBarLogo.setImageResource(R.drawable.d2h_logo);
        }

    }

    /**
     * Assigned in onCreate from the layout's action-bar logo view.
     */
    public ImageView actionBarLogo;
}
