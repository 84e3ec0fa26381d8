// The listener of the UPI push channel, held for the SDK's socket classes (package listeners, which
// the PayU socket code names; not in the tree).
package listeners;

import com.payu.socketverification.interfaces.PayUSocketEventListener;

public enum ListenerHolder {
    SINGLETON;

    public PayUSocketEventListener listener;
}
