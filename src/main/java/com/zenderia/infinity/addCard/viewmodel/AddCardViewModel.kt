/*
 * Holds the card payment screen's state and starts the payment. The screen fills the public
 * fields, such as ids, amount, PayU config, paymentParams and salt, and picks a card through
 * setCardDetails or selectCard; loadStoredCards copies PayU stored cards into savedCards.
 * generateTransaction asks PaymentHelper for a transaction. On a reply with a PGToken it hashes
 * paymentParams with the returned form number as txnid, then opens the checkout activity with
 * every value as an extra and finishes the caller. Tokenisation logs run on viewModelScope, and a
 * failed log is only printed.
 */
package com.zenderia.infinity.addCard.viewmodel

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenderia.infinity.addCard.helper.utils.CardType
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import app.network2.PaymentHelper
import app.network2.RestListener
import com.android.volley.VolleyError
import com.payu.india.Extras.PayUChecksum
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuHashes
import com.payu.india.Model.PayuResponse
import com.payu.india.Model.StoredCard
import com.payu.india.Payu.PayuUtils
import com.payu.paymentparamhelper.PaymentParams
import com.payu.paymentparamhelper.PostData
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.CheckoutPreLoginActivityKotlin
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest
import com.zenderia.infinity.addCard.helper.model.savedcards.Card
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddCardViewModel(private val repository: AppRepository) : ViewModel() {

    var txnRef: String? = null
    var smsId: String? = null
    var orderId: String? = null
    var amountText: String = "0.0"
    var productInfo: String? = null
    var callbackUrl: String = ""
    var couponCode: String = ""
    var offerApplied: Boolean = false
    var saveCard: Boolean = false
    var loggedIn: Boolean = false
    var isEnabled: Boolean = false
    var card: Card? = null
    var salt: String? = null
    var payuConfig: PayuConfig? = null
    var payuUtils: PayuUtils? = null
    var siHash: String? = null
    var paymentParams: PaymentParams? = null
    var payuHashes: PayuHashes? = null
    var amount: Double = 0.0
    var vcNo: String? = null
    var rechargerSmsId: String? = null
    var mobileNo: String? = null
    var email: String? = null
    var fmr: String? = null
    var mediumKeyword: String? = null
    var utmKeyword: String? = null
    var rechargeOfferId: String? = null
    var packageChange: Boolean = false
    var sessionActive: Boolean = false
    var liveKeyPayu: Boolean = false
    var liveKeyPaytm: Boolean = false
    var merchantId: String? = null
    /**
     * Sent to generateTransactionRequest together with validateCvv; both start as true.
     */
    var reuseCard: Boolean = true
    var validateCvv: Boolean = true
    var postData = MutableLiveData<PostData>()
    /**
     * This class only sets it back to false, when generateTransaction gets either a reply or an
     * error.
     */
    var loadingState = MutableLiveData(false)
    var successState = MutableLiveData<Boolean>()
    var payuResponse = MutableLiveData<PayuResponse>()
    val savedCardAvailability = MutableLiveData<Boolean>()

    /**
     * Refilled in place by loadStoredCards. As a plain list it does not notify observers when its
     * contents change.
     */
    val savedCards: MutableList<Card> = mutableListOf()
    val cardNumber = MutableLiveData("")
    val expiryDate = MutableLiveData("")
    /**
     * Placeholder of four groups of four stars, matching the 16-digit grouping that
     * CardNumberWatcher applies.
     */
    val maskedCardNumber = MutableLiveData("**** **** **** ****")
    val cardLabel = MutableLiveData("")
    val cardType = MutableLiveData(CardType.NO_TYPE)
    val saveCardData = MutableLiveData(false)
    val cardHolderName = MutableLiveData("")

    /** Saved (tokenized) cards need a logged-in user with a live session. */
    fun isSavedCardEnabled(): Boolean = loggedIn && sessionActive

    /**
     * Allowed under the same condition as saved cards: logged in with an active session.
     */
    fun isSaveCardAllowed(): Boolean = isSavedCardEnabled()

    /** Cards are tokenized through PayU, so only with its live merchant key. */
    fun isTokenizationEnabled(): Boolean = liveKeyPayu

    fun selectCard(card: Card) {
        this.card = card
    }

    /**
     * Returns whichever card selectCard or setCardDetails stored last, or null if neither has run.
     */
    fun selectedCard(): Card? = card

    /**
     * Always marks the card as saved and not a package change, and sends the view model's amount
     * field.
     */
    fun startPayment(activity: FragmentActivity, card: Card) {
        generateTransaction(activity, amount, card, true, false)
    }

    fun setCardDetails(
        cardNo: String,
        expiryMonth: String,
        expiryYear: String,
        cvv: String,
        nameOnCard: String,
        saveCard: Boolean,
        cardName: String
    ) {
        val card = Card()
        // Strips all whitespace, so "4111 1111 1111 1111" is stored as "4111111111111111".
        card.cardNo = Regex("\\s").replace(cardNo, "")
        card.cardCvv = cvv
        card.expiryMonth = expiryMonth
        card.expiryYear = expiryYear
        card.nameOnCard = nameOnCard
        // The saveCard parameter sets the card's own flag; the view model's saveCard field keeps
        // its value.
        card.saveCard = saveCard
        card.cardLabelName = cardName
        this.card = card
    }

    suspend fun sendLogRequest(request: LoggingTokenizationRequest) {
        // Any Throwable is caught and printed here, so a failed log request never reaches the
        // caller.
        try {
            repository.logTokenization(request)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun startPaymentActivity(
        activity: FragmentActivity,
        vcNo: String?,
        smsId: String?,
        rechargerSmsId: String?,
        amount: String?,
        orderId: String?,
        paymentMode: String?,
        deepLink: String?,
        mobileNo: String?,
        email: String?,
        vendorId: String?,
        offerId: String?,
        isPackageChange: Boolean,
        isLoggedIn: Boolean,
        merchantIdOrAppId: String?,
        pgTokenOrHash: String?,
        saltId: String?,
        walletType: String?,
        card: Card?,
        isSavedCardPayment: Boolean?,
        hashes: PayuHashes?
    ) {
        val intent = Intent(activity, CheckoutPreLoginActivityKotlin::class.java).apply {
            putExtra("EXTRA_VC_NO", vcNo)
            putExtra("EXTRA_SMS_ID", smsId)
            putExtra("EXTRA_RECHARGER_SMS_ID", rechargerSmsId)
            putExtra("EXTRA_AMOUNT", amount)
            putExtra("EXTRA_ORDER_ID", orderId)
            putExtra("EXTRA_PAYMENT_MODE", paymentMode)
            putExtra("EXTRA_DEEP_LINK", deepLink)
            putExtra("EXTRA_MOBILE_NO", mobileNo)
            putExtra("EXTRA_EMAIL", email)
            putExtra("EXTRA_VENDOR_ID", vendorId)
            putExtra("EXTRA_OFFER_ID", offerId)
            putExtra("EXTRA_IS_PACKAGE_CHANGE", isPackageChange)
            putExtra("EXTRA_IS_LOGGED_IN", isLoggedIn)
            putExtra("EXTRAS_WALLET_TYPE", walletType)
            putExtra("EXTRAS_MERCHANT_ID_OR_APP_ID", merchantIdOrAppId)
            putExtra("EXTRAS_PG_TOKEN_OR_HASH", pgTokenOrHash)
            putExtra("EXTRA_SALT_ID", saltId)
            putExtra("EXTRAS_CARD_INF", card)
            putExtra("IS_PAYMENT_FOR_SAVED_CARD", isSavedCardPayment)
            // Along with the arguments, the view model's payuConfig, paymentParams, siHash and
            // salt go with the intent; saltId is a separate value that comes from the reply.
            putExtra("payuConfig", payuConfig)
            putExtra("payment_params", paymentParams)
            putExtra("siHash", siHash)
            putExtra("payu_hashes", hashes)
            putExtra("salt", salt)
        }
        // The transition override follows the start call, and the calling activity then finishes,
        // so checkout takes its place.
        activity.startActivityForResult(intent, 1001)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        activity.finish()
    }

    fun generateTransaction(
        activity: FragmentActivity,
        amount: Double,
        card: Card?,
        isSavedCard: Boolean,
        isPackageChange: Boolean
    ) {
        // Along with the flags passed in, reuseCard and validateCvv come from fields, and a null
        // smsId is sent as "".
        PaymentHelper.INSTANCE.generateTransactionRequest(
            "",
            false,
            smsId ?: "",
            rechargerSmsId,
            vcNo,
            amount,
            fmr,
            "",
            utmKeyword,
            isPackageChange,
            reuseCard,
            validateCvv,
            isSavedCard,
            false,
            false,
            object : RestListener<GenerateTransactionRequestResponse.Result> {
                override fun onRestResponse(result: GenerateTransactionRequestResponse.Result?) {
                    loadingState.postValue(false)
                    // A null result only clears loading; no message is shown.
                    if (result != null) {
                        if (!result.PGToken.isNullOrEmpty()) {
                            val hashes = PayuHashes()
                            val postData = PostData()
                            val checksum = PayUChecksum()
                            // rechargeFormNo serves as txnid in both paymentParams and the
                            // checksum, and later as the order id extra.
                            paymentParams?.setTxnId(result.rechargeFormNo)
                            // paymentParams must be set before this reply arrives; if it is null,
                            // the ?. above skips silently and this !! throws.
                            checksum.setAmount(paymentParams!!.amount)
                            checksum.setKey(paymentParams!!.key)
                            checksum.setTxnid(result.rechargeFormNo)
                            checksum.setEmail(paymentParams!!.email)
                            // The hash uses the view model's salt field, not result.saltKey.
                            checksum.setSalt(salt)
                            checksum.setProductinfo(paymentParams!!.productInfo)
                            checksum.setFirstname(paymentParams!!.firstName)
                            checksum.setUdf1(paymentParams!!.udf1)
                            checksum.setUdf2(paymentParams!!.udf2)
                            checksum.setUdf3(paymentParams!!.udf3)
                            checksum.setUdf4(paymentParams!!.udf4)
                            checksum.setUdf5(paymentParams!!.udf5)
                            val data = checksum.getHash()
                            // Code 0 means the hash was built. With any other code, no activity
                            // starts and no message is shown.
                            if (data.code == 0) {
                                val hash = data.result
                                hashes.paymentHash = hash
                                // The amount parameter goes as text, so 199.0 becomes "199.0".
                                // couponCode fills the offer id, and payment mode, deep link and
                                // wallet type go as empty strings.
                                startPaymentActivity(
                                    activity, vcNo, smsId, rechargerSmsId, amount.toString(), result.rechargeFormNo,
                                    "",
                                    "",
                                    mobileNo, email, result.vendorID.toString(), couponCode, isPackageChange,
                                    loggedIn, result.merchantID, result.PGToken, result.saltKey, "",
                                    card, isSavedCard, hashes
                                )
                            }
                        } else {
                            // Shown when the reply carries no PGToken, meaning no PayU payment can
                            // be built.
                            Toast.makeText(
                                activity,
                                "Unable to process this transaction. Please try again after sometime or choose different payment mode.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    // Loading is cleared before the toast, as in the success path.
                    loadingState.postValue(false)
                    Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * Maps each StoredCard in order to a Card. The masked number goes into cardNo, the CVV starts
     * blank, and no card is selected.
     */
    fun loadStoredCards(list: ArrayList<StoredCard>) {
        val cards: MutableList<Card> = java.util.ArrayList()
        for (card: StoredCard in list) {
            val tmpCard: Card = Card()
            tmpCard.expiryMonth = card.expiryMonth
            tmpCard.cardMode = card.cardMode
            tmpCard.isExpired = card.isExpired
            tmpCard.cardNo = card.maskedCardNumber
            tmpCard.cardToken = card.cardToken
            tmpCard.cardName = card.cardName
            tmpCard.cardType = card.cardType
            tmpCard.expiryYear = card.expiryYear
            tmpCard.nameOnCard = card.nameOnCard
            tmpCard.cardBrand = card.cardBrand
            tmpCard.cardBin = card.cardBin
            tmpCard.isDomestic = card.isDomestic
            tmpCard.issuingBank = card.issuingBank
            tmpCard.cardCvv = ""
            tmpCard.cardPar = card.cardPar
            tmpCard.isCardSelected = false
            cards.add(tmpCard)
        }
        // Clear and addAll keep the same list instance, so anything holding savedCards sees the
        // new contents.
        savedCards.clear()
        savedCards.addAll(cards)
    }

    /**
     * Returns the Job so the caller can wait for or cancel it; viewModelScope cancels it when the
     * view model is cleared.
     */
    fun logTokenizationRequest(request: LoggingTokenizationRequest): Job = viewModelScope.launch {
        sendLogRequest(request)
    }
}
