/*
 * Fetches the recharge cancellation options and submits cancellation feedback, each through
 * AppRepository, and publishes each flow in its own LiveData. The two flows share no state, so
 * they can run in any order. Each one posts Loading, then one Success or Error. The options body
 * passes through AY().desDC before Gson parses it, while the feedback body goes to
 * SecureJsonMapper.
 */
package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.newActivity.model.OptionForRechargeCancellationResModel
import com.zenderia.infinity.newActivity.model.SubmitCancellationFeedbackReqModel
import com.zenderia.infinity.newActivity.model.SubmitFeedbackCancellationResModel
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.repository.AppRepository
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.io.IOException

class RechargeCancellationViewModel(private val repository: AppRepository) : ViewModel() {

    /**
     * Each field holds the latest state of one flow; one launch produces Loading followed by a
     * single Success or Error.
     */
    private var optionsLiveData = MutableLiveData<Resource<ArrayList<OptionForRechargeCancellationResModel>>>()
    private var feedbackLiveData = MutableLiveData<Resource<SubmitFeedbackCancellationResModel>>()

    fun getOptionsLiveData(): MutableLiveData<Resource<ArrayList<OptionForRechargeCancellationResModel>>> {
        return optionsLiveData
    }

    fun getFeedbackLiveData(): MutableLiveData<Resource<SubmitFeedbackCancellationResModel>> {
        return feedbackLiveData
    }

    /**
     * Runs on viewModelScope's default main-thread dispatcher, so the work between suspensions,
     * such as parsing, also runs on the main thread.
     */
    fun launchSubmitFeedback(req: SubmitCancellationFeedbackReqModel) = viewModelScope.launch {
        submitFeedback(req)
    }

    fun launchFetchOptions() = viewModelScope.launch {
        getOptionsForFeedBack()
    }

    private suspend fun getOptionsForFeedBack() {
        optionsLiveData.postValue(Resource.Loading())
        try {
            val response = repository.fetchRechargeCancellationOptions()

            if (response.isSuccessful) {
                try {
                    val encryptedResponse = response.body() ?: ""
                    // A successful response with a null or empty body is reported as an Error, and
                    // the early return skips parsing.
                    if (encryptedResponse.isEmpty()) {
                        optionsLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }

                    // The bytes returned by AY().desDC become the JSON text that Gson reads below.
                    val decryptedResponse = String(AY().desDC(encryptedResponse))
                    // The TypeToken is needed because a List loses its element type at runtime;
                    // without it Gson could not build OptionForRechargeCancellationResModel
                    // elements.
                    val type = object : TypeToken<List<OptionForRechargeCancellationResModel>>() {}.type
                    val list = Gson().fromJson<List<OptionForRechargeCancellationResModel>>(decryptedResponse, type)

                    // An empty list, for example the JSON "[]", counts as a failure, so Success
                    // always carries at least one option.
                    if (list.isNotEmpty()) {
                        optionsLiveData.postValue(Resource.Success(list as ArrayList<OptionForRechargeCancellationResModel>))
                    } else {
                        optionsLiveData.postValue(Resource.Error("Something went wrong"))
                    }

                    // Debug message is built but not written anywhere
                    "loginWithOtp: ${GsonBuilder().create().toJson(encryptedResponse)}"

                } catch (e: Exception) {
                    // Decoding and parsing exceptions report their own message and fall back to
                    // the fixed text when that message is null.
                    optionsLiveData.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                // A non-2xx HTTP status maps to "Request Failed", which differs from the messages
                // used for empty bodies and thrown errors.
                optionsLiveData.postValue(Resource.Error("Request Failed"))
            }
        } catch (throwable: Throwable) {
            // IOExceptions and all other throwables, including cancellation, end in nearly the
            // same generic Error text.
            when (throwable) {
                is IOException -> optionsLiveData.postValue(Resource.Error("Something went wrong"))
                else -> optionsLiveData.postValue(Resource.Error("Something Went wrong"))
            }
        }
    }

    private suspend fun submitFeedback(req: SubmitCancellationFeedbackReqModel) {
        feedbackLiveData.postValue(Resource.Loading())
        try {
            val response = repository.submitCancellationFeedback(req)

            if (response.isSuccessful) {
                try {
                    val encryptedResponse = response.body() ?: ""
                    if (encryptedResponse.isEmpty()) {
                        feedbackLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }

                    val modelResponse = SecureJsonMapper.decryptAndParse(encryptedResponse, SubmitFeedbackCancellationResModel::class.java)

                    // The result code is compared as a number here, and only 0 counts as success,
                    // unlike the prefix test on a string code in ClevertapUpdatesViewModel.
                    if (modelResponse.getResultCode() == 0)  {
                        feedbackLiveData.postValue(Resource.Success(modelResponse))
                    } else {
                        feedbackLiveData.postValue(Resource.Error(modelResponse.getResultDesc() ?: "Something went wrong"))
                    }

                } catch (e: Exception) {
                    feedbackLiveData.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                feedbackLiveData.postValue(Resource.Error("Request Failed"))
            }

        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> feedbackLiveData.postValue(Resource.Error("Something went Wrong"))
                else -> feedbackLiveData.postValue(Resource.Error("Something went wrong"))
            }
        }
    }

}
