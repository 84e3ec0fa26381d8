/*
 * Sends a transaction acknowledgement for a payment and publishes the outcome on statusLiveData as
 * ResourceOrdeStatus values. Callers fill the public fields first, then call
 * launchAcknowledgement. It builds a request from those fields on the IO dispatcher and passes it
 * to transactionAcknowledgement. That method posts Loading, calls the repository, decrypts and
 * parses the body, and maps the response code to a success, retry, failed or error status.
 */
package com.zenderia.infinity.dortarix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenderia.infinity.dortarix.api.OrderStatusAPIResponse
import com.zenderia.infinity.dortarix.api.TransactionAcknowledgementDetailsRequest
import com.zenderia.infinity.dortarix.repo.TransactionAcknowledgementRepository
import com.zenderia.infinity.dortarix.utils.ResourceOrdeStatus
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper
import com.zenderia.infinity.utils.CommonKotlinMethods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderStatusViewModel(private val repository: TransactionAcknowledgementRepository) : ViewModel() {

    /**
     * Every status is set with postValue, so a Loading followed quickly by a result may reach
     * observers only as the result.
     */
    val statusLiveData: MutableLiveData<ResourceOrdeStatus> = MutableLiveData()

    var smsId: String = ""
    var vcNo: String = ""
    var amount: Double = 0.0
    var vendorId: String = ""
    var rechargeOfferId: String? = ""
    var transactionId: String = ""

    /**
     * Set true for both TXN_SUCCESS and TXN_PENDING and left unchanged for any other outcome; this
     * class never resets it.
     */
    var statusResolved = false
    var isPackageChange = false

    /**
     * Accumulates across launches and is never reset here, so two runs of 300 ms and 500 ms leave
     * 800.
     */
    var elapsedMillis: Long = 0L

    private suspend fun transactionAcknowledgement(request: TransactionAcknowledgementDetailsRequest) {

        statusLiveData.postValue(ResourceOrdeStatus.Loading<Any>())
        try {
            val apiResponse = repository.acknowledgeTransaction(request)
            withContext(Dispatchers.Main) {
                if (apiResponse.isSuccessful) {
                    try {
                        // A null body becomes an empty string, so it gets the same error status as
                        // an empty body.
                        val encryptedBody = apiResponse.body() ?: ""

                        if (encryptedBody.isEmpty()) {
                            statusLiveData.postValue(
                                ResourceOrdeStatus.ErrorStatus(
                                    "Something went wrong"
                                )
                            )
                        } else {
                            val response = SecureJsonMapper.decryptAndParse(
                                encryptedBody, OrderStatusAPIResponse::class.java
                            )
                            val result = response.result
                            // With the safe call, a null result or any code other than the two
                            // checked strings falls through to TransactionFailed.
                            if (result?.responseCode == "TXN_SUCCESS") {
                                statusResolved = true
                                statusLiveData.postValue(
                                    ResourceOrdeStatus.SuccessStatus(
                                        response
                                    )
                                )
                            } else if (result?.responseCode == "TXN_PENDING") {
                                statusResolved = true
                                statusLiveData.postValue(
                                    ResourceOrdeStatus.RetryTransactionStatusCheck<OrderStatusAPIResponse>(
                                        response
                                    )
                                )
                            } else {
                                statusLiveData.postValue(
                                    ResourceOrdeStatus.TransactionFailed<OrderStatusAPIResponse>(
                                        response
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Reached when decryption or parsing throws; the exception message is
                        // shown when it has one, otherwise the generic text.
                        statusLiveData.postValue(
                            ResourceOrdeStatus.ErrorStatus(
                                e.message ?: "Something Went Wrong, Please Try Again"
                            )
                        )
                    }
                } else {
                    statusLiveData.postValue(
                        ResourceOrdeStatus.ErrorStatus(
                            "Something Went Wrong, Please Try Again"
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches any Throwable from the repository call or from the Main-context block
            // outside the inner try, so a network failure still ends in an error status.
            statusLiveData.postValue(
                ResourceOrdeStatus.ErrorStatus(
                    "Something Went Wrong, Please Try Again"
                )
            )
        }
    }

    fun launchAcknowledgement(isDelayAllowed: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        if (isDelayAllowed)
            // The optional 8-second wait happens before startMillis is taken, so it is not counted
            // in elapsedMillis.
            delay(8000)

        val startMillis = System.currentTimeMillis()

        // A fresh uid is generated for each launch, so retries do not share one.
        val uuid = CommonKotlinMethods.randomId()
        val request = TransactionAcknowledgementDetailsRequest()
        // The remark is a fixed string; rechargeOfferId is never sent.
        request.tranRemarks = "AppVer :4.6.68|"
        request.sMSID = smsId
        request.vCNO = vcNo
        request.processtranid = transactionId
        // The same transactionId is sent as both the process id and the gateway id.
        request.pgTranId = transactionId
        request.amount = amount
        request.vendorid = vendorId
        request.uid = uuid

        transactionAcknowledgement(request)
        val endMillis = System.currentTimeMillis()
        // Measured after transactionAcknowledgement returns, which suspends until the response has
        // been handled, so the figure covers the call and the status mapping.
        elapsedMillis+= endMillis - startMillis
    }

}
