/*
 * Sends an event name and status to the backend through AppRepository.logAccess and exposes the
 * outcome as a Resource in one LiveData. launchFetchUpdates runs the private worker on the IO
 * dispatcher inside viewModelScope, so the work stops when the ViewModel is cleared. The worker
 * posts Loading and then one Success or Error. On success it also stores true in PrefsUtils under
 * PrefKeys.clevertapStatusUpdated().
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenderia.infinity.utils.PrefKeys
import com.zenderia.infinity.newActivity.model.response.ClevertapUpdatesResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.utils.PrefsUtils
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClevertapUpdatesViewModel(private val repository: AppRepository) : ViewModel() {

    private var clevertapLiveData = MutableLiveData<Resource<ClevertapUpdatesResponse>>()

    fun getPostClevertapPendingStatusLiveData() = clevertapLiveData

    /**
     * Each call starts its own coroutine and returns its Job; overlapping calls post into the same
     * LiveData, so observers end on whichever result arrives last.
     */
    fun launchFetchUpdates(eventName: String, status: String) = viewModelScope.launch(Dispatchers.IO) {
        updateDataClevertapStatus(eventName, status)
    }

    private suspend fun updateDataClevertapStatus(eventName: String, status: String) {
        // postValue hands the value to the main thread, so it works from the IO dispatcher. If a
        // result is posted before Loading is dispatched, observers may see only the result.
        clevertapLiveData.postValue(Resource.Loading())
        try {
            val response = repository.logAccess(eventName, status)
            if (response.isSuccessful) {
                try {
                    val responseJson = response.body() ?: ""

                    if (responseJson.isEmpty()) {
                        clevertapLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }

                    val clevertapUpdatesResponse = SecureJsonMapper.decryptAndParse(responseJson, ClevertapUpdatesResponse::class.java)

                    // Any resultCode that starts with "0", such as "0" or "00", counts as success.
                    // A null resultCode throws at !!, and the inner catch turns that into an
                    // Error.
                    if (clevertapUpdatesResponse.resultCode!!.startsWith("0")) {
                        PrefsUtils.setBoolean(PrefKeys.clevertapStatusUpdated(), true)
                        clevertapLiveData.postValue(Resource.Success(clevertapUpdatesResponse))
                    } else {
                        clevertapLiveData.postValue(Resource.Error(clevertapUpdatesResponse.resultDesc ?: "Something went wrong"))
                    }
                } catch (e: Exception) {
                    clevertapLiveData.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                clevertapLiveData.postValue(Resource.Error("Something went wrong"))
            }
        } catch (throwable: Throwable) {
            clevertapLiveData.postValue(Resource.Error("Something went wrong"))
        }
    }

}
