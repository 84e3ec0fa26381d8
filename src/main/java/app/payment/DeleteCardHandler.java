/*
 * Deletes a saved card through the delete_user_card command and reports the outcome to the
 * caller's listener. onHashGenerated passes the hash stored under getHashKey's key to requestApi.
 * requestApi builds the post body, stores it in the inherited config and runs DeleteCardTask,
 * whose result comes back through onDeleteResponse. When the callback target is not an
 * OnDeleteSavedOptionListener, every listener call is skipped.
 */
package app.payment;

import android.text.TextUtils;

import com.payu.base.listeners.OnDeleteSavedOptionListener;
import com.payu.base.models.ErrorResponse;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;

import java.util.HashMap;

import callbacks.DeleteCardCallback;
import kotlin.text.StringsKt;
import requests.ApiRequestExecutor;
import tasks.DeleteCardTask;

public final class DeleteCardHandler extends BaseRequestHandler implements DeleteCardCallback {

    public OnDeleteSavedOptionListener listener;

    public DeleteCardHandler(PaymentParams paymentParams, Object callbackTarget) {
        super(paymentParams, callbackTarget);
        // This is null when the target lacks the listener type; the request is still sent, but
        // nothing is reported.
        this.listener = callbackTarget instanceof OnDeleteSavedOptionListener ? (OnDeleteSavedOptionListener)callbackTarget : null;
    }

    @Override
    public void onDeleteResponse(PayuResponse payuResponse) {
        PostData payuData = payuResponse != null ? payuResponse.s() : null;
        String status = payuData != null ? payuData.getStatus() : null;
        // The comparison ignores case and accepts null, so "success" passes while a null response,
        // result or status falls to the error branch.
        if(StringsKt.equals(status, "SUCCESS", true)) {
            if(listener != null)
                listener.onDeletedSuccessfully();
            if(listener != null)
                listener.showProgressDialog(false);
        } else {
            PostData postData = payuResponse != null ? payuResponse.s() : null;
            // When the response is null, both the code and the message in the ErrorResponse stay
            // null.
            Integer errorCode = postData == null ? null : postData.getCode();

            PostData resultData = payuResponse != null ? payuResponse.s() : null;
            String errorMsg = resultData == null ? null : resultData.getResult();
            ErrorResponse error = new ErrorResponse();
            error.setErrorMessage(errorMsg);
            error.setErrorCode(errorCode);

            if(listener != null)
                listener.showProgressDialog(false);
            if(listener != null)
                listener.onError(error);
        }
    }

    @Override
    public void requestApi(String hash) {
        if(listener != null)
            listener.showProgressDialog(true);
        MerchantWebService service = new MerchantWebService();
        service.setKey(paymentParams.getKey());
        service.setCommand("delete_user_card");
        service.setVar1(paymentParams.getUserCredentials());
        service.setVar2(paymentParams.getCardToken());
        service.setHash(hash);
        ApiRequestExecutor executor = new ApiRequestExecutor(service);
        PostData postParam = executor.buildPostParams();
        // A code of 0 means the body was built, and its result string becomes the config data the
        // task sends. Otherwise that result string is the error message and no error code is set.
        if(postParam.getCode() == 0) {
            config.setData(postParam.getResult());
            DeleteCardTask task = new DeleteCardTask(this);
            task.execute(new PayuConfig[]{config});
        } else {
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setErrorMessage(postParam.getResult());
            if(listener != null)
                listener.showProgressDialog(false);
            if(listener != null)
                listener.onError(errorResponse);
        }
    }

    @Override
    public final void onHashGenerated(HashMap<String, String> map) {
        // An absent or empty hash leaves the request unsent and no progress dialog shown.
        if(!TextUtils.isEmpty(map.get("delete_user_card"))) {
            requestApi(map.get("delete_user_card"));
        }
    }

    @Override
    public String getHashKey() {
        return "delete_user_card";
    }
}
