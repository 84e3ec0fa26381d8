// Stand-in for the PayU CheckoutPro SDK's gateway requests (billing service, no public registry), under
// the package the tree's API layer names: the gateway is not reached; once the app has signed a request,
// its answer is an error, delivered on the main thread.
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.ErrorResponse;
import com.payu.paymentparamhelper.PaymentParams;

import java.util.HashMap;

abstract class GatewayRequest extends BaseRequestHandler {
    static final String UNREACHABLE = "Payment gateway not reachable";

    GatewayRequest(PaymentParams paymentParams, Object target) {
        super(paymentParams, target);
    }

    static ErrorResponse unreachable() {
        ErrorResponse error = new ErrorResponse();
        error.setErrorMessage(UNREACHABLE);
        error.setErrorCode(1);
        return error;
    }

    /** Runs the gateway's (error) answer on the main thread. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    @Override
    public void onHashGenerated(HashMap<String, String> map) {
        if (map != null && map.get(getHashKey()) != null && !map.get(getHashKey()).isEmpty()) {
            requestApi(map.get(getHashKey()));
        }
    }
}
