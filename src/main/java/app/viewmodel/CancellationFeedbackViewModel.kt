package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.newActivity.model.OptionForRechargeCancellationResModel
import com.zenderia.infinity.newActivity.model.SubmitCancellationFeedbackReqModel
import com.zenderia.infinity.newActivity.network.Resource
import app.feedback.SubmitFeedbackCancellationResponse
import api.ApiService
import util.JsonUtils
import kotlinx.coroutines.launch
import java.io.IOException

class CancellationFeedbackViewModel(private val repository: ApiService) : ViewModel() {

    private var optionsLiveData = MutableLiveData<Resource<ArrayList<OptionForRechargeCancellationResModel>>>()
    private var feedbackLiveData = MutableLiveData<Resource<SubmitFeedbackCancellationResponse>>()

    fun getFeedbackOptions(): MutableLiveData<Resource<ArrayList<OptionForRechargeCancellationResModel>>> {
        return optionsLiveData
    }

    fun submitFeedback(): MutableLiveData<Resource<SubmitFeedbackCancellationResponse>> {
        return feedbackLiveData
    }

    fun launchFeedbackSubmission(req: SubmitCancellationFeedbackReqModel) = viewModelScope.launch {
        submitFeedback(req)
    }

    fun launchFetchFeedBackOptions() = viewModelScope.launch {
        getOptionsForFeedBack()
    }

    private suspend fun getOptionsForFeedBack() {
        optionsLiveData.postValue(Resource.Loading())
        try {
            val response = repository.getFeedbackOptions()

            if (response.e()) {
                try {
                    val encryptedResponse = response.a() as String? ?: ""
                    if (encryptedResponse.isEmpty()) {
                        optionsLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }

                    val desEncryptedResponse = String(AY().desDC(encryptedResponse))
                    val type = object : ib.a_2<List<OptionForRechargeCancellationResModel>>() {}.type
                    val list = Gson().fromJson<List<OptionForRechargeCancellationResModel>>(desEncryptedResponse, type)

                    if (list.isNotEmpty()) {
                        optionsLiveData.postValue(Resource.Success(list as ArrayList<OptionForRechargeCancellationResModel>))
                    } else {
                        optionsLiveData.postValue(Resource.Error("Something went wrong"))
                    }

                    // Debug message is built but not written anywhere
                    "loginWithOtp: ${GsonBuilder().b().u(encryptedResponse)}"

                } catch (e: Exception) {
                    optionsLiveData.postValue(Resource.Error(e.message ?: "Json Parsing Exception"))
                }
            } else {
                optionsLiveData.postValue(Resource.Error("Request Failed"))
            }
        } catch (throwable: Throwable) {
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

            if (response.e()) {
                try {
                    val encryptedResponse = response.a() as String? ?: ""
                    if (encryptedResponse.isEmpty()) {
                        feedbackLiveData.postValue(Resource.Error("Something went wrong"))
                        return
                    }

                    val modelResponse = JsonUtils.fromJson(encryptedResponse, SubmitFeedbackCancellationResponse::class.java)

                    if (modelResponse.resultCode == 0)  {
                        feedbackLiveData.postValue(Resource.Success(modelResponse))
                    } else {
                        feedbackLiveData.postValue(modelResponse.resultDesc?.let { Resource.Error(it) })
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
