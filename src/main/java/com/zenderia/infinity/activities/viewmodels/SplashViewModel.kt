/*
 * Fetches remote app configuration at startup and reports progress through loadState.
 * requestAppData builds the request body off the main thread and hands it to loadAppData.
 * loadAppData tags the body with a random UID, encrypts it, calls the verify endpoint, decrypts
 * and parses the reply, and copies each config entry into EncryptedPrefs. saveMerchantConfig then
 * lifts payment-gateway settings from one of those entries into AppPreferences. Observers first
 * see Loading, then one more value: Success with the decrypted JSON, an Error, or null when the
 * server reports an error without a message.
 */
package com.zenderia.infinity.activities.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenderia.infinity.Application
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.enc.EncryptedPrefs
import com.zenderia.infinity.models.appdataresponse.GetAppDataResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import com.zenderia.infinity.utils.AppPreferences
import com.zenderia.infinity.utils.CommonKotlinMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class SplashViewModel : ViewModel() {

    /**
     * Nullable because an error reply whose ErrorMsg is null posts null here rather than a
     * Resource.
     */
    val loadState = MutableLiveData<Resource<String>?>()

    private suspend fun loadAppData(endpoints: InfinityApiService, jsonObject: JSONObject) {
        loadState.postValue(Resource.Loading())
        try {
            // The same UID is placed inside the encrypted payload and also passed as a separate
            // endpoint argument, so both carry one value per call.
            val uid = CommonKotlinMethods.randomId()
            jsonObject.put("UID", uid)
            val encryptedData = SecureJsonMapper.encryptRequest(jsonObject.toString())
            val getAppDataResponse = endpoints.getDetailsForAppVerify(uid, encryptedData)
            withContext(Dispatchers.Main) {
                if (getAppDataResponse.isSuccessful) {
                    try {
                        val appData = getAppDataResponse.body() ?: ""
                        // A null body is turned into an empty string first, so a null body and an
                        // empty body both end here with the generic error.
                        if (appData.isEmpty()) {
                            loadState.postValue(Resource.Error(Application.getInstance().getString(R.string.error_something_went_wrong)))
                            return@withContext
                        }
                        // The body arrives encrypted; decrypt it before parsing
                        val response = String(AY().desDC(appData), Charsets.UTF_8).trim { it <= ' ' }
                        val gson = Gson().fromJson(response, GetAppDataResponse::class.java)
                        val errorCode = gson.ErrorCode
                        // Only an ErrorCode of exactly 0 counts as success, and a null code takes
                        // the error branch.
                        if (errorCode != null && errorCode == 0) {
                            // Every config pair is written before saveMerchantConfig runs, because
                            // that method reads MERCHANT_KEY_PAYU_PRODUCTION_D2H back out of
                            // EncryptedPrefs.
                            for (appConfigMap in gson.DataMapList) {
                                EncryptedPrefs.INSTANCE.writeValue(
                                    appConfigMap.ConfigKey,
                                    appConfigMap.ConfigValue
                                )
                            }

                            Application.getCleverTapInstance()

                            // A JSONException thrown here is caught below, so Error is posted
                            // instead of Success even though the config entries are already
                            // stored.
                            saveMerchantConfig()

                            loadState.postValue(Resource.Success(response))
                        } else {
                            loadState.postValue(gson.ErrorMsg?.let { Resource.Error(it) })
                        }
                    } catch (e: Exception) {
                        loadState.postValue(Resource.Error(e.message ?: Application.getInstance()
                            .getString(R.string.error_something_went_wrong)))
                    }
                } else {
                    loadState.postValue(Resource.Error(Application.getInstance().getString(R.string.error_something_went_wrong)))
                }
            }
        } catch (e: Throwable) {
            if (e is IOException) {
                loadState.postValue(Resource.Error(Application.getInstance().getString(R.string.error_something_went_wrong)))
            } else {
                loadState.postValue(Resource.Error(Application.getInstance().getString(R.string.error_something_went_wrong)))
            }
        }
    }

    /**
     * Running on Dispatchers.Default keeps the encryption and network call in loadAppData off the
     * main thread, and viewModelScope cancels the job when the ViewModel is cleared.
     */
    fun requestAppData(endpoints: InfinityApiService) {
        viewModelScope.launch(Dispatchers.Default) {
            val jsonObject = JSONObject().apply {
                put("AppType", "19")
                put("AppName", "InfinityApp")
            }
            loadAppData(endpoints, jsonObject)
        }
    }

    @Throws(JSONException::class)
    fun saveMerchantConfig() {
        val prefs = AppPreferences.getInstanceFor(Application.getInstance())
        val data = JSONObject(
            EncryptedPrefs.INSTANCE.readValue("MERCHANT_KEY_PAYU_PRODUCTION_D2H")
        )
        // Only merchantKey and saltKey are checked; the other five fields are read with getString
        // and getBoolean, which throw JSONException if any of them is absent. If either checked
        // key is missing, nothing is written.
        if (data.has("merchantKey") && data.has("saltKey")) {
            prefs.putEncryptedString("MERCHANT_KEY_PAYU", data.getString("merchantKey"))
            prefs.putEncryptedString("SALT_KEY_MERCHANT_PAYU", data.getString("saltKey"))
            prefs.putEncryptedString("PAYU_SURL_KEY", data.getString("PayuSurl"))
            prefs.putEncryptedString("PAYU_FURL_KEY", data.getString("PayuFurl"))
            prefs.putBoolean("PAYU_PAYMENT_LIVE_KEY_MERCHANT", data.getBoolean("PayuPaymentActive"))
            prefs.putBoolean("PAYTM_PAYMENT_LIVE_KEY_MERCHANT", data.getBoolean("PaytmPaymentActive"))
            prefs.setActiveTopBanks(data.getString("ActiveTopBanks"))
        }
    }
}
