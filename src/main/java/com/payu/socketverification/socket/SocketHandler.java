/*
 * Process-wide singleton that builds the socket.io client for a payment and starts the
 * verification session. Callers must run createSocket first, which stores the response, activity
 * and socket. startSocketEvents comes next: it copies those values, plus the ids, handlers and
 * analytics sink, into the SocketSession singleton, then applies server timings, registers
 * connection listeners and connects while showing the shared progress dialog. The activity
 * lifecycle callbacks dismiss that dialog, and onActivityDestroyed releases the session and clears
 * both singletons so the next getInstance builds fresh objects. The PayUSocketEventListener is
 * kept in ListenerHolder and replaced by whichever entry point ran last.
 */
package com.payu.socketverification.socket;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.payu.socketverification.interfaces.ActivityCallbacks;
import com.payu.socketverification.interfaces.PayUSocketEventListener;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import app.analytics.SinkRegistry;
import app.analytics2.AnalyticsProvider;
import app.analytics2.PayUAnalytics;
import listeners.ListenerHolder;
import app.logging.Logger2;

@SuppressWarnings("JavaDoc")
public class SocketHandler extends SocketActivityBase implements ActivityCallbacks
{

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile SocketHandler sharedInstance = null;
    public SocketPaymentResponse paymentResponse;
    public Socket socket;
    public Activity activity;

    public static SocketHandler getInstance()
    {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (sharedInstance == null) {
            synchronized (SocketHandler.class) {
                if (sharedInstance == null) sharedInstance = new SocketHandler();
            }
        } else {
            return sharedInstance;
        }
        return sharedInstance;
    }

    @SuppressWarnings("unused")
    public void createSocket(SocketPaymentResponse response, Activity activity, final PayUSocketEventListener listener)
    {
        try {
            IO.Options options = new IO.Options();
            // Reconnection is enabled with at most 3 attempts. Only the websocket transport is
            // used, with no polling fallback.
            options.reconnection = true;
            options.reconnectionAttempts = 3;
            options.transports = new String[] { "websocket" };

            // Built as the push service URL, then the upi-response path, then the reference id as
            // the payuId query value. A null push URL becomes the literal text null at the front.
            String socketUrl = response.getPushServiceUrl() + "/upi-response?payuId=" + response.getReferenceId();

            this.activity = activity;
            Logger2.log("Socket URL > " + socketUrl);
            paymentResponse = response;
            // IO.socket only builds the client. Nothing connects until startSocketEvents calls
            // connect().
            this.socket = IO.socket(socketUrl, options);

            // Set only after the socket is built. If IO.socket throws, the catch below reports to
            // whichever listener was stored earlier, if any.
            ListenerHolder.SINGLETON.listener = listener;

            if (listener != null) listener.onSocketCreated();
        } catch (URISyntaxException e) {
            PayUSocketEventListener listenerHolder = ListenerHolder.SINGLETON.listener;

            if (listenerHolder != null) listenerHolder.errorReceived(1003, "Socket is not created ");
            Logger2.log("Exception " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, PayUSocketEventListener listener)
    {
        ListenerHolder.SINGLETON.listener = listener;
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        // The static dialog reference is dropped only when the dialog was showing. A hidden dialog
        // stays tracked and is reused on the next show.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResume(Activity activity)
    {

    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // Teardown order: dismiss the dialog, clear the listener, release the session, then drop
        // the activity and both singleton references.
        ListenerHolder.SINGLETON.listener = null;

        SocketSession manager = SocketSession.getInstance();

        manager.release();
        final PayUSocketEventListener listener = ListenerHolder.SINGLETON.listener;

        if (listener != null) listener.transactionCancelled();
        manager.activity = null;
        SocketSession.instance = null;
        this.activity = null;
        sharedInstance = null;

    }

    @Override
    public void onTranscationCancelled()
    {

    }

    /**
     * Registers the connection listeners, connects the socket and shows the progress dialog.
     * createSocket() has to be called before this method.
     *
     * @param referenceId   provide the reference Id
     * @param txnId         provide transaction id
     * @param listener      PayUSocketEventListener interface - need to be implemented
     * @param customView    custom loading view - if needed
     */
    public void startSocketEvents(String referenceId, String txnId, PayUSocketEventListener listener, View customView)
    {
        Logger2.log("Start Socket Events ");

        // Does nothing at all, not even an error callback, when the activity is missing, finishing
        // or destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            SinkRegistry sinkRegistry = new SinkRegistry(activity);
            // The sink is looked up by provider and cast. The session sends its connect analytics
            // through it.
            PayUAnalytics analytics = (PayUAnalytics) sinkRegistry.getSink(AnalyticsProvider.PAYU_ANALYTICS);

            ListenerHolder.SINGLETON.listener = listener;

            if (socket != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                SocketSession manager = SocketSession.getInstance();

                manager.analytics = analytics;
                manager.socket = socket;
                manager.referenceId = referenceId;
                manager.txnId = txnId;
                manager.paymentResponse = paymentResponse;
                manager.activity = activity;
                manager.callbackOwner = manager;
                manager.setProgressDialogCustomView(customView);
                manager.pollHandler = new Handler();
                // A Handler created with no arguments binds to the looper of the calling thread.
                // This method therefore has to run on a thread that has a looper, normally the
                // main thread.
                manager.verifyHandler = new Handler();

                // Timings sent by the server override the defaults
                SocketPaymentResponse sessionResponse = manager.paymentResponse;
                // Values are decimal seconds parsed with Long.parseLong, which throws
                // NumberFormatException out of this method for non-numeric text. Null values leave
                // the current static values in place. Because Timing is static, a value applied
                // here also holds for later sessions.
                if (sessionResponse != null) {
                    if (sessionResponse.getSdkUpiPushExpiry() != null) {
                        SocketSession.Timing.pushExpirySeconds = Long.parseLong(manager.paymentResponse.getSdkUpiPushExpiry());
                    }
                    if (manager.paymentResponse.getSdkUpiVerificationInterval() != null) {
                        SocketSession.Timing.verificationIntervalSeconds = Long.parseLong(manager.paymentResponse.getSdkUpiVerificationInterval());
                    }
                    if (manager.paymentResponse.getUpiServicePollInterval() != null) {
                        Long.parseLong(manager.paymentResponse.getUpiServicePollInterval());
                    }
                }

                SocketSession session = SocketSession.getInstance();
                if (session.socket != null) {
                    session.socket.on("connect", new SocketEventListener(session, SocketSession.SocketEvent.ON_CONNECT));
                    session.socket.on("disconnect", new SocketEventListener(session, SocketSession.SocketEvent.ON_DISCONNECT));
                    session.socket.on("connect_error", new SocketEventListener(session, SocketSession.SocketEvent.ON_CONNECT_ERROR));
                    // A timeout follows the same listener path as a connection error.
                    session.socket.on("connect_timeout", new SocketEventListener(session, SocketSession.SocketEvent.ON_CONNECT_ERROR));
                    // connect() returns before the connection is made, so the progress dialog
                    // below stays up while the connect event is pending.
                    session.socket.connect();

                    if (session.activity != null && !session.activity.isFinishing() && !session.activity.isDestroyed()) {
                        session.showProgressDialog(session.activity);
                    }
                }
            } else {

                // Reached when createSocket was never called or failed, which leaves the socket
                // null.
                if (listener != null) listener.errorReceived(1003, "Socket is null, please create socket before calling startSocketEvents()");
            }
        }
    }
}
