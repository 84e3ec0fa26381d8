/*
 * Submits a pack change request and publishes the outcome through submitResult as Loading,
 * followed by Success or Error. launchPackChange starts the work in viewModelScope on that scope's
 * default main dispatcher. submitAlacarteRequestFun can also be called directly from another
 * coroutine. A 2xx body is passed through AY().desDC, read as UTF-8 and parsed with Gson into
 * ResultSubmitPackChange.
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.models.submitRequest.RequestSubmitPackChange
import com.zenderia.infinity.models.submitRequest.ResultSubmitPackChange
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import kotlinx.coroutines.launch
import java.io.IOException

class PackChangeViewModel(val api: AppRepository):ViewModel() {
    private val _submitResult=MutableLiveData<Resource<ResultSubmitPackChange>>()
    /**
     * Returns the same object as _submitResult.
     */
    val submitResult:MutableLiveData<Resource<ResultSubmitPackChange>>
    get()=this._submitResult
    fun launchPackChange(request:RequestSubmitPackChange)=viewModelScope.launch {
        submitAlacarteRequestFun(request)
    }
    suspend fun submitAlacarteRequestFun(request: RequestSubmitPackChange){
        _submitResult.postValue(Resource.Loading())
        try {
            val response=api.submitPackChange(request)

            if(response.isSuccessful){
                try{
                    val encryptedBody=response.body()?:""
                    if(encryptedBody.isNotEmpty()) {
                        val decoded = AY().desDC(encryptedBody)

                        val decryptedResponse = decoded.toString(Charsets.UTF_8)
                        // A Gson exception becomes null here, and Gson also returns null for empty
                        // JSON text, so both cases post the Error below.
                        val parsedResult = try {
                            Gson().fromJson(decryptedResponse, ResultSubmitPackChange::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        if (parsedResult != null) {
                            _submitResult.postValue(Resource.Success(parsedResult))
                        } else {
                            _submitResult.postValue(Resource.Error("Something went wrong"))
                        }
                        logRequest(decryptedResponse, response.raw().request().toString())
                    }else{
                        _submitResult.postValue(Resource.Error("Something went wrong"))
                    }
                }catch (e:Exception){
                    // Catches failures from desDC or from building the request string for
                    // logRequest, and posts their message or "Json Parsing Exception".
                    _submitResult.postValue(Resource.Error(e.message?:"Json Parsing Exception"))

                }
            }else{
                _submitResult.postValue(Resource.Error("Request Failed"))
            }
        }catch (e:Throwable){
            // postRequestError posts an Error for any thrown failure. The text for an IOException
            // and the text for other throwables differ only in the case of "went".
            postRequestError(e)
        }

    }
    private fun postRequestError(t:Throwable){
        if(t is IOException){
            _submitResult.postValue(Resource.Error("Something went wrong"))
        }else{
            _submitResult.postValue(Resource.Error("Something Went wrong"))
        }

    }
    private fun logRequest(response:String,request:String){

    }
}
