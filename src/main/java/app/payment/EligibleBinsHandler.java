/*
 * Fetches EMI-eligible bins and merges them into the EMI options held in f_2.a_5, then hands those
 * options to the listener. A second request is tracked through the same api layer. On success this
 * handler records that its own response arrived, but it delivers only if the EMI amount response
 * is already recorded. So whichever of the two finishes second shows the result. requestApi marks
 * the EMI details request as in progress, and the response or a failed body build clears that
 * mark.
 */
package app.payment;

import android.text.TextUtils;

import com.payu.base.listeners.BaseApiListener;
import com.payu.base.listeners.OnEmiDetailsListener;
import com.payu.base.models.EMIOption;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PaymentOption;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.checkoutpro.utils.f_2;
import com.payu.india.Model.EligibleEmiBins;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import callbacks.EligibleBinsCallback;
import kotlin.text.StringsKt;
import requests.ApiRequestExecutor;
import com.zenderia.infinity.R;
import tasks.EligibleBinsTask;

public final class EligibleBinsHandler extends BaseRequestHandler implements EligibleBinsCallback {
    public OnEmiDetailsListener listener;
    public final PayUbizApiLayer apiLayer;

    public EligibleBinsHandler(PaymentParams params, Object callbackTarget, PayUbizApiLayer apiLayer) {
        super(params, callbackTarget);
        this.apiLayer = apiLayer;
        this.listener = (callbackTarget instanceof OnEmiDetailsListener) ? (OnEmiDetailsListener) callbackTarget : null;
    }

    @Override
    public void onEligibleBinsResponse(PayuResponse response) {
        // The mark is cleared before the status is checked, so it is reset on success and on
        // failure alike.
        apiLayer.setEmiDetailsApiInProgress(false);

        String status = null;
        if (response != null) {
            PostData data = response.s();
            if (data != null) {
                status = data.getStatus();
            }
        }

        if (StringsKt.equals(status, "SUCCESS", true)) {
            ArrayList<PaymentOption> useList;
            f_2 helper;

            // No merge happens when f_2.a_5 is null, the response is null or response.I() is
            // false. useList then stays null and the listener gets error 111.
            if (f_2.a_5 == null || response == null
                    || !response.I()) {
                useList = null;
            } else {
                ArrayList<EligibleEmiBins> bins = response.i();
                ArrayList<PaymentOption> options = f_2.a_5;
                Iterator optionIt = options.iterator();
                while (optionIt.hasNext()) {
                    PaymentOption option = (PaymentOption) optionIt.next();
                    // indexOf compares with equals, so among equal entries the first one's
                    // position is used for the write-back below.
                    int index = f_2.a_5.indexOf(option);
                    Iterator itemIt = option.getOptionList().iterator();
                    while (itemIt.hasNext()) {
                        PaymentOption listed = (PaymentOption) itemIt.next();
                        EMIOption item = (listed instanceof EMIOption) ? (EMIOption) listed : null;
                        if (item != null) {
                            helper = f_2.k;
                            String bankName = item.getBankShortName();
                            // Bins are looked up by the option's bank short name. Options with no
                            // match keep their earlier minimum amount and bins.
                            EligibleEmiBins bin = helper.Q(bankName, bins);
                            if (bin != null) {
                                item.setMinimumTxnAmount(bin.c());
                                item.setSupportedBins(bin.b());
                                ArrayList<PaymentOption> arrayList = f_2.a_5.get(index).getOptionList();
                                ArrayList<PaymentOption> arrayList2 = f_2.a_5.get(index).getOptionList();
                                // item is listed cast to EMIOption, so the setters above already
                                // changed that entry. set replaces without changing the list size,
                                // which keeps the running iterator valid.
                                int replaceIndex = arrayList2.indexOf(listed);
                                arrayList.set(replaceIndex, item);
                            }
                        }


                    }


                }

                // The list handed on is f_2.a_5 itself, updated in place.
                useList = f_2.a_5;
            }


            if (useList == null || useList.isEmpty()) {
                notifyError(111,
                        apiLayer.getContext().getString(R.string.payu_this_payment_option_currently_unavailable));
            } else {
                // This flag is set before the partner flag is checked. If the EMI amount response
                // comes later, it sees this flag and delivers its own options.
                apiLayer.setEligibleBinsApiResponseReceived(true);
                // If the EMI amount response is not recorded yet, nothing is delivered here and
                // the progress dialog stays shown.
                if (apiLayer.isEmiAmountApiResponseReceived()) {
                    OnEmiDetailsListener listener = this.listener;
                    if (listener != null) {
                        listener.emiDetailsReceived(useList);
                    }
                    BaseApiListener base = this.listener;
                    if (base != null) {
                        base.showProgressDialog(false);
                    }
                }
            }
        } else {
            PostData codeData = response != null ? response.s() : null;
            PostData resultData = response != null ? response.s() : null;
            Integer code = codeData == null ? null : codeData.getCode();
            String message = resultData == null ? null : resultData.getResult();
            notifyError(code, message);
        }
    }

    @Override
    public void requestApi(String hash) {
        BaseApiListener listener = this.listener;
        if (listener != null) {
            listener.showProgressDialog(true);
        }
        // Set before the request is built; the response or a failed build clears it.
        apiLayer.setEmiDetailsApiInProgress(true);

        MerchantWebService service = new MerchantWebService();
        service.setKey(paymentParams.getKey());
        service.setCommand("eligibleBinsForEMI");
        // var1 is fixed as "default" for this command; no card or bank value is sent.
        service.setVar1("default");
        service.setHash(hash);

        ApiRequestExecutor executor = new ApiRequestExecutor(service);
        PostData executorData = executor.buildPostParams();
        // A non-zero code means the body could not be built. Its result text becomes the error
        // message, the in-progress mark is cleared and no error code is set.
        if (executorData.getCode() == 0) {
            config.setData(executorData.getResult());
            new EligibleBinsTask(this).execute(new PayuConfig[]{this.config});
        } else {
            apiLayer.setEmiDetailsApiInProgress(false);
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setErrorMessage(executorData.getResult());
            BaseApiListener base = this.listener;
            if (base != null) {
                base.showProgressDialog(false);
            }
            BaseApiListener base2 = this.listener;
            if (base2 != null) {
                base2.onError(errorResponse);
            }
        }
    }

    /**
     * The progress dialog is hidden before onError, so the listener handles the error with the
     * dialog already closed. Both calls are skipped when no listener was found.
     */
    public final void notifyError(Integer errorCode, String errorMsg) {
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setErrorMessage(errorMsg);
        errorResponse.setErrorCode(errorCode);
        BaseApiListener base = this.listener;
        if (base != null) {
            base.showProgressDialog(false);
        }
        BaseApiListener base2 = this.listener;
        if (base2 != null) {
            base2.onError(errorResponse);
        }
    }

    @Override
    public void onHashGenerated(HashMap<String, String> hashMap) {
        String eligibleBinsHash = hashMap.get("eligibleBinsForEMI");
        // An absent or empty hash sends nothing and leaves the in-progress mark untouched.
        if (!TextUtils.isEmpty(eligibleBinsHash)) {
            requestApi(eligibleBinsHash);
        }
    }

    @Override
    public String getHashKey() {
        return "eligibleBinsForEMI";
    }
}
