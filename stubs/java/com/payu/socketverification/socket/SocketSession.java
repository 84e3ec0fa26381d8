// Stand-in for the PayU socket-verification SDK's session (billing service, no public registry): the
// push channel over which the gateway tells a waiting UPI payment its status. It connects, hands the
// status it is pushed to the screen's listener, gives up after the push expiry, and retries a failed
// connection a few times. Nothing here decides a payment: the status is the gateway's.
package com.payu.socketverification.socket;

import android.app.Activity;
import android.os.Handler;

import app.analytics2.PayUAnalytics;
import io.socket.client.Socket;
import listeners.ListenerHolder;

import com.payu.socketverification.interfaces.PayUSocketEventListener;

import org.json.JSONObject;

public class SocketSession extends SocketActivityBase {
    public enum SocketEvent { ON_CONNECT, ON_CONNECT_ERROR, ON_DISCONNECT, ON_UPI_UPDATE, ON_UPI_VERIFICATION_RESPONSE }

    /** Waits, in seconds, from the payment's answer. */
    public static final class Timing {
        public static long pushExpirySeconds = 300;
        public static long verificationIntervalSeconds = 5;

        private Timing() {}
    }

    private static final int MAX_RECONNECTS = 3;

    public static SocketSession instance;
    public static int reconnectCount;

    public Activity activity;
    public Socket socket;
    public PayUAnalytics analytics;
    public String referenceId;
    public String txnId;
    public SocketPaymentResponse paymentResponse;
    public SocketSession callbackOwner;
    public Handler pollHandler;
    public Handler verifyHandler;
    /** The push did not come in time. */
    public final Runnable pollRunnable = () -> notifyEvent(null, SocketEvent.ON_CONNECT_ERROR);
    /** Keeps the channel asked while waiting. */
    public final Runnable verifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (socket != null && !socket.connected()) socket.connect();
            if (verifyHandler != null) verifyHandler.postDelayed(this, Timing.verificationIntervalSeconds * 1000L);
        }
    };

    public static synchronized SocketSession getInstance() {
        if (instance == null) instance = new SocketSession();
        return instance;
    }

    /** Tries the connection again, a few times; then the screen is told. */
    public static void reconnect(SocketSession session) {
        if (reconnectCount <= MAX_RECONNECTS && session.socket != null) {
            session.socket.connect();
        } else {
            session.notifyEvent(null, SocketEvent.ON_CONNECT_ERROR);
        }
    }

    /** Hands a pushed status to the screen and closes the channel. */
    public static void dispatch(SocketSession session, JSONObject data, SocketEvent event) {
        PayUSocketEventListener listener = ListenerHolder.SINGLETON.listener;
        session.hideProgressDialog(session.activity);
        session.release();
        if (listener != null) {
            listener.getSocketResult(data.optString("paymentId", session.referenceId), session.referenceId,
                    data.optString("status"), event == SocketEvent.ON_UPI_VERIFICATION_RESPONSE);
        }
    }

    public void notifyEvent(JSONObject data, SocketEvent event) {
        release();
        if (activity != null) hideProgressDialog(activity);
        PayUSocketEventListener listener = ListenerHolder.SINGLETON.listener;
        if (listener != null) listener.errorReceived(1003, "Payment status not received");
    }

    /** The channel dropped: stop waiting on it. */
    public void handleDisconnect() {
        if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
        if (verifyHandler != null) verifyHandler.removeCallbacks(verifyRunnable);
    }

    public void release() {
        handleDisconnect();
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
        reconnectCount = 0;
    }

    @Override
    public void onTranscationCancelled() {
        release();
        PayUSocketEventListener listener = ListenerHolder.SINGLETON.listener;
        if (listener != null) listener.transactionCancelled();
    }
}
