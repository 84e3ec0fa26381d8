/*
 * Lets a subscriber raise a service complaint for one of their connections. On creation it loads
 * the connection list from preferences, rebuilding it from cached subscriber packages when that
 * entry is absent, and fills the connection spinner. Choosing a connection starts a chain of
 * requests: set-top box details set the warranty text and then trigger the issue list fetch, which
 * fills the issue spinner; choosing an issue fetches its remarks to show troubleshooting steps and
 * the description area. Submit checks the issue choice and description, then posts the complaint
 * for the chosen connection and issue. Every request shares the single loadingDialog field.
 */
package com.zenderia.infinity.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.GetIssueInfoApi;
import com.zenderia.infinity.api.GetIssueRemarksInfoApi;
import com.zenderia.infinity.api.GetStbDetailsApi;
import com.zenderia.infinity.api.SubmitServiceComplaintApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.GetIssueInfoApiResponse;
import com.zenderia.infinity.api.models.GetIssueRemarksInfoApiResponse;
import com.zenderia.infinity.api.models.GetStbDetailsApiResponse;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Package;
import com.zenderia.infinity.models.CustomerConnectionInfo;
import com.zenderia.infinity.network.APIClient;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FRServiceRequestActivity extends AppCompatActivity {
    private Button submitBtn;

    private ScrollView mainerContainerSv;
    private LinearLayout issueSubmitContainerLl, descriptionContainerLl, closeContainerLl;
    private EditText issueDescriptionEt;
    private Spinner connectionSpinner, issueSpinner;
    private TextView smartCardNumberTv, customerStatusTv, warrantyStatusTv, chargesTv, issueStepsTv, referenceNumberTv, instructionTv1, instructionTv2;
    /**
     * Connections in spinner order, so a connection spinner position indexes this list directly.
     * It stays null when neither the cached list nor the subscriber packages could be read.
     */
    private List<CustomerConnectionInfo> connectionInfos;
    private Context context;
    /**
     * Shared by every request: each call passes the current dialog to
     * APIClient.showProgressDialog, stores what it returns, and its callback dismisses it.
     */
    private AlertDialog loadingDialog;
    /**
     * Issues in server order. Spinner position p maps to index p - 1 because position 0 is a
     * placeholder. Null until fetchIssueList succeeds.
     */
    private List<GetIssueInfoApiResponse.Result> issueList;

    @Override
    public void onBackPressed() {
        // Sets the reverse slide animation for leaving this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frservice_request);
        setupToolbar();
        context = this;

        DialogHelper.logScreenView(context, "RAISE_SERVICE_REQUEST", FRServiceRequestActivity.class.getSimpleName());

        // The connection list is cached as a JSON array. A parse failure leaves an empty list, so
        // no spinner is filled. A missing entry rebuilds the list from the subscriber packages
        // instead.
        String infos = AppPrefs.getString(PrefKeys.getConnectionInfosKey(), null);
        if (infos != null) {
            try {
                connectionInfos = Arrays.asList(new Gson().fromJson(infos, CustomerConnectionInfo[].class));
            } catch (Exception e) {
                connectionInfos = new ArrayList<>();
            }
        } else {
            cacheConnections();
        }

        // Views must be bound before populateConnectionSpinner, which writes to the text views and
        // attaches listeners.
        bindViews();
        populateConnectionSpinner();
        addListeners();
    }

    private void addListeners() {
        submitBtn.setOnClickListener(this::onSubmitClick);
        closeContainerLl.setOnClickListener(this::onCloseClick);
    }

    private void onSubmitClick(View view) {
        // Validation runs before the connectivity check, so an incomplete form shows its
        // validation toast even when offline.
        if (validateForm()) {
            if (CommonUtils.isInternetConnected()) {
                submitComplaint();
            } else {
                showToast("NO INTERNET CONNECTION");
            }
        }
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void bindViews() {
        smartCardNumberTv = findViewById(R.id.smart_card_number_tv);
        customerStatusTv = findViewById(R.id.customer_status);
        warrantyStatusTv = findViewById(R.id.warranty_status_tv);
        chargesTv = findViewById(R.id.charges_tv);
        issueStepsTv = findViewById(R.id.issue_steps_tv);
        referenceNumberTv = findViewById(R.id.reference_number_tv);
        instructionTv1 = findViewById(R.id.instruction_tv1);
        instructionTv2 = findViewById(R.id.instruction_tv2);
        issueDescriptionEt = findViewById(R.id.issue_description_et);
        submitBtn = findViewById(R.id.submit_btn);
        connectionSpinner = findViewById(R.id.connection_spinner);
        issueSpinner = findViewById(R.id.issue_spinner);
        descriptionContainerLl = findViewById(R.id.description_container_ll);
        issueSubmitContainerLl = findViewById(R.id.issue_submit_container_ll);
        closeContainerLl = findViewById(R.id.close_container_ll);
        mainerContainerSv = findViewById(R.id.mainer_container_sv);
    }

    private void setupToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Reads the chosen issue and connection straight from the spinner positions. The issue index
     * is shifted by one to skip the placeholder, so position 3 selects issueList[2]. The request
     * sends the connection's package SMS id and smart card number, the stored user id (empty if
     * absent), the issue's call message row id and the trimmed description.
     */
    private void submitComplaint() {
        loadingDialog = APIClient.showProgressDialog(context, loadingDialog);
        GetIssueInfoApiResponse.Result issue = issueList.get(issueSpinner.getSelectedItemPosition() - 1);
        String messageId = issue.getCallMessageRowID();
        CustomerConnectionInfo info = connectionInfos.get(connectionSpinner.getSelectedItemPosition());
        String remarks = issueDescriptionEt.getText().toString().trim();
        String packageId = info.getPackageSmsId();
        String scNumber = info.getSmartCardNumber();
        String userID = AppPrefs.getString(PrefKeys.getUserIdKey(), "");
        SubmitServiceComplaintApi.submitServiceComplaint(scNumber, packageId, userID, messageId, remarks, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                // A successful response is expected to be a String, and it is shown to the user as
                // is.
                String message = (String) response;
                APIClient.dismissDialog(loadingDialog);
                showToast(message);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                APIClient.dismissDialog(loadingDialog);
                showToast(error.getMessage());
            }
        });
    }

    private boolean validateForm() {
        // Position 0 is the placeholder entry, so it counts as no choice. The description is
        // trimmed first, so text made only of spaces is rejected.
        if (issueSpinner.getSelectedItemPosition() == 0) {
            showToast("Please select your issue");
            return false;
        } else if (issueDescriptionEt.getText().toString().trim().isEmpty()) {
            showToast("Please elaborate the issue.");
            return false;
        }
        return true;
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the connection list from the cached subscriber packages and stores it.
     */
    private void cacheConnections() {
        // Any failure, such as unparseable JSON, is caught and only printed, which leaves
        // connectionInfos unchanged.
        try {
            List<Package> subscriberPackages = null;
            Package subscriber[] = new Gson().fromJson(AppPrefs.getString(PrefKeys.getSubscriberInfoKey(), ""), Package[].class);
            // When Gson yields null for the stored value, nothing is built or cached.
            if (subscriber != null) {
                subscriberPackages = Arrays.asList(subscriber);
                List<CustomerConnectionInfo> connectionInfoList= new ArrayList<>();
                for(int i = 0; i < subscriberPackages.size(); i ++){
                    Package pack = subscriberPackages.get(i);
                    if(pack!=null) {
                        String addOnType = pack.getAddonType();
                        String parentChild = pack.getParentChild();
                        // Only packages with add-on type BP become connections. Parent P is marked
                        // as base and child C as non-base, and every other combination is skipped.
                        // Both checks call equalsIgnoreCase on the package's values, so a null
                        // add-on type or parent/child value throws and ends the whole rebuild in
                        // the catch.
                        if(addOnType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("P")){
                            CustomerConnectionInfo info = new CustomerConnectionInfo();
                            info.setBase(true);
                            // Numeric ids become strings by concatenation with an empty string.
                            info.setPackId(pack.getPackageID() + "");
                            info.setPackName(pack.getPackageName());
                            info.setSmartCardNumber(pack.getPackageVCNo());
                            info.setPackageSmsId(pack.getPackageSMSID() + "");
                            connectionInfoList.add(info);
                        }else if(addOnType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("C")){
                            CustomerConnectionInfo info = new CustomerConnectionInfo();
                            info.setBase(false);
                            info.setPackId(pack.getPackageID() + "");
                            info.setPackName(pack.getPackageName());
                            info.setSmartCardNumber(pack.getPackageVCNo());
                            info.setPackageSmsId(pack.getPackageSMSID() + "");
                            connectionInfoList.add(info);
                        }
                    }
                }
                // The list is saved even when it is empty, so later launches parse the cached
                // entry instead of rebuilding it.
                AppPrefs.putString(PrefKeys.getConnectionInfosKey(), new Gson().toJson(connectionInfoList));
                connectionInfos = connectionInfoList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateConnectionSpinner() {
        // Does nothing when there are no connections. In that case the spinners stay empty and no
        // details are fetched.
        if (connectionInfos != null && connectionInfos.size() > 0) {
            List<String> spinnerArray = new ArrayList<>();
            for (int i = 0; i < connectionInfos.size(); i++) {
                // Labels are pack names added in list order, so spinner positions line up with
                // connectionInfos.
                spinnerArray.add(i, connectionInfos.get(i).getPackName());
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(FRServiceRequestActivity.this, R.layout.spinner_item, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.room_spinner_dropdown_item);

            // Shows the first connection's smart card before any selection is reported.
            smartCardNumberTv.setText(connectionInfos.get(0).getSmartCardNumber());

            customerStatusTv.setText(AppPrefs.getString(PrefKeys.getCustomerStatusKey(), ""));
            // Green is used only when the stored status equals "active" in any letter case. Any
            // other status, including an empty one, is shown in red.
            if(AppPrefs.getString(PrefKeys.getCustomerStatusKey(), "").equalsIgnoreCase("active")){
                customerStatusTv.setTextColor(ContextCompat.getColor(this, R.color.holo_green_dark));
            }else {
                customerStatusTv.setTextColor(ContextCompat.getColor(this, R.color.holo_red_dark));
            }

            connectionSpinner.setAdapter(spinnerArrayAdapter);

            // Android's Spinner reports its initial selection after the adapter is set. That makes
            // the first connection's box details load without user action and starts the warranty
            // and issue chain.
            connectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    smartCardNumberTv.setText(connectionInfos.get(position).getSmartCardNumber());
                    fetchStbDetails(connectionInfos.get(position).getPackageSmsId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void fetchStbDetails(String packageId) {
        loadingDialog = APIClient.showProgressDialog(context, loadingDialog);
        // Only the first result decides the warranty text. The issue list is fetched only after a
        // non-empty result, so when no box details come back the issue spinner is not filled.
        GetStbDetailsApi.getStbDetails(packageId, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                List<GetStbDetailsApiResponse.Result> results = (List<GetStbDetailsApiResponse.Result>) response;
                APIClient.dismissDialog(loadingDialog);
                if (results != null && results.size() > 0) {
                    // "OW" marks a box that is out of warranty
                    if(results.get(0).getsTBWarrantyStatus().equalsIgnoreCase("OW")){
                        warrantyStatusTv.setText("Out of warranty/ Chargeable");
                    }else {
                        warrantyStatusTv.setText("In warranty");
                    }
                    fetchIssueList();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                APIClient.dismissDialog(loadingDialog);
                showToast(error.getMessage());
            }
        });
    }

    private void fetchIssueList() {
        loadingDialog = APIClient.showProgressDialog(context, loadingDialog);
        GetIssueInfoApi.getIssueInfo(new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                List<GetIssueInfoApiResponse.Result> results = (List<GetIssueInfoApiResponse.Result>) response;
                // issueList is replaced before the spinner is rebuilt, so positions map to the new
                // list. This runs again on each connection change.
                issueList = results;
                APIClient.dismissDialog(loadingDialog);
                populateIssueSpinner();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                APIClient.dismissDialog(loadingDialog);
                showToast(error.getMessage());
            }
        });
    }

    private void populateIssueSpinner() {
        List<String> issuArray = new ArrayList<>();
        // The placeholder at index 0 pushes each issue to i + 1. For example, three issues give
        // four entries, and entry 2 resolves to issueList[1].
        issuArray.add(0, "---Please select---");
        for (int i = 0; i < issueList.size(); i++) {
            issuArray.add(i + 1, issueList.get(i).getIssueName());
        }

        ArrayAdapter<String> issueSpinnerArrayAdapter = new ArrayAdapter<>(FRServiceRequestActivity.this, R.layout.spinner_item, issuArray);
        issueSpinnerArrayAdapter.setDropDownViewResource(R.layout.room_spinner_dropdown_item);
        issueSpinner.setAdapter(issueSpinnerArrayAdapter);
        issueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing the placeholder hides the description area and clears any steps already
                // shown.
                if (position == 0) {
                    descriptionContainerLl.setVisibility(View.GONE);
                    issueStepsTv.setText("");
                } else {
                    // The flag is true when the issue name, trimmed and in any letter case, equals
                    // "Any other issue". It later hides both instruction views.
                    fetchIssueRemarks(issueList.get(position - 1).getRowId(), issueList.get(position - 1).getIssueName().trim().equalsIgnoreCase("Any other issue"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void fetchIssueRemarks(String rowId, boolean isOtherSelected) {
        loadingDialog = APIClient.showProgressDialog(context, loadingDialog);
        GetIssueRemarksInfoApi.getIssueRemarksInfo(rowId, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                List<GetIssueRemarksInfoApiResponse.Result> results = (List<GetIssueRemarksInfoApiResponse.Result>) response;
                APIClient.dismissDialog(loadingDialog);
                // Each remark is followed by a newline. With no remarks the builder stays empty
                // and the views are left as they were, so the description area does not open.
                StringBuilder sb = new StringBuilder();
                for (GetIssueRemarksInfoApiResponse.Result message : results) {
                    sb.append(message.getRemarks()).append("\n");
                }
                if(!sb.toString().isEmpty()) {
                    descriptionContainerLl.setVisibility(View.VISIBLE);
                    if (isOtherSelected) {
                        instructionTv1.setVisibility(View.GONE);
                        instructionTv2.setVisibility(View.GONE);
                    } else {
                        instructionTv1.setVisibility(View.VISIBLE);
                        instructionTv2.setVisibility(View.VISIBLE);
                    }
                    // Trimming drops the trailing newline added after the last remark.
                    issueStepsTv.setText(sb.toString().trim());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                APIClient.dismissDialog(loadingDialog);
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like back. True is returned for every item, so each item
        // counts as handled here.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
