/*
 * Each public method launches on Dispatchers.IO, so every result goes out through postValue. The
 * reply from the repository call passes through bodyOf. SecureJsonMapper then decrypts and parses
 * it into the endpoint's response class, and a zero error or result code decides between Success
 * and Error. Any throwable along the way lands in the same catch and becomes Error with its
 * message, including the IllegalStateException from bodyOf. As a result, a failed HTTP status and
 * an empty body both read "Something went wrong".
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackInstallationOfferModel
import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackOfferConsentRequest
import com.zenderia.infinity.newActivity.model.cashback_offers.ConsentCashbackResponse
import com.zenderia.infinity.newActivity.model.cashback_offers.RequestCashbackOffers
import com.zenderia.infinity.newActivity.model.cashback_offers.ResponseCashbackInstallationOffers
import com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.repository.CashbackOffersRepository
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

/**
 * Cashback / installation offers, LTR eligibility after a recharge and the cashback consent; each
 * LiveData gets Loading, then one Success or Error.
 */
class CashbackOffersViewModel(private val repository: CashbackOffersRepository) : ViewModel() {

    val cashbackOffers = MutableLiveData<Resource<ArrayList<CashbackInstallationOfferModel>>>()
    val installationOffers = MutableLiveData<Resource<ArrayList<CashbackInstallationOfferModel>>>()
    val ltrEligibility = MutableLiveData<Resource<LTRSubsEligibilityResponse.Data>>()
    val consentResult = MutableLiveData<Resource<String>>()

    fun fetchCashbackOffers(request: RequestCashbackOffers) = viewModelScope.launch(Dispatchers.IO) {
        loadOffers(cashbackOffers) { repository.fetchCashbackOffers(request) }
    }

    fun fetchInstallationOffers(request: RequestCashbackOffers) = viewModelScope.launch(Dispatchers.IO) {
        loadOffers(installationOffers) { repository.fetchInstallationOffers(request) }
    }

    /**
     * Shared by both offer lists, which parse into the same response class and differ only in the
     * repository call and the target LiveData. If Loading and the result are both posted before
     * the main thread runs, an observer sees only the result.
     */
    private suspend fun loadOffers(target: MutableLiveData<Resource<ArrayList<CashbackInstallationOfferModel>>>,
                                   call: suspend () -> Response<String>) {
        target.postValue(Resource.Loading())
        try {
            val parsed = SecureJsonMapper.decryptAndParse(bodyOf(call()), ResponseCashbackInstallationOffers::class.java)
            if (parsed.getErrorCode() == 0) target.postValue(Resource.Success(parsed.getData()))
            else target.postValue(Resource.Error(parsed.getErrorMsg() ?: "Something went wrong"))
        } catch (t: Throwable) {
            target.postValue(Resource.Error(t.message ?: "Something went wrong"))
        }
    }

    /**
     * Builds the request as a JSONObject with SMSID, CHEQUENO (taken from orderId), Amount and a
     * fixed Source of "MA". org.json drops a key whose value is null, so a null argument leaves
     * that field out. Success needs errorCode 0 and non-null data; code 0 with no data is reported
     * as Error.
     */
    fun checkLtrEligibility(smsId: String?, orderId: String?, amount: String?) = viewModelScope.launch(Dispatchers.IO) {
        ltrEligibility.postValue(Resource.Loading())
        try {
            val params = JSONObject()
            params.put("SMSID", smsId)
            params.put("CHEQUENO", orderId)
            params.put("Amount", amount)
            params.put("Source", "MA")
            val parsed = SecureJsonMapper.decryptAndParse(bodyOf(repository.checkLtrSubsEligibility(params)), LTRSubsEligibilityResponse::class.java)
            if (parsed.errorCode == 0 && parsed.data != null) ltrEligibility.postValue(Resource.Success(parsed.data))
            else ltrEligibility.postValue(Resource.Error(parsed.errorMsg ?: "Something went wrong"))
        } catch (t: Throwable) {
            ltrEligibility.postValue(Resource.Error(t.message ?: "Something went wrong"))
        }
    }

    fun requestConsent(request: CashbackOfferConsentRequest) = viewModelScope.launch(Dispatchers.IO) {
        consentResult.postValue(Resource.Loading())
        try {
            val parsed = SecureJsonMapper.decryptAndParse(bodyOf(repository.submitConsent(request)), ConsentCashbackResponse::class.java)
            // A zero ResultCode counts as Success even without a Result, which is then passed on
            // as an empty string.
            if (parsed.ResultCode == 0) consentResult.postValue(Resource.Success(parsed.Result ?: ""))
            else consentResult.postValue(Resource.Error(parsed.ResultDesc ?: "Something went wrong"))
        } catch (t: Throwable) {
            consentResult.postValue(Resource.Error(t.message ?: "Something went wrong"))
        }
    }

    /** The encrypted body of a successful reply; anything else fails with the generic message. */
    private fun bodyOf(response: Response<String>): String {
        val body = response.body()
        if (!response.isSuccessful || body.isNullOrEmpty()) throw IllegalStateException("Something went wrong")
        return body
    }
}
