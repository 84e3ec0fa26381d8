/*
 * Loads three encrypted responses, each into its own LiveData of Resource states: the NTO static
 * message, the per-package channel list, and the reply of fetchDortaRixEnableStatus as a
 * BaseResponse. The public load methods launch the matching private loader on Dispatchers.IO, so
 * all updates use postValue. Each loader posts Loading, decrypts the body with AY().desDC, decodes
 * it and parses it with Gson into its response class. Success only means the reply parsed; no
 * error code inside it is checked here, so observers must read the response's own fields.
 */
package com.zenderia.infinity.newActivity.viewmodel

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
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelViewModel(private val repository: AppRepository): ViewModel() {


    /**
     * Holds the last posted state, and a new observer receives it at once. A Success from an
     * earlier call therefore shows until the next Loading is posted.
     */
    val ntoStaticMessage: MutableLiveData<Resource<NTOStaticMessageAPIResponse>> = MutableLiveData()
    /**
     * An empty body posts the generic Error and returns early. A parse failure, or a null from
     * Gson for empty JSON text, also gives the generic Error. A decryption failure gives Error
     * with its message or "Json Parsing Exception". A non-success HTTP status gives "Request
     * Failed".
     */
    private suspend fun getNTOStaticMessageResponse(model : NTORequestModel) {
        ntoStaticMessage.postValue(Resource.Loading())
        try {
            val response = repository.submitNto(model)
            if (response.isSuccessful) {
                try {
                    val resString = response.body() ?: ""
                    if (resString.isEmpty()) {
                        ntoStaticMessage.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    val nativeCipher = AY()
                    // desDC returns bytes, and Kotlin's String(ByteArray) decodes them as UTF-8.
                    val responseJson = String(nativeCipher.desDC(resString))
                    // Parse errors are caught here and turned into null. They then share the
                    // generic message with a JSON null instead of reaching the outer catch, which
                    // would expose the exception text.
                    val convertedObject = try {
                        Gson().fromJson(
                            responseJson, NTOStaticMessageAPIResponse::class.java
                        )
                    } catch (ex: java.lang.Exception) {
                        null
                    }
                    if (convertedObject != null) {
                        ntoStaticMessage.postValue(Resource.Success(convertedObject))
                    } else {
                        ntoStaticMessage.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    ntoStaticMessage.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                ntoStaticMessage.postValue(Resource.Error("Request Failed"))

            }
        } catch (t: Throwable) {
            // IOException and other throwables give the same text apart from the capital W in the
            // second.
            when (t) {
                is IOException -> ntoStaticMessage.postValue(Resource.Error("Something went wrong"))
                else -> ntoStaticMessage.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }



    val channelList: MutableLiveData<Resource<ChannelListResponse>> = MutableLiveData()
    /**
     * Follows the same steps and messages as getNTOStaticMessageResponse, only with
     * fetchChannelList and ChannelListResponse. A change to one loader's error handling has to be
     * repeated in the others.
     */
    private suspend fun getAllPackagewiseChannelsResponse(request: ChannelListRequest) {
        channelList.postValue(Resource.Loading())
        try {
            val response = repository.fetchChannelList(request)
            if (response.isSuccessful) {
                try {
                    val resString = response.body() ?: ""
                    if (resString.isEmpty()) {
                        channelList.postValue(Resource.Error("Something went wrong"))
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
                        channelList.postValue(Resource.Success(convertedObject))
                    } else {
                        channelList.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    channelList.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                channelList.postValue(Resource.Error("Request Failed"))

            }
        } catch (t: Throwable) {
            when (t) {
                is IOException -> channelList.postValue(Resource.Error("Something went wrong"))
                else -> channelList.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }


    val baseResponse: MutableLiveData<Resource<BaseResponse>> = MutableLiveData()
    /**
     * Unlike the other two loaders, a failed HTTP status and any throwable from the call both give
     * "Something went wrong". A decryption exception without a message also falls back to that
     * text instead of "Json Parsing Exception".
     */
    private suspend fun getDortarixEnableStatusResponse() {
        baseResponse.postValue(Resource.Loading())
        try {
            val response = repository.fetchDortaRixEnableStatus()
            if (response.isSuccessful) {
                try {
                    val resString = response.body() ?: ""
                    if (resString.isEmpty()) {
                        baseResponse.postValue(Resource.Error("Something went wrong"))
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
                        baseResponse.postValue(Resource.Success(convertedObject))
                    } else {
                        baseResponse.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    baseResponse.postValue(Resource.Error(e.message ?: "Something went wrong"))
                }
            } else {
                baseResponse.postValue(Resource.Error("Something went wrong"))

            }
        } catch (t: Throwable) {
            baseResponse.postValue(Resource.Error("Something went wrong"))

        }
    }




    /**
     * Each call starts an independent coroutine. Calling twice runs two requests whose Loading and
     * results may interleave on the same LiveData.
     */
    fun loadNtoStaticMessage(model : NTORequestModel) = viewModelScope.launch(Dispatchers.IO){
        getNTOStaticMessageResponse(model)
    }

    fun loadChannelList(request: ChannelListRequest) = viewModelScope.launch(Dispatchers.IO){
        getAllPackagewiseChannelsResponse(request)
    }


    fun loadBaseResponse() = viewModelScope.launch(Dispatchers.IO){
        getDortarixEnableStatusResponse()
    }
}
