/*
 * Finds recharge dealers by pin code and lists them. As soon as the view is created, it opens a
 * pin-code input dialog. Submitting that dialog calls loadDealers, which shows the progress dialog
 * and queries RechargeDealerLocatorByPinCodeApi. The callback hides the dialog and either fills
 * the RecyclerView with a DealerRecyclerAdapter or shows the no-data view. Tapping a dealer opens
 * Dealer_info with that dealer, and the search menu item reopens the pin-code dialog.
 */
package com.zenderia.infinity.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.zenderia.infinity.Dealer_info;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.RechargeDealerLocatorByPinCodeApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.DialogsUtil;

import java.util.List;

import app.adapters.DealerRecyclerAdapter;
import app.adapters.DealerSelectListener;

public class PreLoginRechargeCounterFragment extends Fragment {

    private final String logTag = PreLoginRechargeCounterFragment.class.getSimpleName();
    private ProgressDialog progressDialog;
    private RecyclerView dealersRecyclerView;
    private View noDataView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_dealer_locator, container, false);

        initViews(view);
        // Must come before showSearchDialog, since a submitted search calls progressDialog.show().
        initProgressDialog();
        setHasOptionsMenu(true);
        showSearchDialog();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_prelogin_recharge_outlet, menu);
    }

    @Override
    public void onDestroyView() {
        // Closes a progress dialog still open from a pending request, so it does not outlive the
        // view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void initViews(View view) {
        dealersRecyclerView = view.findViewById(R.id.recyclerViewDealers);
        noDataView = view.findViewById(R.id.tvNoData);
    }

    private void initProgressDialog() {
        progressDialog = AppUtils.createProgressDialog(getActivity());
        // Starts hidden; loadDealers shows it again for each request.
        progressDialog.dismiss();
    }

    private void loadDealers(String pinCode) {
        progressDialog.show();
        RechargeDealerLocatorByPinCodeApi.getDealersByPinCode(pinCode, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                // The cast is unchecked. A response that is not a List fails here, and a list
                // holding other types fails later when its items are read.
                onDealersLoaded((List<RechargeDealerLocatorByPinCodeApiResponse.Datum>) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed request hides any list left from an earlier search and shows the
                // no-data view. The toast appears only while an activity is attached.
                dealersRecyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onDealersLoaded(List<RechargeDealerLocatorByPinCodeApiResponse.Datum> dealers) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Null and empty results both fall to the no-data branch. A non-empty result
                // installs a new layout manager and adapter on every search.
                if (dealers != null && dealers.size() > 0) {
                    dealersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    dealersRecyclerView.setHasFixedSize(true);
                    DealerRecyclerAdapter dealerAdapter =
                            new DealerRecyclerAdapter(dealers, new DealerSelectListener() {
                                @Override
                                public void onDealerSelected(RechargeDealerLocatorByPinCodeApiResponse.Datum dealer) {
                                    try {

                                        Intent intentDealerInfo = new Intent(getContext(), Dealer_info.class);
                                        // The selected dealer reaches Dealer_info as the extra
                                        // store_det.
                                        intentDealerInfo.putExtra("store_det", dealer);
                                        startActivity(intentDealerInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    dealersRecyclerView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    dealersRecyclerView.setAdapter(dealerAdapter);
                } else {
                    dealersRecyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * The pin code is passed on unchecked, so any text the user submits is sent to the API.
     */
    private void showSearchDialog() {
        DialogsUtil.Companion.showInputDialog(
            requireContext(),
                null,
                "Search by PinCode",
                "Enter Pin Code",
                "Cancel",
                "Search",
                new DialogsUtil.InputListener() {
            @Override
            public void onSubmit(String pinCode) {
                try {
                    AppUtils.doNothing(logTag, "Search " + pinCode + " type pincode");
                    loadDealers(pinCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() { }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, the home button included, is reported as handled; home itself does nothing
        // here.
        if (item.getItemId() == android.R.id.home) {

        } else if (item.getItemId() == R.id.search_outlet) {
            showSearchDialog();
        }
        return true;
    }
}
