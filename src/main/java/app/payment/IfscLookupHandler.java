/*
 * Turns an IFSC lookup response into IFSCDetails for the listener. When the status is not success
 * or no details are present, it reports an ErrorResponse instead. It builds no request and
 * consumes only the PayuResponse passed to onIfscResponse. The listener is called without null
 * checks, so it must be non-null.
 */
package app.payment;

import com.payu.base.listeners.OnIFSCDetailsListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.IFSCDetails;
import com.payu.india.Model.IFSCCodeDetails;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

import callbacks.IfscCallback;
import kotlin.text.StringsKt;

public final class IfscLookupHandler implements IfscCallback {
    public final OnIFSCDetailsListener listener;
    public final String ifscCode;

    public IfscLookupHandler(String ifscCode, OnIFSCDetailsListener listener) {
        this.ifscCode = ifscCode;
        this.listener = listener;
    }

    @Override
    public void onIfscResponse(PayuResponse response) {
        PostData data = response == null ? null : response.s();
        String status = data == null ? null : data.getStatus();
        // In every branch the progress dialog is hidden before the listener gets details or an
        // error.
        if ((StringsKt.equals(status, "SUCCESS", true))) {
            IFSCDetails details;
            listener.showProgressDialog(false);
            // Details are built only when response.M() is true; otherwise details stays null and
            // the lookup is reported as failed.
            if (response != null && response.M()) {
                IFSCCodeDetails codeDetails = response.l();
                details = new IFSCDetails(codeDetails.b(), codeDetails.d(), codeDetails.g(), codeDetails.h(),
                        codeDetails.j(), codeDetails.c(), codeDetails.i(), codeDetails.a(), codeDetails.e(),
                        codeDetails.f());
            } else {
                details = null;
            }

            if(details != null) {
                listener.onIFSCDetailsReceived(details);
            } else {
                // A success status without details still ends in onError, with "Invalid IFSC
                // Details" as the message.
                IfscLookupHandler.reportFailure(this, "Invalid IFSC Details", null, 2);
            }

        } else {
            PostData errData = response == null ? null : response.s();
            String errMsg = errData == null ? null : errData.getResult();
            PostData codeData = response == null ? null : response.s();
            // A null response gives a null message and a null code.
            Integer errCode = codeData == null ? null : codeData.getCode();
            ErrorResponse error = new ErrorResponse();
            error.setErrorMessage(errMsg);
            error.setErrorCode(errCode);
            listener.showProgressDialog(false);
            listener.onError(error);
        }
    }

    // code and flags are ignored; the reported error code is always null
    public static void reportFailure(IfscLookupHandler handler, String ifsc, Integer code, int flags) {
        ErrorResponse error = new ErrorResponse();
        error.setErrorMessage(ifsc);
        error.setErrorCode(null);
        handler.listener.showProgressDialog(false);
        handler.listener.onError(error);
    }
}
