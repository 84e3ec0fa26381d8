/*
 * Loads coupon data for four screens. Each public fetch launches a coroutine in viewModelScope
 * that calls one CouponRepository method, then reports through its own MutableLiveData as a
 * Resource. Every load posts Loading first, then exactly one Success or Error. The body goes
 * through SecureJsonMapper.decryptAndParse, and a status code of 0 selects Success. The LiveData
 * fields are shared across calls, so two overlapping fetches of the same kind post into the same
 * field in whatever order they finish. Because postValue is used throughout, a Loading followed
 * quickly by the result may reach observers only as the result.
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.newActivity.model.request.GetWatchoCouponsLTRRequest
import com.zenderia.infinity.newActivity.model.request.GetWatchoCouponsRequest
import com.zenderia.infinity.newActivity.model.request.GetWatchoOTTAppsRequest
import com.zenderia.infinity.newActivity.model.request.GetWatchoSavedCouponRequest
import com.zenderia.infinity.newActivity.model.response.OttApp
import com.zenderia.infinity.newActivity.model.response.ResponseOttApps
import com.zenderia.infinity.newActivity.model.response.WatchoCouponsLTRResponse
import com.zenderia.infinity.newActivity.model.response.WatchoCouponsListResponse
import com.zenderia.infinity.newActivity.model.response.WatchoCouponsResponse
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.repository.CouponRepository
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import com.zenderia.infinity.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponViewModel(private val repository: CouponRepository) : ViewModel() {

    val savedCoupons = MutableLiveData<Resource<ArrayList<WatchoVoucherModel>?>>()
    /**
     * Success holds the single voucher taken from the coupons response's Result, which may be
     * null.
     */
    val coupons = MutableLiveData<Resource<WatchoVoucherModel?>>()
    /**
     * Success carries the Result string of the LTR response as it arrives.
     */
    val ltrCoupons = MutableLiveData<Resource<String?>>()
    /**
     * Success carries the Data list of the OTT apps response.
     */
    val ottApps = MutableLiveData<Resource<ArrayList<OttApp>>>()
    val vouchers = MutableLiveData<Resource<WatchoFlexiPackOttAppsResponse>>()

    /**
     * Returns the launched Job, and the load runs on Dispatchers.IO.
     */
    fun fetchLtrCoupons(httpRequest: GetWatchoCouponsLTRRequest) = viewModelScope.launch(Dispatchers.IO) { loadLtrCoupon(httpRequest) }
    private suspend fun loadLtrCoupon(httpRequest: GetWatchoCouponsLTRRequest) {
        ltrCoupons.postValue(Resource.Loading())
        try {
            val result = repository.fetchLtrCoupons(httpRequest)
            if (result.isSuccessful) {
                try {
                    // orEmpty maps a null body to "", so a 2xx reply with no body takes the empty
                    // branch below and posts the lowercase "Something went wrong".
                    val rawJson = result.body().orEmpty()
                    if (rawJson.isEmpty()) {
                        ltrCoupons.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Logs the natively decrypted form of the response
                    CommonUtils.showAlert("_getWatchoLTRCoupon()", " " + String(AY().desDC(rawJson)))
                    // Parsing works on rawJson itself, not on the string built for the log line.
                    // An exception from the parse or from the log call lands in the catch below.
                    val parsed = SecureJsonMapper.decryptAndParse(rawJson, WatchoCouponsLTRResponse::class.java)
                    // Status 0 is the only success code; any other value, such as 1, reports
                    // ResultDesc instead.
                    if (parsed.ResultCode == 0) {
                        ltrCoupons.postValue(Resource.Success(parsed.Result))
                    } else {
                        // When resultDesc is null, the generic message is reported as the Error.
                        ltrCoupons.postValue(Resource.Error(parsed.ResultDesc ?: "Something Went Wrong, Please Try Again"))
                    }
                } catch (error: Exception) {
                    // The exception's own message becomes the Error text, falling back to the
                    // generic one when the exception has none.
                    ltrCoupons.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else ltrCoupons.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            // Reached when the repository call itself throws, or when a throwable that is not an
            // Exception escapes the inner block.
            ltrCoupons.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }

    fun fetchOttApps(httpRequest: GetWatchoOTTAppsRequest) = viewModelScope.launch(Dispatchers.IO) { loadOttApps(httpRequest) }
    private suspend fun loadOttApps(httpRequest: GetWatchoOTTAppsRequest) {
        ottApps.postValue(Resource.Loading())
        try {
            val result = repository.fetchOttApps(httpRequest)
            if (result.isSuccessful) {
                try {
                    val rawJson = result.body().orEmpty()
                    if (rawJson.isEmpty()) {
                        ottApps.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Logs the natively decrypted form of the response
                    CommonUtils.showAlert("_getWatchoOttApps()", " " + String(AY().desDC(rawJson)))
                    val parsed = SecureJsonMapper.decryptAndParse(rawJson, ResponseOttApps::class.java)
                    // This response reports its status through ErrorCode and its payload through
                    // Data, unlike the coupon responses, which use ResultCode and Result.
                    if (parsed.ErrorCode == 0) {
                        ottApps.postValue(Resource.Success(parsed.Data))
                    } else {
                        // A missing errorMsg posts an Error carrying the generic message.
                        ottApps.postValue(Resource.Error(parsed.ErrorMsg ?: "Something Went Wrong, Please Try Again"))
                    }
                } catch (error: Exception) {
                    ottApps.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else ottApps.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            ottApps.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }


    /**
     * Launched on Dispatchers.Main, unlike the two IO fetches above.
     */
    fun fetchCoupons(httpRequest: GetWatchoCouponsRequest) = viewModelScope.launch(Dispatchers.Main) { loadCoupon(httpRequest) }
    private suspend fun loadCoupon(httpRequest: GetWatchoCouponsRequest) {
        coupons.postValue(Resource.Loading())
        try {
            val result = repository.fetchWatchoCoupons(httpRequest)
            if (result.isSuccessful) {
                try {
                    val rawJson = result.body().orEmpty()
                    if (rawJson.isEmpty()) {
                        coupons.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Logs the natively decrypted form of the response
                    CommonUtils.showAlert("getCoupon()", " " + String(AY().desDC(rawJson)))
                    val parsed = SecureJsonMapper.decryptAndParse(rawJson, WatchoCouponsResponse::class.java)
                    if (parsed.ResultCode == 0) {
                        coupons.postValue(Resource.Success(parsed.Result))
                    } else {
                        // A missing resultDesc posts an Error carrying the generic message.
                        coupons.postValue(Resource.Error(parsed.ResultDesc ?: "Something Went Wrong, Please Try Again"))
                    }
                } catch (error: Exception) {
                    coupons.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else coupons.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            coupons.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }

    /**
     * This runs on Dispatchers.Main like fetchCoupons. The other two fetches use Dispatchers.IO.
     */
    fun fetchSavedCoupons(httpRequest: GetWatchoSavedCouponRequest) = viewModelScope.launch(Dispatchers.Main) { loadCouponsList(httpRequest) }
    private suspend fun loadCouponsList(httpRequest: GetWatchoSavedCouponRequest) {
        savedCoupons.postValue(Resource.Loading())
        try {
            val result = repository.fetchSavedCoupons(httpRequest)
            if (result.isSuccessful) {
                try {
                    val rawJson = result.body().orEmpty()
                    if (rawJson.isEmpty()) {
                        savedCoupons.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Unlike the other three loads, no log call precedes parsing here.
                    val parsed = SecureJsonMapper.decryptAndParse(rawJson, WatchoCouponsListResponse::class.java)
                    if (parsed.ResultCode == 0) {
                        // Only vouchers that carry a coupon code are shown
                        val voucherList = parsed.Result?.filterTo(ArrayList()) { !it.CouponCode.isNullOrEmpty() }
                        if (voucherList != null) {
                            savedCoupons.postValue(Resource.Success(voucherList))
                        } else {
                            // This branch is reached only when parsed.Result is null, because
                            // filterTo always returns a list otherwise. Observers then get Success
                            // holding null.
                            savedCoupons.postValue(Resource.Success(parsed.Result))
                        }
                    } else {
                        // A missing resultDesc posts an Error carrying the generic message.
                        savedCoupons.postValue(Resource.Error(parsed.ResultDesc ?: "Something Went Wrong, Please Try Again"))
                    }
                } catch (error: Exception) {
                    savedCoupons.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else savedCoupons.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            savedCoupons.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }

}
