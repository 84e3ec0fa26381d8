/*
 * Receives socket.io events for a session and turns each one into session actions on the UI
 * thread. Each instance is bound to one SocketSession and one event kind at construction. call()
 * drops the event entirely once the session's activity is finishing or destroyed. The connect path
 * registers further instances of this class for the two UPI events and starts the session's poll
 * and verify timers. The error path chooses between reporting and reconnecting, and the disconnect
 * path removes every socket listener. The UPI paths pass the JSON payload to
 * SocketSession.dispatch and report any failure as error 1003 to the shared listener.
 */
package com.payu.socketverification.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.socket.emitter.Emitter;

import java.net.UnknownHostException;

import org.json.JSONObject;

import com.payu.socketverification.util.AnalyticsEventBuilder;

import listeners.ListenerHolder;
import app.logging.Logger2;

public class SocketEventListener implements Emitter.Listener
{

    /**
     * Fixed for each instance. It selects which branch of the switch runs.
     */
    public final SocketSession.SocketEvent event;
    public final SocketSession manager;

    public SocketEventListener(SocketSession manager, SocketSession.SocketEvent event)
    {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void call(final Object... args)
    {
        if (manager.activity != null && !manager.activity.isFinishing() && !manager.activity.isDestroyed()) {
            // The callback is moved onto the UI thread because the branches below touch the
            // session's handlers, activity and listeners.
            manager.activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Dispatches on the position of the event in SocketSession.SocketEvent
                    switch (event.ordinal()) {
                        // Sends connect analytics, subscribes to the two UPI events, then arms
                        // both delayed tasks.
                        case 0:
                            if (manager.socket != null) {
                                if (manager.activity != null && !manager.activity.isFinishing() && !manager.activity.isDestroyed()) {
                                    manager.analytics.send(AnalyticsEventBuilder.buildEvent(manager.activity.getApplicationContext(), "upi_socket", "socket_connected", null, manager.referenceId, manager.txnId, null));
                                }

                                // These listener instances are created on connect, so the UPI
                                // events are subscribed only once a connection exists.
                                manager.socket.on("upi-update", new SocketEventListener(manager, SocketSession.SocketEvent.ON_UPI_UPDATE));
                                manager.socket.on("upi-verification-response", new SocketEventListener(manager, SocketSession.SocketEvent.ON_UPI_VERIFICATION_RESPONSE));

                                // Both handlers and both runnables must be set. Otherwise nothing
                                // is scheduled and only a log line is written.
                                if (manager.pollHandler != null && manager.verifyHandler != null && manager.pollRunnable != null && manager.verifyRunnable != null) {
                                    // Seconds become milliseconds in long arithmetic. For example,
                                    // a push expiry of 120 runs pollRunnable after 120000 ms, and
                                    // a verification interval of 5 runs verifyRunnable after 5000
                                    // ms.
                                    manager.pollHandler.postDelayed(manager.pollRunnable, SocketSession.Timing.pushExpirySeconds * 1000L);
                                    manager.verifyHandler.postDelayed(manager.verifyRunnable, SocketSession.Timing.verificationIntervalSeconds * 1000L);
                                    Logger2.log("Socket connected...");
                                } else {
                                    Logger2.log(getClass().getCanonicalName() + " Null Handler...");
                                }
                            } else {
                                Logger2.log(getClass().getCanonicalName() + " Socket is Null...");
                            }
                            break;
                        case 1:
                            // Incremented on every error, whatever the cause. The counter is
                            // static on SocketSession, so it is shared across sessions.
                            SocketSession.reconnectCount++;
                            // An unknown host with no usable network is reported as a connect
                            // error instead of being retried. An unknown host while a network is
                            // up, or any other error, triggers a reconnect.
                            if (args[0] instanceof UnknownHostException) {
                                UnknownHostException ex = (UnknownHostException) args[0];
                                Logger2.log("Ex cause socket " + ex.getCause());
                                ConnectivityManager cm = (ConnectivityManager) manager.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                                boolean isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
                                if (!isConnected) manager.notifyEvent(null, SocketSession.SocketEvent.ON_CONNECT_ERROR);
                                else {
                                    SocketSession.reconnect(manager);
                                }
                            } else {
                                SocketSession.reconnect(manager);
                            }

                            break;
                        case 2:
                            Logger2.log("Verify Handler Socket disconnected...");
                            // off() with no arguments removes every listener from the socket,
                            // including this one, before the session handles the disconnect.
                            manager.socket.off();
                            manager.handleDisconnect();
                            break;
                        case 3:
                            try {
                                // A payload that is not a JSONObject throws ClassCastException
                                // here. That lands in the catch and is reported as error 1003,
                                // like any exception from dispatch.
                                JSONObject data = (JSONObject) args[0];
                                Logger2.log("onUpiUpdateEvent " + data);
                                SocketSession.dispatch(manager, data, SocketSession.SocketEvent.ON_UPI_UPDATE);
                            } catch (Exception e) {
                                if (ListenerHolder.SINGLETON.listener != null) {
                                    ListenerHolder.SINGLETON.listener.errorReceived(1003, "OnUpiUpdate " + e.getMessage());
                                }
                                Logger2.log("Exception onUpiUpdate " + e.getMessage() + getClass().getCanonicalName());
                            }
                            break;
                        case 4:
                            // Logged before the cast, so a payload of the wrong type still appears
                            // in the log.
                            Logger2.log("On Upi verification Response " + args[0]);
                            try {
                                JSONObject data = (JSONObject) args[0];
                                Logger2.log("onUpiVerificationResponseEvent " + data);
                                SocketSession.dispatch(manager, data, SocketSession.SocketEvent.ON_UPI_VERIFICATION_RESPONSE);
                            } catch (Exception e) {
                                Logger2.log("Exception onUpiVerification response  " + e.getMessage() + getClass().getCanonicalName());
                                if (ListenerHolder.SINGLETON.listener != null) {
                                    ListenerHolder.SINGLETON.listener.errorReceived(1003, "onUpiVerificationResponseEvent " + e.getMessage());
                                }
                            }
                            break;

                    }
                }
            });
        }
    }
}
