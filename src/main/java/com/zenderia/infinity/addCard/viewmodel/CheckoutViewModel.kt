/*
 * Turns a shared PayU PaymentParams into posted payment data for net banking, new cards and saved
 * cards, and sends tokenization log requests. Callers must set paymentParams, and usually
 * payuHashes, siHash and card, before calling a pay method. Each pay method writes into that same
 * paymentParams object, so values from an earlier call stay unless overwritten. The payment hash
 * from payuHashes is set first, then replaced by siHash when siParams exist and siHash is
 * non-empty. The result is wrapped in PaymentPostParams and delivered through postData.
 */
package com.zenderia.infinity.addCard.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuHashes
import com.payu.india.Payu.PayuUtils
import com.payu.paymentparamhelper.PaymentParams
import com.payu.paymentparamhelper.PaymentPostParams
import com.payu.paymentparamhelper.PostData
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest
import com.zenderia.infinity.addCard.helper.model.savedcards.Card
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel
import com.zenderia.infinity.addCard.helper.model.logging.PaymentGateway
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CheckoutViewModel(val repository: AppRepository) : ViewModel() {
    var card: Card? = null
    var payuConfig: PayuConfig? = null
    var payuUtils: PayuUtils? = null
    var siHash: String? = null
    var paymentParams: PaymentParams? = null
    var payuHashes: PayuHashes? = null
    var netBankingModel: NetBankingModel? = null
    var payuEnabled = false
    var isNetBanking = false
    /**
     * Set with postValue, so pay methods may run off the main thread; observers get each PostData,
     * or null from payWithNewCard.
     */
    var postData = MutableLiveData<PostData>()

    // An empty token selects PayU, anything else Paytm
    fun getPaymentGateway(pgtoken: String?): PaymentGateway =
        if (pgtoken == "") PaymentGateway.PAYU else PaymentGateway.PAYTM

    /**
     * Does nothing unless the model is flagged for PayU net banking. Any exception while building
     * post params is printed and postData keeps its previous value.
     */
    fun payWithNetBanking(model: NetBankingModel) {
        if (model.isForPayuNetBanking) {
            paymentParams?.apply {
                payuHashes?.let {
                    val netbankingHash = it.paymentHash
                    setHash(netbankingHash)
                }

                val bankCode = model.bankCode
                paymentParams?.bankCode = bankCode
                if (paymentParams?.siParams != null && !TextUtils.isEmpty(siHash)) {
                    paymentParams?.hash = siHash.toString()
                }
            }
            try {
                val paymentPostParams = PaymentPostParams(paymentParams, "")
                postData.postValue(paymentPostParams.paymentPostParams)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Always posts null first, clearing the last result for observers before new data arrives. If
     * card is null, only that null and the hash change happen.
     */
    fun payWithNewCard() {
        postData.postValue(null)
        paymentParams?.apply {
            payuHashes?.let {
                val cardsHash = it.paymentHash
                setHash(cardsHash)
            }
            card?.let { card ->
                var cardName: String?
                if (card.saveCard) {
                    // storeCard is 1 when the card should be saved, else 0; later steps test this
                    // value rather than saveCard.
                    storeCard = 1
                } else {
                    storeCard = 0
                }
                cardNumber = card.cardNo
                nameOnCard = card.nameOnCard
                expiryMonth = card.expiryMonth
                expiryYear = card.expiryYear
                cvv = card.cardCvv
                if (siParams != null && !TextUtils.isEmpty(siHash)) {
                    setHash(siHash)
                }
                cardName = card.cardLabelName
                // A card label is applied only when saving the card and nameOnCard is non-null.
                // For example, saveCard true with label "Work" sets cardName to "Work", and an
                // empty label sets it to "".
                if (card.nameOnCard != null) {
                    if (storeCard == 1 && cardName!!.isNotEmpty()) {
                        this.cardName = cardName ?: ""
                    } else if (storeCard == 1) {
                        this.cardName = ""
                    }
                }
                try {
                    val paymentPostParams = PaymentPostParams(this, "CC")
                    postData.postValue(paymentPostParams.paymentPostParams)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Identifies the card by its stored token rather than a card number. The CVV is converted with
     * toString before being set.
     */
    fun payWithSavedCard(card: Card) {
        paymentParams?.apply {
            payuHashes?.let {
                val cardsHash = it.paymentHash
                setHash(cardsHash)
            }
            setCardToken(card.cardToken)
            setNameOnCard(card.nameOnCard)
            setCardName(card.cardName)
            expiryMonth = card.expiryMonth
            expiryYear = card.expiryYear
            setCvv((card.cardCvv).toString())
            if (paymentParams?.siParams != null && !TextUtils.isEmpty(siHash)) {
                setHash(siHash)
            }
            try {
                val paymentPostParams = PaymentPostParams(this, "CC")
                postData.postValue(paymentPostParams.paymentPostParams)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Failures are printed and not rethrown, so the calling coroutine continues normally.
     */
    suspend fun sendLogRequest(request: LoggingTokenizationRequest) {
        try {
            repository.logTokenization(request)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared; the
     * returned Job lets callers join or cancel it.
     */
    fun logTokenization(request: LoggingTokenizationRequest): Job = viewModelScope.launch {
        sendLogRequest(request)
    }
}
