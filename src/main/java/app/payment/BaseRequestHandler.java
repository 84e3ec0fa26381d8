package app.payment;

import com.payu.base.listeners.HashGenerationListener;
import com.payu.checkoutpro.utils.f_2;
import com.payu.india.Model.PayuConfig;
import com.payu.paymentparamhelper.PaymentParams;

public abstract class BaseRequestHandler implements HashGenerationListener {
    public final PaymentParams paymentParams;
    public final Object callbackTarget;
    public final PayuConfig config;

    public BaseRequestHandler(PaymentParams paymentParams, Object target) {
        this.paymentParams = paymentParams;
        this.callbackTarget = target;
        // The config's environment receives 0 or 2 depending on f_2.i as read here, once per handler; later changes to
        // f_2.i do not reach this handler's config.
        PayuConfig cfg = new PayuConfig();
        if (f_2.i) {
            cfg.setEnvironment(0);
        } else {
            cfg.setEnvironment(2);
        }
        this.config = cfg;
    }

    public abstract void requestApi(String hash);

    public abstract String getHashKey();

    public final Object getCallbackTarget() {
        return callbackTarget;
    }
}
