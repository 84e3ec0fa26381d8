/*
 * Net-banking screen that shows popular banks and other banks in two lists, each with its own
 * adapter, using banks read from the fragment arguments. onAttach must store the host activity
 * first, because the lazy view model and adapters use it. onCreateView inflates the binding once
 * and keeps it. onViewCreated then fills both lists. Picking a bank in either list sends the
 * payment through the activity-scoped view model, using that view model's amount.
 */
package com.zenderia.infinity.addCard.netbanking.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenderia.infinity.addCard.base.BaseFragment
import com.zenderia.infinity.addCard.netbanking.NetBankingActivity
import com.zenderia.infinity.addCard.netbanking.adapter.NetBankingAdapter
import com.zenderia.infinity.addCard.netbanking.interfaces.NetBankingListener
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel
import com.zenderia.infinity.addCard.netbanking.viewmodel.NetBankingViewmodel
import com.zenderia.infinity.databinding.NetBankingBinding

class NbFragment() : BaseFragment(), NetBankingListener {
    /**
     * The view model is scoped to the activity, so it is the same instance that anything else
     * asking with this activity gets. It is lazy so that it is only created after onAttach has set
     * activity.
     */
    private val viewModel: NetBankingViewmodel by lazy {
        ViewModelProvider(activity).get(NetBankingViewmodel::class.java)
    }

    /**
     * Popular and other banks use separate adapters, so selecting a bank in one list does not
     * clear a selection in the other.
     */
    private val popularBanksAdapter: NetBankingAdapter by lazy {
        NetBankingAdapter(activity, this)
    }

    private val otherBanksAdapter: NetBankingAdapter by lazy {
        NetBankingAdapter(activity, this)
    }
    private lateinit var activity: NetBankingActivity
    /**
     * If there are no arguments or the key is absent, the list is empty. For popular banks, that
     * hides the whole section.
     */
    private val popularBanks: ArrayList<NetBankingModel> by lazy {
        arguments?.getParcelableArrayList<NetBankingModel>("popularBanks") ?: arrayListOf()
    }
    private val otherBanks: ArrayList<NetBankingModel> by lazy {
        arguments?.getParcelableArrayList<NetBankingModel>("otherBanks") ?: arrayListOf()
    }
    lateinit var binding: NetBankingBinding

    /**
     * Banks passed here are kept in the arguments, so a fragment rebuilt by the system through the
     * no-argument constructor gets both lists back.
     */
    constructor(
        popularBanks: ArrayList<NetBankingModel>,
        otherBanks: ArrayList<NetBankingModel>
    ) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList("popularBanks", popularBanks)
            putParcelableArrayList("otherBanks", otherBanks)
        }
    }

    fun setUpViews() {
        binding.toolbarMain.toolbarTitle.text = "Net Banking"
        showView(binding.toolbarMain.backButton)
        binding.toolbarMain.backButton.setOnClickListener {
            // With no back-stack entry this fragment is the first screen, so back closes the
            // activity. Otherwise it returns to the previous fragment.
            if (activity.supportFragmentManager.backStackEntryCount == 0)
                activity.finish()
            else
                activity.supportFragmentManager.popBackStack()
        }
        binding.btnLayout.actionButton.text = "Pay Now"
    }

    private fun setUpOtherBanks() {
        binding.rcvNbList.adapter = otherBanksAdapter
        binding.rcvNbList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        otherBanksAdapter.updateItems(otherBanks)
    }

    private fun setUpPopularBanks() {
        if (popularBanks.isNotEmpty()) {
            binding.rcvNbFixedBankList.adapter = popularBanksAdapter
            binding.rcvNbFixedBankList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            popularBanksAdapter.updateItems(popularBanks)
        } else {
            hideView(binding.topBankMainView)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is any other activity.
        activity = (context as NetBankingActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a view rebuilt from the back stack reuses the same
        // view tree and skips setUpViews. onViewCreated still runs and reloads both lists.
        if (!this::binding.isInitialized) {
            binding = NetBankingBinding.inflate(inflater, container, false)
            setUpViews()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOtherBanks()
        setUpPopularBanks()
    }

    override fun onBankSelected(bankModel: NetBankingModel) {
        // The amount is read when the bank is tapped, not when the fragment is created.
        val amount = viewModel.amount
        viewModel.submitPayment(activity, amount, bankModel)
    }

    companion object {
        /**
         * This does the same thing as the two-list constructor, so the lists end up in the
         * arguments.
         */
        fun create(
            popularBanks: ArrayList<NetBankingModel>,
            otherBanks: ArrayList<NetBankingModel>
        ) =
            NbFragment(popularBanks, otherBanks)
    }
}
