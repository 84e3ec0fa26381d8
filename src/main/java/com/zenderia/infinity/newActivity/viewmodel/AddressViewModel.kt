/*
 * Runs two address calls in viewModelScope and reports each through its own LiveData of Resource
 * states. The pin-code lookup goes into addressResult, read through addressLiveData, and the
 * subscriber address update goes into updateStatus, read through statusLiveData. Both decrypt the
 * reply body with AY().desDC and decode it as UTF-8 before reading it. Each call posts Loading
 * first, then a Success or Error. Decryption or parsing failures become Error with the exception
 * message, and failures thrown by the repository call itself go to setUpdateError or
 * postUpdateError.
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.models.addressUpdate.ResponseUpdateAddress
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

class AddressViewModel(private val api:AppRepository) : ViewModel() {
    private val updateStatus=MutableLiveData<Resource<String>>()

    /**
     * Exposes addressResult, which is created lazily on first access.
     */
    val addressLiveData get() = addressResult

    private val addressResult:MutableLiveData<Resource<ResponseUpdateAddress>> by lazy {
        MutableLiveData<Resource<ResponseUpdateAddress>>()
    }

    val statusLiveData:MutableLiveData<Resource<String>>
        get() = this.updateStatus


    fun updateGeoLocation(updateLocationRequest:HashMap<String,Any>)=viewModelScope.launch {
        updateGeoLocationRequest(updateLocationRequest)
    }

    /**
     * Sends only the pin code, under the key PinCode. viewModelScope runs on the main thread,
     * which getPinCodeInfoDetails needs because it uses setValue.
     */
    fun submitPinCode(pinCode:String,encryptedData:String?)= viewModelScope.launch {
        val mapAPI = HashMap<String, String>()
        mapAPI.put("PinCode", pinCode)
        getPinCodeInfoDetails(mapAPI)
    }

    /**
     * Writes addressResult with setValue, so it must be called on the main thread. An HTTP failure
     * gives Error("Request Failed"). An empty body or decrypted text of "null" gives
     * Error("Something went wrong"). errorCode 0 gives Success with the parsed object, and any
     * other code gives Error with its errorMsg.
     */
    suspend fun getPinCodeInfoDetails(mapAPI: HashMap<String, String>) {
        addressResult.value=Resource.Loading()
        try {
            val response=api.fetchPinCodeInfoDetails(mapAPI)
            logResponse(response)

            if(response.isSuccessful){
                try {
                    val responseResult=response.body()?:""
                    if(responseResult.isNotEmpty()) {
                        val decoded = AY().desDC(responseResult)
                        val json = decoded.toString(Charsets.UTF_8)

                        // The text "null" is rejected here because Gson would parse it to a null
                        // object.
                        if(json.isNotEmpty() && !json.equals("null",ignoreCase = true)) {
                            val jsonResult = Gson().fromJson(json, ResponseUpdateAddress::class.java)
                            if (jsonResult.errorCode == 0) {
                                addressResult.value = Resource.Success(jsonResult)
                            } else {
                                addressResult.value = Resource.Error(jsonResult.errorMsg)
                            }
                        }else{
                            addressResult.value = Resource.Error("Something went wrong")
                        }
                    }else{
                        addressResult.value = Resource.Error("Something went wrong")
                    }
                }catch (e:Exception){
                    addressResult.value = Resource.Error(e.message?:"Json Parsing Exception")
                }
            }else{
                addressResult.value = Resource.Error("Request Failed")
            }

        }catch (t:Throwable){
            setUpdateError(t)
        }

    }
    private fun logResponse(response: Response<String>){
    }

    /**
     * Uses postValue, so it can run on any thread; if Loading and the result are both posted
     * before the main thread runs, observers see only the result. The reply is read with
     * JSONObject: ErrorCode 0 posts the Data string, and any other code posts ErrorMsg. A missing
     * key throws and is posted as Error with that message.
     */
    suspend fun updateGeoLocationRequest(updateLocationRequest: HashMap<String, Any>) {
        updateStatus.postValue(Resource.Loading())
        try {
            val response=api.updateSubscriberAddress(updateLocationRequest)
            logResponse(response)
            if(response.isSuccessful){
                try {
                    val responseResult=response.body()?:""
                    if(responseResult.isNotEmpty()) {
                        val decoded = AY().desDC(responseResult)
                        val json = decoded.toString(Charsets.UTF_8)
                        Gson().toJson(json)
                        if (json.isNotEmpty()) {
                            try {
                                val jsonOBject=JSONObject(json)
                                if(jsonOBject.getInt("ErrorCode")==0){
                                    val data=jsonOBject.getString("Data")
                                    updateStatus.postValue(Resource.Success(data))
                                }else{
                                    val errorMessage=jsonOBject.getString("ErrorMsg")
                                    updateStatus.postValue(Resource.Error(errorMessage))
                                }
                            }catch (e:Exception){
                                updateStatus.postValue(Resource.Error(e.message ?: "Something went wrong"))
                            }
                        } else {
                            updateStatus.postValue(Resource.Error("Something went wrong"))
                        }
                        "loginWithOtp: " + GsonBuilder().create().toJson(responseResult)
                    }else{
                        updateStatus.postValue(Resource.Error("Something went wrong"))
                    }

                }catch (e:Exception){
                    updateStatus.postValue(Resource.Error(e.message?:"Json Parsing Exception"))
                }
            }else{
                updateStatus.postValue(Resource.Error("Request Failed"))
            }

        }catch (t:Throwable){
            postUpdateError(t)
        }

    }

    /**
     * Both branches give the same message apart from the capital W, so observers cannot tell
     * network failures from others by this text.
     */
    private fun postUpdateError(t:Throwable){
        if(t is IOException){
            updateStatus.postValue(Resource.Error("Something went wrong"))
        }else{
            updateStatus.postValue(Resource.Error("Something Went wrong"))
        }

    }

    /**
     * Same split as postUpdateError, but it writes addressResult with setValue, so it needs the
     * main thread.
     */
    private fun setUpdateError(t:Throwable){
        if(t is IOException){
            addressResult.value=Resource.Error("Something went wrong")
        }else{
            addressResult.value=Resource.Error("Something Went wrong")
        }

    }
}
