/*
 * Checks the status of a payment order and reports the outcome through orderStatusLiveData.
 * Callers fill the public fields such as smsId, vcNo, pgTranId, amount and vendorId, then call
 * launchOrderStatusCheck, which builds the request from them on the Default dispatcher and awaits
 * fetchOrderStatus. fetchOrderStatus posts Loading, asks the repository, parses the body into an
 * OrderStatusAPIResponse and posts Success, RetryTransactionStatusCheck, TransactionFailed or a
 * Tagged message. totalLatency accumulates the duration of every check.
 */
package dortarix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenderia.infinity.dortarix.api.OrderStatusAPIResponse
import com.zenderia.infinity.dortarix.api.TransactionAcknowledgementDetailsRequest
import com.zenderia.infinity.dortarix.utils.ResourceOrdeStatus
import com.zenderia.infinity.utils.CommonKotlinMethods
import json.JsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.OrderRepository

class DortaRixViewModel(
    val repository: OrderRepository
) : ViewModel() {

    /**
     * Every fetch posts Loading first and then one result state; postValue is used so posting
     * works from the Default dispatcher as well as from Main.
     */
    val orderStatusLiveData: MutableLiveData<ResourceOrdeStatus<OrderStatusAPIResponse>> =
        MutableLiveData()

    var amount = 0.0
    /**
     * Sum in milliseconds over all checks; the optional 8000 ms wait happens before startTime is
     * taken, so it is never counted.
     */
    var totalLatency = 0L
    var transactionSuccess = false
    /**
     * Set to true on both TXN_SUCCESS and TXN_PENDING, but not on a failed transaction.
     */
    var pendingCheck = false
    var smsId = ""
    var vcNo = ""
    var pgTranId = ""
    var vendorId = ""
    var remarks = ""



    private suspend fun fetchOrderStatus(transactionAcknowledgementDetailsRequest: TransactionAcknowledgementDetailsRequest) {
        orderStatusLiveData.postValue(ResourceOrdeStatus.Loading())
        // Anything thrown by the repository call or escaping the Main block is turned by onFailure
        // into the generic Tagged message.
        runCatching {
            val response = repository.requestOrderStatus(transactionAcknowledgementDetailsRequest)
            withContext(Dispatchers.Main){
                if (response.e()) {
                    try {
                        val result = response.a() ?: ""
                        // Because a null body was mapped to an empty string, null and empty bodies
                        // both end in the "Something went wrong" Tagged state.
                        if (!result.isNullOrEmpty()) {
                            val orderStatusAPIResponse =
                                JsonHelper.fromJson<OrderStatusAPIResponse>(
                                    result,
                                    OrderStatusAPIResponse::class.java
                                )
                            // A missing result or null responseCode falls to the else branch, so
                            // it is reported as TransactionFailed like any code other than
                            // TXN_SUCCESS or TXN_PENDING.
                            when (orderStatusAPIResponse.result?.responseCode) {
                                "TXN_SUCCESS" -> {
                                    pendingCheck = true
                                    orderStatusLiveData.postValue(ResourceOrdeStatus.Success(orderStatusAPIResponse))
                                }
                                "TXN_PENDING" -> {
                                    pendingCheck = true
                                    orderStatusLiveData.postValue(
                                        ResourceOrdeStatus.RetryTransactionStatusCheck(
                                            orderStatusAPIResponse
                                        )
                                    )
                                }
                                else -> {
                                    orderStatusLiveData.postValue(
                                        ResourceOrdeStatus.TransactionFailed(
                                            orderStatusAPIResponse
                                        )
                                    )
                                }
                            }

                        } else {
                            orderStatusLiveData.postValue(ResourceOrdeStatus.Tagged("Something went wrong"))
                        }
                    } catch (exception: Exception) {
                        // Parse errors from JsonHelper are reported with their own message when
                        // they have one.
                        orderStatusLiveData.postValue(
                            ResourceOrdeStatus.Tagged(
                                exception.message ?: "Something Went Wrong, Please Try Again"
                            )
                        )
                    }
                } else {
                    orderStatusLiveData.postValue(ResourceOrdeStatus.Tagged("Something Went Wrong, Please Try Again"))
                }
            }

        }.onFailure {
            orderStatusLiveData.postValue(ResourceOrdeStatus.Tagged("Something Went Wrong, Please Try Again"))
        }
    }

    /**
     * Launches a job to check the status of an order.
     *
     * @param delay A boolean indicating whether a delay should be introduced before fetching the order status.
     * @return A [Job] representing the launched coroutine.
     */
    fun launchOrderStatusCheck(delay: Boolean) = viewModelScope.launch(Dispatchers.Default) {
        if (delay) {
            kotlinx.coroutines.delay(8000)
        }
        val startTime = System.currentTimeMillis()
        // A fresh id is generated for every check, so a retried check never reuses the previous
        // request id.
        val requestId = CommonKotlinMethods.generateUid()
        val transactionAcknowledgementDetailsRequest = TransactionAcknowledgementDetailsRequest()
        transactionAcknowledgementDetailsRequest.setTranRemarks("AppVer :4.6.25|")
        transactionAcknowledgementDetailsRequest.setSMSID(smsId)
        transactionAcknowledgementDetailsRequest.setVCNO(vcNo)
        // The same pgTranId is sent both as the process transaction id and as the PG transaction
        // id.
        transactionAcknowledgementDetailsRequest.setProcesstranid(pgTranId)
        transactionAcknowledgementDetailsRequest.setPgTranId(pgTranId)
        transactionAcknowledgementDetailsRequest.setAmount(amount)
        transactionAcknowledgementDetailsRequest.setVendorid(vendorId)
        transactionAcknowledgementDetailsRequest.setUid(requestId)
        fetchOrderStatus(
            transactionAcknowledgementDetailsRequest
        )
        // fetchOrderStatus suspends until the response is handled, so the difference covers the
        // request and the parsing; a check started at 1000 ms and finished at 1450 ms adds 450.
        totalLatency += System.currentTimeMillis() - startTime
    }
}
