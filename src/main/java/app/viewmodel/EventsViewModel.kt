package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PrefKeys
import com.zenderia.infinity.newActivity.model.response.ClevertapUpdatesResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.utils.PrefsUtils
import api.ApiService
import util.JsonUtils
import kotlinx.coroutines.launch
import vj.w0_2

class EventsViewModel(private val repository: ApiService) : ViewModel() {

    private var clevertapLiveData = MutableLiveData<Resource<ClevertapUpdatesResponse>>()

    fun getPostClevertapPendingStatusLiveData() = clevertapLiveData

    fun launchClevertapStatusUpdate(eventName: String, status: String) = viewModelScope.launch(w0_2.b()) {
        updateDataClevertapStatus(eventName, status)
    }

    private suspend fun updateDataClevertapStatus(eventName: String, status: String) {
        clevertapLiveData.postValue(Resource.Loading())
        try {
            val response = repository.updateClevertapStatus(eventName, status)
            if (response.e()) {
                try {
                    val responseJson = response.a() as String? ?: ""

                    if (responseJson.isEmpty()) {
                        clevertapLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }

                    val clevertapUpdatesResponse = JsonUtils.fromJson(responseJson, ClevertapUpdatesResponse::class.java)

                    if (clevertapUpdatesResponse.resultCode.startsWith("0")) {
                        PrefsUtils.setBoolean(PrefKeys.clevertapStatusUpdated(), true)
                        clevertapLiveData.postValue(Resource.Success(clevertapUpdatesResponse))
                    } else {
                        clevertapLiveData.postValue(clevertapUpdatesResponse.resultDesc?.let { Resource.Error(it) })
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
