/*
 * Lets a user who is not logged in look up a subscriber by customer ID, RMN or VC number, then
 * opens CustomerDetailActivity with the fetched details. A proceed click checks the input and,
 * based on the checked chip, either fetches subscriber info directly or first fetches the VCs
 * linked to an RMN and picks one. The subscriber response is flattened into a CustomerDetail
 * passed as an intent extra, while payment figures go to DataContainerUtility and the minimum
 * recharge to encrypted preferences. One progress dialog, created in onCreateView, is shown before
 * each request and dismissed in each callback, and callbacks stop early once the fragment is
 * detached.
 */
package com.zenderia.infinity.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.CustomerDetailActivity;
import com.zenderia.infinity.api.GetAllVcListOnSingleRmnApi;
import com.zenderia.infinity.api.GetSubscriberBasicInfoApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;
import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Account;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Communication;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Package;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Result;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.SubscriberPackages;
import com.zenderia.infinity.databinding.RechargeCustomerIdBinding;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.modals.customer.FriendsDetails;
import com.zenderia.infinity.modals.customer.FriendsPackageInfo;
import com.zenderia.infinity.models.DataContainerUtility;
import com.zenderia.infinity.models.FMRDetails;
import com.zenderia.infinity.models.getcustomerdetails.CustomerRTN;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreLoginRechargeNowFragment extends Fragment {

    /**
     * Inflated in onCreateView; the listeners and the address and detail code all read views
     * through it, so it must exist before setupListeners runs.
     */
    private RechargeCustomerIdBinding binding;

    /**
     * Shared by both lookups; a chained RMN-then-subscriber lookup dismisses it and shows it again
     * for the second request.
     */
    private ProgressDialog progressDialog;

    DialogHelper messageHelper;

    /**
     * Joins locality, district, city, state and pincode with ", ", skipping any part that is null,
     * empty or the literal text "null".
     */
    private String getFormattedAddress(Communication communication) {
        StringBuilder stringBuilder = new StringBuilder();
        // The "" + prefix turns a null locality name into the text "null", which the check below
        // then drops, so a null locality never appears in the address.
        String[] addressParts = new String[]{"" + communication.getAddress().getLocality().getLocalityName(),
                communication.getAddress().getDistrict().getDistrictName(),
                communication.getAddress().getCity().getCityName(),
                communication.getAddress().getState().getStateName(),
                communication.getAddress().getPincode().getPinCode()};

        for (int i = 0; i < addressParts.length; i++) {
            String part = addressParts[i];
            if (part != null && !part.isEmpty() && !"null".equalsIgnoreCase(part)) {
                stringBuilder.append(part);
                // Example: parts "A", "B", "C", "S", "560001" give "A, B, C, S, 560001"; the comma
                // is added after every kept part except the final array slot.
                if (i != addressParts.length - 1) {
                    stringBuilder.append(", ");
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Sends all three identifiers on every call; callers fill the unused ones with "0" or "", e.g.
     * a VC search sends ("0", "", vc).
     */
    private void loadSubscriberInfo(String customerId, String rmn, String vc_no) {
        // Shows the dialog only if the activity is not finishing and it is not already up, so a
        // repeat call does not show it twice.
        if (!getActivity().isFinishing() && (progressDialog != null && !progressDialog.isShowing())) {
            progressDialog.show();
        }
        GetSubscriberBasicInfoApi.fetchSubscriberBasicInfo("0", customerId, vc_no, rmn, new ResponseCallback() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The dismiss comes before this check, so the dialog closes even when the fragment
                // has been detached while the request ran.
                if (!isAdded()) return;
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            public void handleResponse(GetSubscriberBasicInfoApiResponse response) {
                progressDialog.dismiss();
                if (!isAdded()) return;

                // A result whose toc lies in 52..57 inclusive, e.g. 55, gets the error dialog
                // instead of the detail screen; a null response or result goes on to
                // openCustomerDetail, which deals with them.
                if (response != null && response.getResult() != null && response.getResult().getToc() >= 52 && response.getResult().getToc() <= 57) {
                    messageHelper.showErrorDialog(getResources().getString(R.string.sorryUnableToProcessRequest));
                } else {
                    openCustomerDetail(response);
                }
            }

            @Override
            public void onRestResponse(Object response) {
                // The cast expects the callback to deliver a GetSubscriberBasicInfoApiResponse for
                // this request.
                handleResponse((GetSubscriberBasicInfoApiResponse) response);
            }
        });
    }

    /**
     * Shows the dialog without the finishing check used in loadSubscriberInfo; the result list
     * decides whether a second lookup follows.
     */
    private void loadVcListByRmn(String rmn) {
        progressDialog.show();
        GetAllVcListOnSingleRmnApi.getAllVcListOnSingleRmn(rmn, new ResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRestResponse(Object resultList) {
                handleVcList((List<GetAllVcListOnSingleRmnApiResponse.Result>) resultList);
            }

            public void handleVcList(List<GetAllVcListOnSingleRmnApiResponse.Result> resultList) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                // Exactly one VC is fetched at once with customer ID "0" and an empty RMN; any
                // other count, zero included, goes to the choice dialog.
                if (resultList.size() == 1) {
                    GetAllVcListOnSingleRmnApiResponse.Result result = resultList.get(0);
                    loadSubscriberInfo("0", "", result.getvCNo());
                } else {
                    // The tapped position indexes the same list handed to the dialog, so the list
                    // order must match what the dialog shows.
                    AppUtils.showMultiChoiceDialog(getActivity(), resultList, (adapterView, view, position, id) -> selectVc(resultList, adapterView, view, position, id));
                }
            }

            private void selectVc(List<GetAllVcListOnSingleRmnApiResponse.Result> resultList, AdapterView adapterView, View itemView, int pos, long id) {
                loadSubscriberInfo("0", "", resultList.get(pos).getvCNo());
            }
        });
    }

    /**
     * Called once from onCreateView after the binding is inflated; it also makes the terms link
     * visible.
     */
    private void setupListeners() {
        binding.proceedButton.setOnClickListener(this::onSearchClick);
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> onChipSelectionChanged(group, group.getCheckedChipIds()));

        binding.termsConditions.setVisibility(View.VISIBLE);
        binding.termsConditions.setOnClickListener(this::showTermsDialog);
    }

    private void onSearchClick(View v) {
        CharSequence input = binding.inputEditText.getText();
        // Accepts 3 to 19 characters: "12" is rejected with an error, a 10-digit number passes.
        if (input == null || input.length() < 3 || binding.inputEditText.length() > 19) {
            binding.inputEditText.setError("Please enter a valid input.");
            binding.inputEditText.requestFocus();
            return;
        }

        // With no chip checked, no branch matches and a valid input does nothing.
        int selectedChipId = binding.chipGroup.getCheckedChipId();
        if (selectedChipId == R.id.chipCustomerId) {
            loadSubscriberInfo(input.toString(), "", "");
        } else if (selectedChipId == R.id.chipRmn) {
            loadVcListByRmn(input.toString());
        } else if (selectedChipId == R.id.chipVcNo) {
            loadSubscriberInfo("0", "", input.toString());
        }
    }

    /**
     * Sets the same hint on both the layout and the edit text; with no chip checked the combined
     * hint is shown.
     */
    private void onChipSelectionChanged(ChipGroup chipGroup, List<Integer> checkedIds) {
        if (chipGroup.getCheckedChipId() == R.id.chipRmn) {
            binding.inputLayout.setHint("RMN");
            binding.inputEditText.setHint("RMN");
        } else if (chipGroup.getCheckedChipId() == R.id.chipVcNo) {
            binding.inputLayout.setHint("VC No");
            binding.inputEditText.setHint("VC No");
        } else if (chipGroup.getCheckedChipId() == R.id.chipCustomerId) {
            binding.inputLayout.setHint("Customer ID");
            binding.inputEditText.setHint("Customer ID");
        } else {
            binding.inputLayout.setHint("Customer ID/RMN/VC No");
            binding.inputEditText.setHint("Customer ID/RMN/VC No");
        }
    }

    /**
     * Shows a full-width, centered, translucent dialog whose text is the HTML held under the
     * remote config key "Terms_Conditions".
     */
    private void showTermsDialog(View view) {
        final Dialog dialog = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.terms_condi);
        Window window = dialog.getWindow();

        // Layout params are changed and written back only when the dialog has a window.
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            wlp = window.getAttributes();
        }
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER;
            try {
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            } catch (Exception e) {

            }
            window.setAttributes(wlp);
        }
        if (window != null) {
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        TextView heading = (TextView) dialog.findViewById(R.id.txt_data);
        Button okbtn = (Button) dialog.findViewById(R.id.Cancel);
        // Html.fromHtml turns the markup into styled text for the TextView.
        Spanned sp = Html.fromHtml(FirebaseRemoteConfig.getInstance().getString("Terms_Conditions"));
        heading.setText(sp);

        dialog.show();


        okbtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Maps a subscriber response into a CustomerDetail and a FriendsDetails, then starts
     * CustomerDetailActivity; a null response shows "Connection Error" and a null result returns
     * silently.
     */
    private void openCustomerDetail(GetSubscriberBasicInfoApiResponse response) {
        if (response != null) {
            Result result = response.getResult();
            if (result == null) {
                return;
            }

            // Becomes true if any package is a BP with parent/child "C", and is passed to the next
            // screen.
            boolean isMultiConnection = false;
            CustomerDetail customerDetail = new CustomerDetail();
            FriendsDetails friendsDetails = new FriendsDetails();
            friendsDetails.setSmsID("" + result.getSMSID());

            customerDetail.setCustomerId("" + result.getD2HCustomerID());
            customerDetail.setSubscribe_status(result.getStatusName());
            customerDetail.setSubscribe_id("" + result.getSMSID());

            Communication communication = result.getCommunication();
            Account account = result.getAccount();
            friendsDetails.setLastRechargeAmount(account.getLastPaymentAmount());
            friendsDetails.setLastRechargeDate(account.getLastPaymentDate());
            friendsDetails.setAccountBalance(account.getAccountBalance() + "");
            List<FriendsPackageInfo> friendsPackageInfos = new ArrayList<>();

            // Name, balance, city, next recharge date, address, email and minimum recharge are
            // only set when communication details exist.
            if (communication != null) {
                customerDetail.setSubscribe_name(result.getSubscriberName());
                customerDetail.setBalance("" + account.getAccountBalance());
                customerDetail.setCity(communication.getAddress().getCity().getCityName());
                String nextRoc = account.getSwitchOffDate();
                String input_date_format = "yyyy-MM-dd'T'HH:mm:ss";
                // The switch-off date is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and
                // reformatted by InputValidator.
                customerDetail.setNext_recharge_date(InputValidator.Companion.formatDate(nextRoc, input_date_format));
                customerDetail.setMonthly_recharge("" + account.getTotalRechargeAmount());
                customerDetail.setAddress(getFormattedAddress(communication));
                customerDetail.setEmail(result.getCommunication().getEmail());
                customerDetail.setFinancialaccid("");

                customerDetail.setMinimumRecharge("" + account.getMinimumRechargeAmount());
                CommonUtils.trackEvent("tag", "dadad" + account.getMinimumRechargeAmount());
                // The minimum amount is stored encrypted under "minimum" only while a context is
                // available.
                if (getContext() != null) {
                    AppPreferences.getInstanceFor(getContext()).putEncryptedString("minimum", "" + account.getMinimumRechargeAmount());
                }
            }
            // Any exception in the package loop is logged with the SMS ID as a "CRASH" analytics
            // event, and the detail screen still opens with whatever was filled before it.
            try {

                SubscriberPackages subscriberPackages = result.getSubscriberPackages();

                if (subscriberPackages != null) {
                    List<Package> packageList = subscriberPackages.getPackages();
                    for (Package packages : packageList) {
                        String addonType = packages.getAddonType();
                        String parentChild = packages.getParentChild();

                        FriendsPackageInfo packageInfo = new FriendsPackageInfo();

                        // The primary base pack (BP with "P") supplies card, box, offer ID and
                        // plan name to both detail objects.
                        if (addonType.equalsIgnoreCase("BP")
                                && parentChild.equalsIgnoreCase("P")) {
                            customerDetail.setSubscribe_status(result.getStatusName());
                            customerDetail.setCard(packages.getPackageVCNo());
                            customerDetail.setSubscribe_id(result.getSMSID() + "");
                            customerDetail.setBox_no(result.getIDU().getSTBNo());
                            customerDetail.setOffer_id(packages.getPackageID() + "");
                            customerDetail.setPrimary(packages.getPackageName());
                            friendsDetails.setPackageId(packages.getPackageID() + "");
                            friendsDetails.setPackName(packages.getPackageName());
                            friendsDetails.setVcNo(packages.getPackageVCNo());
                        } else if (addonType.equalsIgnoreCase("BP")
                                && parentChild.equalsIgnoreCase("C")) {
                            isMultiConnection = true;
                        } else {
                            packageInfo.setPackageName(packages.getPackageName());
                            packageInfo.setPackagePrice(packages.getPriceWithTax());
                            packageInfo.setPackageType(packages.getPackageType());
                        }

                        // A FriendsPackageInfo is added for every package; for BP packages it
                        // stays empty because only the else branch fills it.
                        friendsPackageInfos.add(packageInfo);
                    }
                    // The VC number from SubscriberPackages replaces the one taken from the
                    // primary package just above.
                    customerDetail.setCard(subscriberPackages.getVCNO());
                    friendsDetails.setVcNo(subscriberPackages.getVCNO());
                    friendsDetails.setTotalAmount(response.getResult().getAccount().getTotalRechargeAmount());
                    friendsDetails.setMonthlySubscriptionAmount(account.getMonthlySubscriptionAmount());
                    friendsDetails.setPayLaterAmountWithTax(account.getPayLaterAmountWithTax());
                    friendsDetails.setPayLaterServiceChargeWithTax(account.getPayLaterServiceChargeWithTax());
                    friendsDetails.setPLAvailedDays(account.getPLAvailedDays());
                    // FMR details are only forwarded when the response has a package list.
                    forwardFmrDetails(friendsDetails);
                }

            } catch (Exception e) {
                e.printStackTrace();
                String customerId = result.getSMSID() + "";
                Bundle bundle = new Bundle();
                bundle.putString("CUSTOMER_ID", customerId);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("CRASH", bundle);
            }

            // Contact numbers and email are only filled when communication details are present.
            if (communication != null) {
                CustomerRTN customerRTN = new CustomerRTN(result.getCommunication().getRMNMobilNo(), result.getCommunication().getMobileNo2());
                // The RMN is used as the contact number; the second mobile number is used only
                // when the RMN is empty.
                customerDetail.setRtn(customerRTN.getRTN1().isEmpty() ? customerRTN.getRTN2() : customerRTN.getRTN1());
                customerDetail.setEmail(result.getCommunication().getEmail());
            }

            AppEvents.Companion.pushEventAsync(this, result.getSMSID() + "", "Recharge");

            Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
            intent.putExtra("customerdetail", customerDetail);
            intent.putExtra("IS_MULTI_CONNECTION", isMultiConnection);
            intent.putExtra("REMOVE_AGREEMENT_IDS", "-1");
            startActivity(intent);
            // Plays a slide animation for the move to the detail screen.
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the five payment figures into an FMRDetails and stores it in the shared
     * DataContainerUtility.INSTANCE, where other code can read it.
     */
    private void forwardFmrDetails(FriendsDetails response) {

        FMRDetails fmrDetails = new FMRDetails();
        fmrDetails.setMonthlySubscriptionAmount(response.getMonthlySubscriptionAmount());
        fmrDetails.setPayLaterAmountWithTax(response.getPayLaterAmountWithTax());
        fmrDetails.setPayLaterServiceChargeWithTax(response.getPayLaterServiceChargeWithTax());
        fmrDetails.setPLAvailedDays(response.getPLAvailedDays());
        fmrDetails.setTotal(response.getTotalAmount());

        DataContainerUtility.INSTANCE.setFmrDetails(fmrDetails);
    }

    /**
     * Logs the screen and a "Recharge Initiated" event, then builds the progress dialog, binding
     * and message helper before setupListeners, so every click handler finds them ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DialogHelper.logScreenView(getContext(), "INSTANT_RECHARGE_SCREEN", PreLoginRechargeNowFragment.class.getSimpleName());
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("Source", "Recharge (Side Menu)");
        AppEvents.Companion.pushEvent(eventProperties, "Recharge Initiated");

        progressDialog = AppUtils.createProgressDialog(getActivity());
        // Dismissed straight after creation so the dialog starts hidden until a lookup shows it.
        progressDialog.dismiss();


        binding = RechargeCustomerIdBinding.inflate(getLayoutInflater(), container, false);
        messageHelper = new DialogHelper(getActivity());
        setupListeners();

        return binding.getRoot();
    }
}
