/*
 * Requests EMI amounts for the payment amount with the getEmiAmountAccordingToInterest command and
 * passes the options built from the response to the listener. It mirrors the eligible-bins
 * request: each success records its own flag on the api layer. Each one delivers only when the
 * other flag is already set, so the later of the two responses triggers delivery. requestApi sets
 * the EMI details in-progress mark, and the response or a failed body build clears it.
 */
package app.payment;

import android.text.TextUtils;

import com.payu.base.listeners.OnEmiDetailsListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PaymentOption;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.checkoutpro.utils.f_2;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.EmiAmountCallback;
import kotlin.text.StringsKt;
import requests.ApiRequestExecutor;
import com.zenderia.infinity.R;
import tasks.EmiAmountTask;

public final class EmiAmountHandler extends BaseRequestHandler implements EmiAmountCallback {
    public OnEmiDetailsListener listener;
    public final PayUbizApiLayer apiLayer;

    public EmiAmountHandler(PaymentParams paymentParams, Object callbackTarget, PayUbizApiLayer apiLayer) {
        super(paymentParams, callbackTarget);
        this.apiLayer = apiLayer;
        listener = callbackTarget instanceof OnEmiDetailsListener ? (OnEmiDetailsListener) callbackTarget : null;

    }

    @Override
    public void onEmiAmountResponse(PayuResponse response) {
        // The mark is cleared before the status check, on success and failure alike.
        apiLayer.setEmiDetailsApiInProgress(false);

        String status = null;
        if (response != null) {
            PostData data = response.s();
            if (data != null) {
                status = data.getStatus();
            }
        }

        if (StringsKt.equals(status, "SUCCESS", true)) {
            f_2 helper = f_2.k;
            // Options come from f_2.k.t(response). A null or empty result is reported as error 111
            // with the payu_this_payment_option_currently_unavailable string, not as an empty
            // list.
            ArrayList<PaymentOption> options = helper.t(response);

            boolean empty = (options == null || options.isEmpty());
            if (empty) {
                notifyError(111,
                        apiLayer.getContext().getString(R.string.payu_this_payment_option_currently_unavailable));
            } else {
                // This flag is recorded before the eligible-bins flag is checked. If the bins
                // response arrives later, it sees this flag and delivers the merged f_2.a_5 list
                // instead.
                apiLayer.setEmiAmountApiResponseReceived(true);

                // While the bins response is still pending, nothing reaches the listener and the
                // progress dialog stays shown.
                if (apiLayer.isEligibleBinsApiResponseReceived()) {
                    OnEmiDetailsListener listener = this.listener;
                    if (listener != null) {
                        listener.emiDetailsReceived(options);
                    }
                    if (this.listener != null) {
                        this.listener.showProgressDialog(false);
                    }
                }
            }
        } else {
            PostData data = response != null ? response.s() : null;
            PostData resultData = response != null ? response.s() : null;
            Integer code = data == null ? null : data.getCode();
            String message = resultData == null ? null : resultData.getResult();

            notifyError(code, message);
        }
    }

    @Override
    public void requestApi(String hash) {
        if (listener != null) {
            listener.showProgressDialog(true);
        }

        apiLayer.setEmiDetailsApiInProgress(true);

        MerchantWebService service = new MerchantWebService();
        service.setKey(paymentParams.getKey());
        service.setCommand("getEmiAmountAccordingToInterest");
        // The amount from the payment params is the command's only variable.
        service.setVar1(paymentParams.getAmount());
        service.setHash(hash);

        ApiRequestExecutor executor = new ApiRequestExecutor(service);
        PostData executorData = executor.buildPostParams();
        // Zero means the body was built, and it becomes the config data for EmiAmountTask.
        // Otherwise the result text is the error message, sent without an error code after the
        // in-progress mark is cleared.
        if ((executorData.getCode() == 0)) {
            config.setData(executorData.getResult());
            new EmiAmountTask(this).execute(new PayuConfig[]{config});
        } else {
            apiLayer.setEmiDetailsApiInProgress(false);
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setErrorMessage(executorData.getResult());
            if (listener != null) {
                listener.showProgressDialog(false);
            }
            if (listener != null) {
                listener.onError(errorResponse);
            }
        }
    }

    /**
     * This follows the same order as the other error paths: hide progress, then call onError, each
     * skipped when there is no listener.
     */
    public final void notifyError(Integer errorCode, String errorMsg) {
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setErrorMessage(errorMsg);
        errorResponse.setErrorCode(errorCode);
        if (listener != null) {
            listener.showProgressDialog(false);
        }
        if (listener != null) {
            listener.onError(errorResponse);
        }
    }

    @Override
    public void onHashGenerated(HashMap<String, String> hashMap) {
        String emiHash = hashMap.get("getEmiAmountAccordingToInterest");
        // No hash under this key means no request and no in-progress mark.
        if (!TextUtils.isEmpty(emiHash)) {
            requestApi(emiHash);
        }
    }

    @Override
    public String getHashKey() {
        return "getEmiAmountAccordingToInterest";
    }
}
