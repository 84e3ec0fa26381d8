package app.payment2

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.CardType2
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
import api.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddNewCardViewModel(private val repository: ApiService) : ViewModel() {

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
    var saltKey: String? = null
    var payuConfig: PayuConfig? = null
    var payuUtils: PayuUtils? = null
    var siHash: String? = null
    var paymentParams: PaymentParams? = null
    var payuHashes: PayuHashes? = null
    var amount: Double = 0.0
    var vcNo: String? = null
    var merchantId: String? = null
    var reuseCard: Boolean = true
    var validateCvv: Boolean = true
    var postData = MutableLiveData<PostData>()
    var loadingState = MutableLiveData(false)
    var successState = MutableLiveData<Boolean>()
    var payuResponse = MutableLiveData<PayuResponse>()

    val savedCards: MutableList<Card> = mutableListOf()
    val cardNoData = MutableLiveData("")
    val expiryData = MutableLiveData("")
    val maskedCardData = MutableLiveData("**** **** **** ****")
    val labelData = MutableLiveData("")
    val cardTypeData = MutableLiveData(CardType2.NO_TYPE)
    val saveCardData = MutableLiveData(false)
    val nameData = MutableLiveData("")

    fun submitCard(activity: FragmentActivity, card: Card) {
        generateTransaction(activity, amount, card, true, false)
    }

    fun prepareCard(
        cardNo: String,
        expiryMonth: String,
        expiryYear: String,
        cvv: String,
        nameOnCard: String,
        saveCard: Boolean,
        cardName: String
    ) {
        val card = Card()
        card.cardNo = Regex("").replace(cardNo, "")
        card.cardCvv = cvv
        card.expiryMonth = expiryMonth
        card.expiryYear = expiryYear
        card.nameOnCard = nameOnCard
        card.saveCard = saveCard
        card.cardLabelName = cardName
        this.card = card
    }

    suspend fun sendLogRequest(request: LoggingTokenizationRequest) {
        try {
            repository.sendLogRequest(request)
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
            putExtra("payuConfig", payuConfig)
            putExtra("payment_params", paymentParams)
            putExtra("siHash", siHash)
            putExtra("payu_hashes", hashes)
            putExtra("salt", saltKey)
        }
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
        PaymentHelper.generateTransactionRequest(
            "",
            false,
            merchantId ?: "",
            txnRef,
            vcNo,
            amount,
            amountText,
            "",
            productInfo,
            isPackageChange,
            reuseCard,
            validateCvv,
            isSavedCard,
            false,
            false,
            object : RestListener<GenerateTransactionRequestResponse.Result> {
                override fun onRestResponse(result: GenerateTransactionRequestResponse.Result?) {
                    loadingState.postValue(false)
                    if (result != null) {
                        if (result.getPGToken() != null && result.getPGToken().isNotEmpty()) {
                            val hashes = PayuHashes()
                            val postData = PostData()
                            val checksum = PayUChecksum()
                            paymentParams?.setTxnId(result.rechargeFormNo)
                            checksum.f(paymentParams!!.amount)
                            checksum.j(paymentParams!!.key)
                            checksum.m(result.rechargeFormNo)
                            checksum.h(paymentParams!!.email)
                            checksum.l(saltKey)
                            checksum.k(paymentParams!!.productInfo)
                            checksum.i(paymentParams!!.firstName)
                            checksum.n(paymentParams!!.udf1)
                            checksum.o(paymentParams!!.udf2)
                            checksum.p(paymentParams!!.udf3)
                            checksum.q(paymentParams!!.udf4)
                            checksum.r(paymentParams!!.udf5)
                            val data = checksum.b()
                            if (data.code == 0) {
                                val hash = data.result
                                hashes.g(hash)
                                startPaymentActivity(
                                    activity, vcNo, merchantId, txnRef, amount.toString(), result.rechargeFormNo,
                                    "",
                                    "",
                                    smsId, orderId, result.vendorID.toString(), couponCode, offerApplied,
                                    saveCard, result.merchantID, result.getPGToken(), result.saltKey, "",
                                    card, isSavedCard, hashes
                                )
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                "Unable to process this transaction. Please try again after sometime or choose different payment mode.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onErrorResponse(e1: VolleyError) {
                    loadingState.postValue(false)
                    Toast.makeText(activity, e1.message, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    fun loadStoredCards(list: ArrayList<StoredCard>) {
        val cards: MutableList<Card> = java.util.ArrayList()
        for (card: StoredCard in list) {
            val tmpCard: Card = Card()
            tmpCard.expiryMonth = card.h()
            tmpCard.cardMode = card.c()
            tmpCard.expired = card.k()
            tmpCard.cardNo = card.m()
            tmpCard.cardToken = card.f()
            tmpCard.cardName = card.d()
            tmpCard.cardType = card.g()
            tmpCard.expiryYear = card.i()
            tmpCard.nameOnCard = card.n()
            tmpCard.cardBrand = card.b()
            tmpCard.cardBin = card.a()
            tmpCard.domestic = card.j()
            tmpCard.issuingBank = card.l()
            tmpCard.cardCvv = ""
            tmpCard.cardPar = card.e()
            tmpCard.cardSelected = false
            cards.add(tmpCard)
        }
        savedCards.clear()
        savedCards.addAll(cards)
    }

    fun sendTokenLogging(request: LoggingTokenizationRequest): Job = viewModelScope.launch {
        sendLogRequest(request)
    }
}
