package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.newActivity.model.request.MultiVcRequest
import com.zenderia.infinity.newActivity.model.response.MutliVcListResponse
import com.zenderia.infinity.newActivity.network.Resource
import network.ApiService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: ApiService): ViewModel() {

    /**
     * Observers get Loading, then exactly one Success or Error per request. postValue keeps only
     * the latest pending value, so a fast failure can reach observers without Loading ever
     * showing.
     */
    val multiVcListResult: MutableLiveData<Resource<MutliVcListResponse>> = MutableLiveData()
    private suspend fun getMultiVcListResponse(request: MultiVcRequest) {
        // postValue rather than setValue, because this runs on Dispatchers.IO, off the main
        // thread.
        multiVcListResult.postValue(Resource.Loading())
        try {
            val response = repository.multiVcList(request)
            if (response.isSuccessful) {
                try {
                    // A null body and an empty body are treated alike. Both go to Error without
                    // reaching desDC.
                    val resString = (response.body() as String?) ?: ""
                    if (resString.isEmpty()) {
                        multiVcListResult.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    val nativeCipher = AY()
                    val responseJson = String(nativeCipher.desDC(resString))
                    // Gson failures become null here and end as the generic error. The e.message
                    // branch below therefore only sees exceptions from desDC or the String
                    // conversion.
                    val convertedObject = try {
                        Gson().fromJson(
                            responseJson, MutliVcListResponse::class.java
                        )
                    } catch (ex: java.lang.Exception) {
                        null
                    }
                    if (convertedObject != null) {
                        multiVcListResult.postValue(Resource.Success(convertedObject))
                    } else {
                        multiVcListResult.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    multiVcListResult.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                multiVcListResult.postValue(Resource.Error("Request Failed"))

            }
        } catch (t: Throwable) {
            when (t) {
                is IOException -> multiVcListResult.postValue(Resource.Error("Something went wrong"))
                else -> multiVcListResult.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }


    /**
     * Returns the Job. viewModelScope cancels it when the ViewModel is cleared.
     */
    fun getMultiVcList(request: MultiVcRequest) = viewModelScope.launch(Dispatchers.IO){
        getMultiVcListResponse(request)
    }
}
