// The PayU UPI SDK's state of the payment under way (package core, which the UPI SDK code names; not in
// the tree): the merchant's callback and settings, the Samsung Pay module once it is ready, and the
// payment apps found available.
package core;

import android.view.View;

import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.wrapper.SamsungPayWrapper;

import java.util.HashSet;
import java.util.Set;

public enum UpiSession {
    SINGLETON;

    public PayUUPICallback callback;
    public UpiConfig upiConfig;
    public SamsungPayWrapper samsungWrapper;
    public final Set<String> paymentTypes = new HashSet<>();
    public View customView;
}
