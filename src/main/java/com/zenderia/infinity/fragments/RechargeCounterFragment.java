/*
 * Shows a list of recharge dealers and lets the user search it again. When the view is created,
 * the list is filled from a query keyed by the stored pin code. The search menu item opens
 * DialogRechargeCounterSearch for a result, and that result re-runs the same dealer query with the
 * value the user typed. Tapping a row opens Dealer_info with that row's item. A single progress
 * dialog, made once in initServices, is shown by each query and hidden by its callback.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.zenderia.infinity.Dealer_info;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.DialogRechargeCounterSearch;
import com.zenderia.infinity.adapters.FilterListAdapter;
import com.zenderia.infinity.api.RechargeDealerLocatorByPinCodeApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import zenderia.utilities.LocalDataStore;

public class RechargeCounterFragment extends Fragment
        implements AdapterView.OnItemClickListener {

    private String tag = RechargeCounterFragment.class.getSimpleName();

    private ProgressDialog progressDialog;

    private ListView dealerListView;
    private FilterListAdapter adapter;

    private String customerNumber;

    /**
     * Set to true when the search dialog is launched and cleared again on any activity result,
     * whatever its request code.
     */
    private boolean searchPending = false;
    private String lastSearchValue = null;

    public RechargeCounterFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after bindViews, because dealerListView is null until then. Row taps are routed to
     * onItemClick on this fragment.
     */
    private void setupListView() {
        dealerListView.setOnItemClickListener(RechargeCounterFragment.this);
    }

    /**
     * Needs progressDialog, so initServices must already have run. The callback hides the dialog
     * on both success and error. A non-empty result replaces the adapter, while an empty or null
     * result leaves the list that was already showing.
     */
    private void loadDealersByPinCode(String pinCode) {
        progressDialog.show();
        RechargeDealerLocatorByPinCodeApi.getDealersByPinCode(pinCode,
                new ResponseCallback() {
                    // Reached through onRestResponse, which casts the raw response to List. The
                    // list must be an ArrayList, or the cast below throws; its rows are handed to
                    // the adapter as String[].
                    public void onDealersLoaded(List products) {
                        // Hide the loading Dialog
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (products != null && products.size() > 0) {
                            adapter = new FilterListAdapter(
                                    getContext(),
                                    (ArrayList<String[]>) products,
                                    "dealer");

                            dealerListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hide the loading Dialog
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // getActivity is null if the response arrives after the fragment has left
                        // its activity, so the toast is skipped in that case.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRestResponse(Object response) {
                        onDealersLoaded((List) response);
                    }
                });
    }

    private void bindViews(View view){
        dealerListView = (ListView)view.findViewById(R.id.dealer_listView);
    }
    /**
     * Makes the same request as loadDealersByPinCode: SearchValue is sent to getDealersByPinCode
     * and SearchType is not passed on. Unlike the first load, an empty result sets a null adapter,
     * so dealers from an earlier search do not stay on screen.
     */
    private void searchDealers(String SearchType, String SearchValue) {
        progressDialog.show();
        RechargeDealerLocatorByPinCodeApi.getDealersByPinCode(SearchValue,
                new ResponseCallback() {
                    public void onDealersLoaded(List products) {
                        // Hide the loading Dialog
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (products != null && products.size() > 0) {
                            adapter = new FilterListAdapter(
                                    getContext(),
                                    (ArrayList<String[]>) products,
                                    "dealer");

                            dealerListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            dealerListView.setAdapter(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hide the loading Dialog
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (getActivity() != null)
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRestResponse(Object response) {
                        onDealersLoaded((List) response);
                    }
                });
    }
    LocationManager locationManager;
    /**
     * The progress dialog is created and dismissed at once, so it starts hidden and each query can
     * call show() on it. customerNumber falls back to "" when no number is stored, and any
     * exception from reading it is only printed.
     */
    private void initServices() {
         this.locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        LocalDataStore ld = new LocalDataStore(getActivity().getApplicationContext());
        progressDialog = AppUtils.createProgressDialog(getActivity());
        progressDialog.dismiss();

        try {
            customerNumber = AppPrefs.getString(PrefKeys.getCustomerNumberKey(), "");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of the search dialog started with request code 4501 in
     * onOptionsItemSelected. Only RESULT_OK is acted on. An empty SearchValue ends the method. A
     * type of "pincode" or "keyword", in any letter case, runs searchDealers, and any other type
     * does nothing. A null Intent or a missing extra throws inside the try, and the exception is
     * only printed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        searchPending = false;
        if (requestCode == 4501) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String SearchValue = data.getStringExtra("SearchValue");
                    String SearchTypr = data.getStringExtra("SearchType");
                    if (SearchValue.equals("")) {
                        return;
                    } else {
                        if (SearchTypr.equalsIgnoreCase("pincode")) {
                            searchDealers(SearchTypr, SearchValue);
                        } else if (SearchTypr.equalsIgnoreCase("keyword")) {
                            searchDealers(SearchTypr, SearchValue);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.recharge_locator, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.recharge_locator, container, false);
        // The order here matters: views are bound first, then the progress dialog is made, then
        // the click listener is set, and only then does the first load run. That load uses the
        // stored pin code, or "" if none is stored.
        bindViews(v);
        initServices();
        setupListView();
        loadDealersByPinCode(AppPrefs.getString(PrefKeys.getPinCodeKey(),""));
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * The adapter's row object is passed to Dealer_info under "store_det". A failed cast, or a
     * null activity, throws inside the try; the exception is printed and no screen opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ArrayList<String> item = (ArrayList<String>) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity().getApplicationContext(), Dealer_info.class);
            intent.putExtra("store_det", item);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for every item, so the menu event is consumed even when the item is not
     * search_outlet.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search_outlet) {
            searchPending = true;
            Intent searchIntent = new Intent(getActivity(), DialogRechargeCounterSearch.class);
            startActivityForResult(searchIntent, 4501);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
