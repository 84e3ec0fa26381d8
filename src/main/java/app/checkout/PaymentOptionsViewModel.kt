/*
 * Backs the payment-option list screen, where the constructor arguments choose what to show:
 * offers, currency options under the MCP payment state, or a list of wallets, UPI apps or banks
 * for the given payment type. Each choice is published through LiveData fields that the view
 * observes, such as the section title, header and switch state, and the list itself. Search input
 * goes through onSearchQueryChanged, which emits a query only once it is long enough. allBanks and
 * paymentType are assigned only on the non-offers path, so any method that reads allBanks throws
 * if offers were passed.
 */
package app.checkout

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenderia.infinity.R.string as Strings
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.model.utils.d_2

class PaymentOptionsViewModel(val app: Application, args: Map<String, Any>) : AndroidViewModel(app) {

    var availableOffers: ArrayList<PayUOfferDetails>? = null
    var paymentState: PaymentState? = null
    lateinit var paymentType: PaymentType
    lateinit var allBanks: ArrayList<PaymentOption>
    /**
     * Records whether an empty query has already been emitted, so repeated short inputs publish
     * the empty query only once.
     */
    var searchCleared = false

    @JvmField val searchText = MutableLiveData<String>()
    @JvmField val isSearchIconified = MutableLiveData<Boolean>()
    @JvmField val hideKeyboard = MutableLiveData<Boolean>()
    @JvmField val isQuickOptionsVisible = MutableLiveData<Boolean>()
    val isCurrencyVisible = MutableLiveData<Boolean>()
    @JvmField val isClearButtonVisible = MutableLiveData<Boolean>()
    val refreshBankList = MutableLiveData<Boolean>()
    @JvmField val searchWidth = MutableLiveData<Int>()
    @JvmField val showSearchIcon = MutableLiveData<Boolean>()
    val isEmiHeaderVisible = MutableLiveData<Boolean>()
    val isSwitchEnabled = MutableLiveData<Boolean>()
    @JvmField val adjustSearchMargin = MutableLiveData<Boolean>()
    val searchQuery = MutableLiveData<String>()
    val sectionTitle = MutableLiveData<String>()
    @JvmField val isNetBankingVisible = MutableLiveData<Boolean>()
    val isUpiListVisible = MutableLiveData<Boolean>()
    val paymentOptionsList = MutableLiveData<ArrayList<PaymentOption>>()
    val offersList = MutableLiveData<ArrayList<PayUOfferDetails>?>()

    init {
        availableOffers = args["offersList"] as? ArrayList<PayUOfferDetails>
        // A non-empty offers list takes priority, and the other arguments are then never read.
        if (availableOffers.isNullOrEmpty()) {
            paymentState = args["paymentState"] as? PaymentState
            paymentType = args["paymentType"] as PaymentType
            allBanks = args["allBanksList"] as ArrayList<PaymentOption>
            // showCurrencyOptions returns Unit, which is non-null, so the elvis branch runs only
            // when the state is missing or is not MCP.
            paymentState?.takeIf { it == PaymentState.MCP }?.let { showCurrencyOptions() }
                ?: populateForType(paymentType)
        } else {
            sectionTitle.value = app.getString(Strings.payu_available_offers)
            offersList.value = availableOffers
            isEmiHeaderVisible.value = true
            isSwitchEnabled.value = true
        }
    }

    fun populateForType(type: PaymentType) {
        isEmiHeaderVisible.value = false
        isSwitchEnabled.value = false
        // Any type other than WALLET or UPI gets the all-banks title.
        sectionTitle.value = when (type) {
            PaymentType.WALLET -> app.getString(Strings.payu_all_wallets)
            PaymentType.UPI -> app.getString(Strings.payu_upi_apps)
            else -> app.getString(Strings.payu_all_banks)
        }

        when (type) {
            PaymentType.WALLET -> {
                isUpiListVisible.value = d_2.h(allBanks, PaymentType.UPI)
                paymentOptionsList.value = d_2.c(allBanks)
            }
            PaymentType.UPI -> {
                // one entry per bank name, keeping the first occurrence
                val updatedList = ArrayList<PaymentOption>()
                updatedList.addAll(allBanks.distinctBy { it.bankName })
                paymentOptionsList.value = updatedList
                // If the first deduplicated entry has one of these card or cardless EMI names, the
                // list is treated as EMI options, and the title and header change to match. The
                // equals checks here are case-sensitive, unlike the match in filterBanksByName.
                if (updatedList.isNotEmpty()
                        && (updatedList[0].bankName.equals("Credit Card")
                                || updatedList[0].bankName.equals("Debit Card")
                                || updatedList[0].bankName.equals("Cardless EMI"))
                ) {
                    sectionTitle.value = app.getString(Strings.payu_emi_options)
                    isEmiHeaderVisible.value = true
                }
            }
            else -> paymentOptionsList.value = allBanks
        }
    }

    /**
     * Example: typing "ab" shows the clear button and emits "" once, provided no empty query has
     * been sent since the last real one. Typing "abc" emits "abc" and re-arms that one empty
     * emission.
     */
    fun onSearchQueryChanged(query: String?) {
        // The clear button shows for any non-empty text, even below the three-character
        // threshold.
        isClearButtonVisible.value = query != null && query.isNotEmpty()
        if (query != null && query.length > 2) {
            searchCleared = false
            searchQuery.value = query
        } else if (!searchCleared) {
            searchCleared = true
            searchQuery.value = ""
        }
    }

    /**
     * Compares bankName case-insensitively against every entry in allBanks and keeps list order,
     * so entries named "hdfc" and "HDFC" both match. If nothing matches, the result is an empty
     * list.
     */
    fun filterBanksByName(name: PaymentOption): ArrayList<PaymentOption> {
        val filteredList = ArrayList<PaymentOption>()
        allBanks.forEach {
            if (it.bankName.equals(name.bankName, true)) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * Returns the search bar to its collapsed, wrap-content width and shows the quick options
     * again.
     */
    fun resetLoaderState() {
        isQuickOptionsVisible.value = true
        searchWidth.value = ViewGroup.LayoutParams.WRAP_CONTENT
        isSearchIconified.value = true
        adjustSearchMargin.value = true
    }

    /**
     * Shows the full, unfiltered allBanks list under the currencies title and asks the view to
     * hide the keyboard.
     */
    fun showCurrencyOptions() {
        isEmiHeaderVisible.value = true
        hideKeyboard.value = true
        isSwitchEnabled.value = false
        isCurrencyVisible.value = true
        paymentOptionsList.value = allBanks
        sectionTitle.value = app.getString(Strings.payu_available_currencies)
    }
}
