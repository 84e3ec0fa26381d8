/*
 * Shows either cashback offer cards or a list of installation offers, chosen by the integer "view"
 * intent extra. onCreate reads terms text and a parcelable list of unused balance results from the
 * intent, sets up the toolbar and the observers, then asks the view model for one of two offer
 * lists if a network is available, or shows a toast and closes otherwise. Two LiveData streams
 * from the view model drive the loader, empty-state and error views. Cashback results become one
 * inflated card per passed-in balance entry, while installation results fill a recycler. Only one
 * card's details section is open at a time, tracked by two shared fields.
 */
package com.zenderia.infinity.newActivity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenderia.infinity.R
import com.zenderia.infinity.adapters.CashbackOffersAdapter
import com.zenderia.infinity.adapters.CashbackOffersAdapter2
import com.zenderia.infinity.databinding.Cashback3kBindingBase
import com.zenderia.infinity.databinding.CashbackOffersBinding
import com.zenderia.infinity.lib.Constants
import com.zenderia.infinity.models.UnusedBalanceResult
import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackInstallationOfferModel
import com.zenderia.infinity.newActivity.model.cashback_offers.RequestCashbackOffers
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.viewmodel.CashbackOffersViewModel
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.utils.DialogsUtil
import com.zenderia.infinity.utils.AppPrefs

@SuppressLint("SetTextI18n")
class CashbackOffersActivity : BaseActivity() {
    private lateinit var binding: CashbackOffersBinding
    private lateinit var activity: Activity
    private lateinit var tnCText: String
    /**
     * Replaced in onCreate by the intent's list, or by an empty list when that extra is missing,
     * which makes renderCashbackCards show the error text.
     */
    private var offers: ArrayList<UnusedBalanceResult?> = ArrayList()
    /**
     * Details container of the card that is currently expanded, or null when no card is open; it
     * is read and reset by every card's More/Less button.
     */
    private var offersContainer: LinearLayout? = null
    /**
     * Button of the expanded card, kept with offersContainer so it can be reset to "More" when
     * another card opens.
     */
    private var moreButton: TextView? = null
    val endpoints: InfinityApiService by lazy { ApiClient.getBearerEndpointsBForced() }
    /**
     * The factory passes the lazily built endpoints into the view model, so the API client is
     * created the first time the view model is used.
     */
    private val viewModel by lazy { ViewModelProvider(this, ViewModelFactory(endpoints)).get(CashbackOffersViewModel::class.java) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashbackOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activity = this
        // Calling toString on the nullable extra turns a missing value into the text "null", not
        // into a null reference.
        tnCText = intent.getStringExtra("tnCText").toString()
        val passedOffers: ArrayList<UnusedBalanceResult?>? = intent.getParcelableArrayListExtra<UnusedBalanceResult>("UnusedBalanceResult")
        offers = passedOffers ?: ArrayList()

        setupToolbar()
        // Observers are attached before any request is sent, so the Loading state of the first
        // fetch updates the screen.
        observeViewModel()
        setupEmptyState()

        if (isNetworkAvailable()) {
            requestOffers()
        } else {
            Toast.makeText(activity, "No Internet connection", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar!!.setNavigationOnClickListener { finish() }
    }

    private fun requestOffers() {
        // With 0, cashback cards are built in offersContainer; with 1, installation offers go to
        // the recycler inside cashbackLayout. Any other value sends no request and leaves both
        // layouts as inflated.
        val flavor = intent.getIntExtra("view", 0)
        when (flavor) {
            0 -> {
                binding.cashbackLayout.visibility = View.GONE
                binding.offersContainer.visibility = View.VISIBLE
                viewModel.fetchCashbackOffers(
                    RequestCashbackOffers().apply {Smsid = AppPrefs.getSmsId(); source="MA"}
                )
            }
            1 -> {
                viewModel.fetchInstallationOffers(
                    RequestCashbackOffers().apply {Smsid = AppPrefs.getSmsId(); source="MA"}
                )
                binding.cashbackLayout.visibility = View.VISIBLE
                binding.offersContainer.visibility = View.GONE
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        installationOffers.observe(this@CashbackOffersActivity) { state ->
            when (state) {
                is Resource.Loading -> {
                    showLoader()
                    binding.recycler.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                }
                is Resource.Success -> {
                    removeLoaderView()
                    // The layout manager is set again in showOffersList, so it is set twice on
                    // each success.
                    binding.recycler.layoutManager = LinearLayoutManager(activity)
                    binding.recycler.setHasFixedSize(true)
                    val list = state.data
                    // A null and an empty list are handled the same way: the recycler is hidden
                    // and "No data found !" is shown.
                    if (!list.isNullOrEmpty()) {
                        binding.recycler.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                        showOffersList(list)
                    } else {
                        binding.recycler.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                        binding.emptyText.text = "No data found !"
                    }
                }
                is Resource.Error -> {
                    removeLoaderView()
                    binding.recycler.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                    binding.emptyText.text = state.message
                }
            }
        }

        cashbackOffers.observe(this@CashbackOffersActivity) { state ->
            when (state) {
                is Resource.Loading -> {
                    showLoader()
                    binding.errorText.visibility = View.GONE
                }
                is Resource.Success -> {
                    removeLoaderView()
                    // An empty success only removes the loader: old cards stay and no error text
                    // is shown.
                    if (!state.data.isNullOrEmpty()) {
                        renderCashbackCards(state.data)
                    }
                }
                is Resource.Error -> {
                    removeLoaderView()
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = state.message
                }
            }
        }
    }

    private fun setupEmptyState() {
    }

    private fun renderCashbackCards(list: List<CashbackInstallationOfferModel>) {
        // The container is cleared first, so a repeated success emission rebuilds the cards
        // instead of adding copies.
        binding.offersContainer.removeAllViews()
        // Cards are made only from passed-in balance entries. For example, entries A (eligible
        // 500, credited 200) and B (eligible 0) give one card for A with a balance of 300, and B
        // is skipped.
        if (offers.isNotEmpty() && list.isNotEmpty()) {
            for (j in offers.indices) {
                // Titles are compared ignoring case, and an entry with a null Title matches only
                // offers whose title is empty.
                val matchingOffers = list.filter { it.getTitle().equals(offers[j]?.Title ?: "", true) }
                if(offers[j]?.EligibleCashbackAmount != null && offers[j]?.EligibleCashbackAmount!! > 0.0) {
                    val cashbackBinding = Cashback3kBindingBase.inflate(
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null
                    )
                    cashbackBinding.titleText.text = offers[j]?.Title
                    cashbackBinding.creditedText.text =
                        "Cashback Credited\n${offers[j]?.EligibleCashbackAmount!!.toInt()}"
                    // AmtCredited is force-unwrapped, so a null value here throws even when the
                    // eligible amount is positive.
                    cashbackBinding.availedText.text =
                        "Cashback Availed\n${offers[j]?.AmtCredited!!.toInt()}"

                    cashbackBinding.balanceText.text =
                        "Cashback Balance\n${(offers[j]?.EligibleCashbackAmount!!.toInt() - offers[j]?.AmtCredited!!.toInt())}"
                    FirebaseRemoteConfig.getInstance().getString(Constants.offerInfoKey)

                    cashbackBinding.offerDetailsButton.setOnClickListener {
                        // The dialog opens only for non-empty terms, and the HTML is turned into
                        // plain text before it is shown.
                        if (offers[j]?.OfferTnC != null && offers[j]?.OfferTnC!!.isNotEmpty()) {
                            DialogsUtil.showMessageDialog(
                                activity,
                                "Details about this offer",
                                Html.fromHtml(offers[j]?.OfferTnC ?: "").toString()
                            )
                        }
                    }
                    val adapter =
                        CashbackOffersAdapter(this, matchingOffers)
                    cashbackBinding.recycler.adapter = adapter
                    if (matchingOffers.isEmpty()) cashbackBinding.emptyText.visibility = View.VISIBLE
                    // The button's own label holds the toggle state, so the text compared here
                    // must match the labels set below.
                    cashbackBinding.moreButton.setOnClickListener {
                        if (cashbackBinding.moreButton.text == "More") {
                            // Opening this card first collapses any other card that is open and
                            // resets its button label.
                            if (offersContainer != null && moreButton != null) {
                                offersContainer?.visibility = View.GONE
                                moreButton?.text = "More"
                            }
                            offersContainer = cashbackBinding.detailsContainer
                            moreButton = cashbackBinding.moreButton
                            cashbackBinding.detailsContainer.visibility = View.VISIBLE
                            cashbackBinding.moreButton.text = "Less"
                        } else {
                            // Only the open card shows "Less", so offersContainer is this card's
                            // details section when this branch runs.
                            offersContainer?.visibility = View.GONE
                            offersContainer = null
                            moreButton = null
                            cashbackBinding.moreButton.text = "More"
                        }
                    }
                    binding.offersContainer.addView(cashbackBinding.root)
                }
            }
        }else{
            // This is reached when no balance entries were passed in or the server list is empty;
            // the text shown is whatever errorText already holds.
            binding.errorText.visibility = View.VISIBLE
        }
    }

    /**
     * The terms text from the intent is given to the adapter for every installation offer row.
     */
    private fun showOffersList(list: List<CashbackInstallationOfferModel>) {
        val adapter =
            CashbackOffersAdapter2(activity, list, tnCText)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
    }
}
