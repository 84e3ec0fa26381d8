// Stand-in for the PayU CheckoutPro SDK's listener interfaces (billing service, no public registry):
// the callbacks through which the checkout's API layer answers the screens of the tree.
package com.payu.base.listeners

import android.graphics.Bitmap
import android.webkit.WebView
import com.payu.base.models.ApiResponse
import com.payu.base.models.CardBinInfo
import com.payu.base.models.ErrorResponse
import com.payu.base.models.IFSCDetails
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption

interface BaseApiListener {
    fun showProgressDialog(showDialog: Boolean)
    fun onError(errorResponse: ErrorResponse)
}

interface HashGenerationListener {
    fun onHashGenerated(map: HashMap<String, String>?)
}

interface BaseTransactionListener : BaseApiListener {
    fun loadNextState(paymentModel: PaymentModel)
    fun onPaymentSuccess(response: Any?)
    fun onPaymentFailure(response: Any?)
    fun onPaymentCancel()
    fun generateHash(map: HashMap<String?, String?>, hashGenerationListener: HashGenerationListener?)
    fun setWebViewProperties(webView: WebView?, bank: Any?)
}

interface OnFetchPaymentOptionsListener : BaseApiListener {
    fun onQuickOptionsFetched(quickOptions: ArrayList<PaymentMode>?, hasOffers: Boolean)
    fun onMoreOptionsFetched(moreOptions: ArrayList<PaymentMode>?)
}

interface OnCardBinInfoListener : BaseApiListener {
    fun onCardBinInfo(cardBinInfo: CardBinInfo?)
}

interface OnCheckOfferDetailsListener : BaseApiListener {
    fun onOfferDetailsReceived(paymentMode: PaymentMode)
}

interface OnEmiDetailsListener : BaseApiListener {
    fun emiDetailsReceived(emiList: ArrayList<PaymentOption>)
}

interface OnDeleteSavedOptionListener : BaseApiListener {
    fun onDeletedSuccessfully()
}

interface OnIFSCDetailsListener : BaseApiListener {
    fun onIFSCDetailsReceived(ifscDetails: IFSCDetails)
}

interface OnLookupApiListener {
    fun showProgressDialog(showDialog: Boolean)
    fun onLookupApiCalled()
    fun onError(errorResponse: ErrorResponse)
}

interface OnFetchImageListener {
    fun onImageGenerated(bitmap: Bitmap?)
}

interface VerifyServiceListener {
    fun eligibilityDetails(apiResponse: ApiResponse)
}
