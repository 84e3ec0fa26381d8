/*
 * Packs the given device fields into a map under fixed key names such as SMSID and DeviceID, and
 * sends it through logUserDeviceDetails on Dispatchers.IO each time requestOsVersion is called. A
 * 2xx reply sets the static Configuration.ISLOGUSERDATA_RESPONSE flag to true. A non-2xx reply
 * leaves the flag unchanged, and so does a thrown failure, which only prints its stack trace.
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenderia.infinity.models.warranty.Configuration
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the device details (OS version, brand, model, carrier, wifi) of the logged-in user once;
 * a successful reply marks them sent for this run.
 */
class OsVersionViewModel(private val repository: AppRepository) : ViewModel() {

    fun requestOsVersion(smsId: String?, deviceId: String?, osVersion: String?, brand: String?, model: String?,
                         simCarrier: String?, wifiConnected: Int) = viewModelScope.launch(Dispatchers.IO) {
        val params = HashMap<String, Any?>()
        params["SMSID"] = smsId
        params["DeviceID"] = deviceId
        params["OSVersion"] = osVersion
        params["Brand"] = brand
        params["Model"] = model
        params["SimCarrier"] = simCarrier
        params["WifiConnected"] = wifiConnected
        try {
            if (repository.logUserDeviceDetails(params).isSuccessful) {
                Configuration.ISLOGUSERDATA_RESPONSE = true
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
