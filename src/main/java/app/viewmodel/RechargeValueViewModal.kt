package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.activities.base.response.BaseResponse
import com.zenderia.infinity.newActivity.model.ChannelListRequest
import com.zenderia.infinity.newActivity.model.ChannelListResponse
import com.zenderia.infinity.newActivity.model.request.NTORequestModel
import com.zenderia.infinity.newActivity.model.response.NTOStaticMessageAPIResponse
import com.zenderia.infinity.newActivity.network.Resource
import network.ApiService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each of the three requests below has its own LiveData and follows the same sequence: Loading,
 * then exactly one Success or Error.
 */
class RechargeValueViewModal(private val repository: ApiService): ViewModel() {


    /**
     * Posted from Dispatchers.IO, so postValue is required. Pending values coalesce, so observers
     * may never see Loading.
     */
    val ntoStaticMessageResult: MutableLiveData<Resource<NTOStaticMessageAPIResponse>> = MutableLiveData()
    private suspend fun getNTOStaticMessageResponse(model : NTORequestModel) {
        ntoStaticMessageResult.postValue(Resource.Loading())
        try {
            val response = repository.ntoStaticMessages(model)
            if (response.isSuccessful) {
                try {
                    // Null and empty bodies both end as Error without calling desDC. The return
                    // skips every later post.
                    val resString = (response.body() as String?) ?: ""
                    if (resString.isEmpty()) {
                        ntoStaticMessageResult.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    val nativeCipher = AY()
                    val responseJson = String(nativeCipher.desDC(resString))
                    // A Gson failure yields null and then the generic error. The e.message
                    // fallback below therefore comes only from desDC or the String conversion.
                    val convertedObject = try {
                        Gson().fromJson(
                            responseJson, NTOStaticMessageAPIResponse::class.java
                        )
                    } catch (ex: java.lang.Exception) {
                        null
                    }
                    if (convertedObject != null) {
                        ntoStaticMessageResult.postValue(Resource.Success(convertedObject))
                    } else {
                        ntoStaticMessageResult.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    // Uses the literal text when the exception carries no message.
                    ntoStaticMessageResult.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                // Any non-2xx status lands here, and the status code is not passed on to
                // observers.
                ntoStaticMessageResult.postValue(Resource.Error("Request Failed"))

            }
        } catch (t: Throwable) {
            // Network IOExceptions and every other Throwable from the call both end as Error with
            // near-identical text.
            when (t) {
                is IOException -> ntoStaticMessageResult.postValue(Resource.Error("Something went wrong"))
                else -> ntoStaticMessageResult.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }



    /**
     * Same sequence and error mapping as the static-message request, for the package-wise channel
     * list.
     */
    val channelListResult: MutableLiveData<Resource<ChannelListResponse>> = MutableLiveData()
    private suspend fun getAllPackagewiseChannelsResponse(request: ChannelListRequest) {
        channelListResult.postValue(Resource.Loading())
        try {
            val response = repository.allPackagewiseChannels(request)
            if (response.isSuccessful) {
                try {
                    val resString = (response.body() as String?) ?: ""
                    if (resString.isEmpty()) {
                        channelListResult.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    val nativeCipher = AY()
                    val responseJson = String(nativeCipher.desDC(resString))
                    val convertedObject = try {
                        Gson().fromJson(
                            responseJson, ChannelListResponse::class.java
                        )
                    } catch (ex: java.lang.Exception) {
                        null
                    }
                    if (convertedObject != null) {
                        channelListResult.postValue(Resource.Success(convertedObject))
                    } else {
                        channelListResult.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    channelListResult.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                channelListResult.postValue(Resource.Error("Request Failed"))

            }
        } catch (t: Throwable) {
            when (t) {
                is IOException -> channelListResult.postValue(Resource.Error("Something went wrong"))
                else -> channelListResult.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }


    /**
     * Unlike the other two, every failure here reports "Something went wrong". The only exception
     * is a decoding error that carries its own message.
     */
    val baseResponseResult: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()
    private suspend fun getDortarixEnableStatusResponse() {
        baseResponseResult.postValue(Resource.Loading())
        try {
            val response = repository.dortarixEnableStatus()
            if (response.isSuccessful) {
                try {
                    val resString = (response.body() as String?) ?: ""
                    if (resString.isEmpty()) {
                        baseResponseResult.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    val nativeCipher = AY()
                    val responseJson = String(nativeCipher.desDC(resString))
                    val convertedObject = try {
                        Gson().fromJson(
                            responseJson, BaseResponse::class.java
                        )
                    } catch (ex: java.lang.Exception) {
                        null
                    }
                    if (convertedObject != null) {
                        baseResponseResult.postValue(Resource.Success(convertedObject))
                    } else {
                        baseResponseResult.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    baseResponseResult.postValue(Resource.Error(e.message ?: "Something went wrong"))
                }
            } else {
                baseResponseResult.postValue(Resource.Error("Something went wrong"))

            }
        } catch (t: Throwable) {
            // Any Throwable from the request, network or otherwise, is reported the same way.
            baseResponseResult.postValue(Resource.Error("Something went wrong"))

        }
    }




    /**
     * Each launcher returns its Job, which viewModelScope cancels on clear. Repeated calls run
     * concurrently and post into the same LiveData, so their results may arrive in any order.
     */
    fun getNTOStaticMessages(model : NTORequestModel) = viewModelScope.launch(Dispatchers.IO){
        getNTOStaticMessageResponse(model)
    }

    fun getAllPackagewiseChannelsList(request: ChannelListRequest) = viewModelScope.launch(Dispatchers.IO){
        getAllPackagewiseChannelsResponse(request)
    }


    fun getDortarixEnableStatus() = viewModelScope.launch(Dispatchers.IO){
        getDortarixEnableStatusResponse()
    }
}
