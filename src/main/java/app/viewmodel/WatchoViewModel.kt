package app.viewmodel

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
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.utils.CommonUtils
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.WatchoRepository

/**
 * Each request kind reports through its own LiveData in the order Loading, then either Success or
 * Error.
 */
class WatchoViewModel(private val repository: WatchoRepository) : ViewModel() {

    val couponsList = MutableLiveData<Resource<ArrayList<WatchoVoucherModel>>>()
    val coupon = MutableLiveData<Resource<WatchoVoucherModel>>()
    val message = MutableLiveData<Resource<String>>()
    val ottApps = MutableLiveData<Resource<ArrayList<OttApp>>>()

    fun launchLtrCoupon(httpRequest: GetWatchoCouponsLTRRequest) = viewModelScope.launch(Dispatchers.IO) { fetchLtrCoupon(httpRequest) }
    private suspend fun fetchLtrCoupon(httpRequest: GetWatchoCouponsLTRRequest) {
        // Loading is posted before the request so observers can show progress before any result
        // arrives.
        message.postValue(Resource.Loading())
        try {
            val result = repository.fetchLtrCoupon(httpRequest)
            if (result.isSuccessful) {
                try {
                    // A null body becomes an empty string and is reported as an error before
                    // parsing is tried.
                    val rawJson = result.data.orEmpty()
                    if (rawJson.isEmpty()) {
                        message.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Logs the natively decrypted form of the response
                    CommonUtils.showAlert("_getWatchoLTRCoupon()", " " + String(AY().desDC(rawJson)))
                    // The raw, undecoded body is what gets parsed; the decrypted form above is
                    // only used in the alert text.
                    val parsed = JsonParser.fromJson(rawJson, WatchoCouponsLTRResponse::class.java)
                    if (parsed.resultCode == 0) {
                        message.postValue(Resource.Success(parsed.result))
                    } else {
                        // When resultDesc is null, this posts a null value rather than an Error,
                        // so observers of message must accept null.
                        message.postValue(parsed.resultDesc?.let { msg -> Resource.Error(msg) })
                    }
                } catch (error: Exception) {
                    // Parse and decode failures surface the exception's own message when it has
                    // one.
                    message.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else message.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            // Failures thrown by the repository call itself always get the generic message.
            message.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }

    fun launchOttApps(httpRequest: GetWatchoOTTAppsRequest) = viewModelScope.launch(Dispatchers.IO) { fetchOttApps(httpRequest) }
    private suspend fun fetchOttApps(httpRequest: GetWatchoOTTAppsRequest) {
        ottApps.postValue(Resource.Loading())
        try {
            val result = repository.fetchOttApps(httpRequest)
            if (result.isSuccessful) {
                try {
                    val rawJson = result.data.orEmpty()
                    if (rawJson.isEmpty()) {
                        ottApps.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Logs the natively decrypted form of the response
                    CommonUtils.showAlert("_getWatchoOttApps()", " " + String(AY().desDC(rawJson)))
                    val parsed = JsonParser.fromJson(rawJson, ResponseOttApps::class.java)
                    if (parsed.errorCode == 0) {
                        ottApps.postValue(Resource.Success(parsed.data))
                    } else {
                        // A missing errorMsg posts null to ottApps, so observers must handle a
                        // null value as well as Loading, Success and Error.
                        ottApps.postValue(parsed.errorMsg?.let { msg -> Resource.Error(msg) })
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
     * This runs on Dispatchers.Main. The postValue calls still deliver correctly, since postValue
     * may be called from any thread.
     */
    fun launchCoupon(httpRequest: GetWatchoCouponsRequest) = viewModelScope.launch(Dispatchers.Main) { fetchCoupon(httpRequest) }
    private suspend fun fetchCoupon(httpRequest: GetWatchoCouponsRequest) {
        coupon.postValue(Resource.Loading())
        try {
            val result = repository.fetchCoupon(httpRequest)
            if (result.isSuccessful) {
                try {
                    val rawJson = result.data.orEmpty()
                    if (rawJson.isEmpty()) {
                        coupon.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Logs the natively decrypted form of the response
                    CommonUtils.showAlert("getCoupon()", " " + String(AY().desDC(rawJson)))
                    val parsed = JsonParser.fromJson(rawJson, WatchoCouponsResponse::class.java)
                    if (parsed.resultCode == 0) {
                        coupon.postValue(Resource.Success(parsed.result))
                    } else {
                        // A missing resultDesc posts null to coupon rather than an Error.
                        coupon.postValue(parsed.resultDesc?.let { msg -> Resource.Error(msg) })
                    }
                } catch (error: Exception) {
                    coupon.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else coupon.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            coupon.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }

    /**
     * This runs on Dispatchers.Main like launchCoupon. The other two fetches use Dispatchers.IO.
     */
    fun launchCouponsList(httpRequest: GetWatchoSavedCouponRequest) = viewModelScope.launch(Dispatchers.Main) { fetchCouponsList(httpRequest) }
    private suspend fun fetchCouponsList(httpRequest: GetWatchoSavedCouponRequest) {
        couponsList.postValue(Resource.Loading())
        try {
            val result = repository.fetchCouponsList(httpRequest)
            if (result.isSuccessful) {
                try {
                    val rawJson = result.data.orEmpty()
                    if (rawJson.isEmpty()) {
                        couponsList.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    // Unlike the other fetches, this one shows no alert before parsing.
                    val parsed = JsonParser.fromJson(rawJson, WatchoCouponsListResponse::class.java)
                    if (parsed.resultCode == 0) {
                        // Only vouchers that carry a coupon code are shown
                        val voucherList = parsed.result?.filterTo(ArrayList()) { !it.couponCode.isNullOrEmpty() }
                        if (voucherList != null) {
                            couponsList.postValue(Resource.Success(voucherList))
                        } else {
                            // This branch is reached only when parsed.result is null, because
                            // filterTo always returns a list otherwise. Observers then get Success
                            // holding null.
                            couponsList.postValue(Resource.Success(parsed.result))
                        }
                    } else {
                        // A missing resultDesc posts null to couponsList rather than an Error.
                        couponsList.postValue(parsed.resultDesc?.let { msg -> Resource.Error(msg) })
                    }
                } catch (error: Exception) {
                    couponsList.postValue(Resource.Error(error.message ?: "Something Went Wrong, Please Try Again"))
                }
            } else couponsList.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        } catch (error: Throwable) {
            couponsList.postValue(Resource.Error("Something Went Wrong, Please Try Again"))
        }
    }

}
