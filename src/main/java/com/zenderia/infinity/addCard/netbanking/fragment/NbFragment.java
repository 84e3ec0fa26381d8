/*
 * Shows a net banking screen with two bank lists, a short list of top banks and a full list, and
 * starts a payment when the user picks a bank. The lists travel in the fragment arguments and are
 * read back in onAttach. onAttach also stores the host activity, which the lazy view model and
 * adapters need. onCreateView inflates the layout and sets up the toolbar, and onViewCreated binds
 * both lists to their adapters. Each adapter reports a tap through onBankSelected, which passes
 * the view model's amount and the chosen bank to the view model to begin payment.
 */
package com.zenderia.infinity.addCard.netbanking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BankListAdapter;

import com.zenderia.infinity.R;
import com.zenderia.infinity.addCard.base.BaseFragment;
import com.zenderia.infinity.addCard.netbanking.NetBankingActivity;
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel;
import com.zenderia.infinity.addCard.netbanking.viewmodel.NetBankingViewmodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import listener.BankSelectListener;

import ui.ViewIds;

public final class NbFragment extends BaseFragment implements BankSelectListener {
    public static final Companion Companion = new Companion();
    public NetBankingActivity netBankingActivity;
    public View rootView;
    // Cache of looked-up views, cleared when the view is destroyed
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public ArrayList<NetBankingModel> topBankList = new ArrayList<>();
    public ArrayList<NetBankingModel> allBankList = new ArrayList<>();
    /**
     * The three lazies read netBankingActivity only on their first getValue, so nothing may touch
     * them before onAttach has set it. The view model is scoped to the activity, so other callers
     * in that activity asking for NetBankingViewmodel get the same instance.
     */
    public final Lazy<NetBankingViewmodel> viewModel;
    public final Lazy<BankListAdapter> fixedBankAdapter;
    public final Lazy<BankListAdapter> allBankAdapter;

    public NbFragment() {
        viewModel = LazyKt.lazy(() -> new ViewModelProvider(netBankingActivity).get(NetBankingViewmodel.class));
        // Both adapters get this fragment as their BankSelectListener, so a tap in either list
        // ends in onBankSelected.
        fixedBankAdapter = LazyKt.lazy(() -> new BankListAdapter(netBankingActivity, this));
        allBankAdapter = LazyKt.lazy(() -> new BankListAdapter(netBankingActivity, this));
    }

    /**
     * The lists are put into a Bundle as well as passed in, so a fragment the system recreates
     * through the no-argument constructor still gets them in onAttach.
     */
    public NbFragment(ArrayList<NetBankingModel> topBankList, ArrayList<NetBankingModel> allBankList) {
        this();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("topBankList", topBankList);
        arguments.putParcelableArrayList("allBankList", allBankList);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a NetBankingActivity; any other host throws
        // ClassCastException here.
        netBankingActivity = (NetBankingActivity) context;
        // The bank lists are kept in the arguments, which a fragment rebuilt by the system gets back.
        if (getArguments() != null) {
            topBankList = getArguments().getParcelableArrayList("topBankList");
            allBankList = getArguments().getParcelableArrayList("allBankList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier pass is returned as it is, so the layout and toolbar are
        // built only once per fragment instance, while onViewCreated rebinds both lists on every
        // pass.
        if (rootView == null) {
            setRootView(inflater.inflate(R.layout.fragment_nb, container, false));
            setupToolbar();
        }
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAllBanksList();
        setupFixedBanksList();
    }

    public void setupToolbar() {
        ((AppCompatTextView) getRootView().findViewById(ViewIds.toolbarMain).findViewById(ViewIds.txt_headerTitle)).setText("Net Banking");
        showView((AppCompatImageView) getRootView().findViewById(ViewIds.toolbarMain).findViewById(ViewIds.ivBack));
        ((AppCompatImageView) getRootView().findViewById(ViewIds.toolbarMain).findViewById(ViewIds.ivBack))
                .setOnClickListener(view -> onBackClick());

        ((AppCompatTextView) getRootView().findViewById(ViewIds.btn_layout).findViewById(ViewIds.btnLogin)).setText("Pay Now");
    }

    private void onBackClick() {
        // With no back stack entries this fragment is the bottom screen, so back closes the
        // activity; otherwise the last transaction is popped and the previous fragment returns.
        int totalFragments = netBankingActivity.getSupportFragmentManager().getBackStackEntryCount();
        if (totalFragments == 0)
            netBankingActivity.finish();
        else
            netBankingActivity.getSupportFragmentManager().popBackStack();
    }

    public final void setupAllBanksList() {
        ((RecyclerView) getRootView().findViewById(ViewIds.rcvNbList)).setAdapter(getAllBankAdapter());
        ((RecyclerView) getRootView().findViewById(ViewIds.rcvNbList))
                .setLayoutManager(new LinearLayoutManager(netBankingActivity, RecyclerView.VERTICAL, false));
        getAllBankAdapter().setItems(allBankList);
    }

    public final void setupFixedBanksList() {
        // An empty top list hides the whole top bank group instead of showing an empty list, while
        // setupAllBanksList binds the full list even when it is empty.
        if (!topBankList.isEmpty()) {
            ((RecyclerView) getRootView().findViewById(ViewIds.rcvNbFixedBankList)).setAdapter(getFixedBankAdapter());
            ((RecyclerView) getRootView().findViewById(ViewIds.rcvNbFixedBankList))
                    .setLayoutManager(new LinearLayoutManager(netBankingActivity, RecyclerView.VERTICAL, false));
            getFixedBankAdapter().setItems(topBankList);
        } else {
            hideView((Group) getRootView().findViewById(ViewIds.topBankMainView));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onBankSelected(NetBankingModel bankInfo) {
        // The amount is read from the view model at tap time, so the payment uses whatever amount
        // the view model holds at that moment.
        double amount = getViewModel().getAmount();
        getViewModel().startNetBankingPayment(netBankingActivity, amount, bankInfo);
    }

    public final BankListAdapter getAllBankAdapter() {
        return allBankAdapter.getValue();
    }

    public final BankListAdapter getFixedBankAdapter() {
        return fixedBankAdapter.getValue();
    }

    public final View getRootView() {
        return rootView;
    }

    public final NetBankingViewmodel getViewModel() {
        return viewModel.getValue();
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Builds the fragment through the two-list constructor so both lists land in the
         * arguments.
         */
        public final NbFragment newInstance(ArrayList<NetBankingModel> topBankList, ArrayList<NetBankingModel> allBankList) {
            return new NbFragment(topBankList, allBankList);
        }
    }

}
