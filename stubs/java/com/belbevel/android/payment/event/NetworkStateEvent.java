// Stand-in for the belbevel card-payment SDK (billing service, no public registry): event on the SDK's bus.
package com.belbevel.android.payment.event;

public class NetworkStateEvent {
    public NetworkStateEvent(boolean online) {
    }
}
