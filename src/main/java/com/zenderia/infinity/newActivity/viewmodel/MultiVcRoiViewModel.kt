/*
 * Runs three independent requests against AppRepository on Dispatchers.IO and publishes each
 * through its own LiveData. The multi-VC list and the ROI info post Loading and then one Success
 * or Error. The LTR message has no Loading or Error state: it posts either the parsed object or
 * null. The multi-VC body is passed through AY().desDC and parsed with Gson, while the other two
 * bodies go through SecureJsonMapper.decryptAndParse.
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.models.LtrMessageResponse
import com.zenderia.infinity.newActivity.model.request.MultiVcRequest
import com.zenderia.infinity.newActivity.model.request.ROIRequest
import com.zenderia.infinity.newActivity.model.response.ROIResponseInfo
import com.zenderia.infinity.newActivity.model.response.MutliVcListResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiVcRoiViewModel(private val repository: AppRepository): ViewModel() {

    val multiVcLiveData: MutableLiveData<Resource<MutliVcListResponse>> = MutableLiveData()
    /**
     * Called only through requestMultiVcList, which supplies the IO dispatcher.
     */
    private suspend fun getMultiVcListResponse(request: MultiVcRequest) {
        multiVcLiveData.postValue(Resource.Loading())
        try {
            val response = repository.submitMultiVc(request)
            if (response.isSuccessful) {
                try {
                    val resString = response.body() ?: ""
                    if (resString.isEmpty()) {
                        multiVcLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }
                    val nativeCipher = AY()
                    val responseJson = String(nativeCipher.desDC(resString))
                    // Gson returns null for empty JSON text, and a thrown parse error is mapped to
                    // null here. Both cases therefore reach the Error below rather than the catch
                    // blocks.
                    val convertedObject = try {
                        Gson().fromJson(
                            responseJson, MutliVcListResponse::class.java
                        )
                    } catch (ex: java.lang.Exception) {
                        null
                    }
                    if (convertedObject != null) {
                        multiVcLiveData.postValue(Resource.Success(convertedObject))
                    } else {
                        multiVcLiveData.postValue(Resource.Error("Something went wrong"))
                    }
                } catch (e: Exception) {
                    // Catches failures outside the Gson call, such as one from desDC, and posts
                    // their message.
                    multiVcLiveData.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                // A non-2xx status is reported as "Request Failed", which differs from the
                // empty-body text.
                multiVcLiveData.postValue(Resource.Error("Request Failed"))

            }
        } catch (t: Throwable) {
            // Both branches post an Error; the texts differ only in the case of "went".
            when (t) {
                is IOException -> multiVcLiveData.postValue(Resource.Error("Something went wrong"))
                else -> multiVcLiveData.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }


    fun requestMultiVcList(request: MultiVcRequest) = viewModelScope.launch(Dispatchers.IO){
        getMultiVcListResponse(request)
    }

    /**
     * Full-month recharge (ROI) message: Loading, then one Success or Error.
     */
    val roiLiveData: MutableLiveData<Resource<ROIResponseInfo>> = MutableLiveData()

    fun requestRoiInfo(request: ROIRequest) = viewModelScope.launch(Dispatchers.IO) {
        roiLiveData.postValue(Resource.Loading())
        try {
            val response = repository.fetchRoi(request)
            val resString = response.body() ?: ""
            // A non-2xx status and an empty body both give the same Error. No status field inside
            // the parsed response is checked before Success is posted.
            if (response.isSuccessful && resString.isNotEmpty()) {
                roiLiveData.postValue(Resource.Success(SecureJsonMapper.decryptAndParse(resString, ROIResponseInfo::class.java)))
            } else {
                roiLiveData.postValue(Resource.Error("Something went wrong"))
            }
        } catch (t: Throwable) {
            // Failures thrown by decryptAndParse arrive here too, so their message becomes the
            // Error text.
            roiLiveData.postValue(Resource.Error(t.message ?: "Something went wrong"))
        }
    }

    /**
     * LTR deficit offer message; null when the request or its parsing fails.
     */
    val ltrLiveData: MutableLiveData<LtrMessageResponse?> = MutableLiveData()

    fun loadLtrMessage(smsId: String?) = viewModelScope.launch(Dispatchers.IO) {
        val response = try {
            val params = HashMap<String, String?>()
            // smsId is put into the map even when it is null.
            params["SMSID"] = smsId
            val result = repository.fetchLtrDeficitPaytermOffer(params)
            val resString = result.body() ?: ""
            if (result.isSuccessful && resString.isNotEmpty()) SecureJsonMapper.decryptAndParse(resString, LtrMessageResponse::class.java) else null
        } catch (t: Throwable) {
            null
        }
        // Observers get null for a non-2xx status, an empty body or any thrown failure, and cannot
        // tell these cases apart.
        ltrLiveData.postValue(response)
    }
}
