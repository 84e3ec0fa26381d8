/*
 * Connects a bind attempt with the thread waiting on it. The bound-service callbacks write the
 * result into a shared PrefetchServiceWrapper.Connection, then release a latch that rebind waits
 * on.
 */
package com.amazon.android.apay.upi.service;

import android.content.Context;
import android.content.Intent;
import android.os.IInterface;

import com.amazon.android.apay.upi.utils.Logger;

import java.util.concurrent.CountDownLatch;

import JallaZa.JallaZaInterface;
import upi.prefetch.PrefetchServiceCallback;
import upi.prefetch.PrefetchServiceConnection;

/**
 * The type Connection callback.
 */
public final class ConnectionCallback implements PrefetchServiceCallback {
    /**
     * The Context.
     */
    public final Context context;
    /**
     * The Connection.
     */
    public final PrefetchServiceWrapper.Connection connection;
    /**
     * The Connector.
     */
    public final PrefetchServiceConnection connector;
    /**
     * The Intent.
     */
    public final Intent intent;
    /**
     * The Latch.
     */
    public final CountDownLatch latch;

    /**
     * Holds the Connection to fill, the PrefetchServiceConnection that owns this callback, the
     * intent used for binding, and the latch to release.
     */
    public ConnectionCallback(
            Context context,
            PrefetchServiceWrapper.Connection connection, PrefetchServiceConnection serviceConnection,
            Intent intent, CountDownLatch countDownLatch) {

        this.context = context;
        this.connection = connection;
        this.connector = serviceConnection;
        this.intent = intent;
        this.latch = countDownLatch;
    }

    @Override
    public void onPrefetchServiceConnected(JallaZaInterface service) {
        //Connection established.  Store the service and connection
        Logger.logEvent(
                Logger.INSTANCE,
                "prefetchServiceConnected",
                "Prefetch",
                context, null, null, null, 56
        );
        // Publishes the interface and its connection on the cached Connection object, so connect
        // can return the interface once the latch opens.
        connection.service = service;
        connection.serviceConnection = connector;
        // Counting down lets rebind's await return true.
        latch.countDown();
    }

    @Override
    public void onPrefetchServiceDisconnected(boolean mCachedServiceIsInvalid) {
        // Both disconnect cases get the same cleanup below; only the logged event differs.
        if (mCachedServiceIsInvalid) {
            //The cached service was found invalid
            Logger.logEvent(
                    Logger.INSTANCE,
                    "prefetchInvalidServiceAttempt",
                    "Prefetch",
                    context, null, null, null, 56
            );
        } else {
            //Connection disconnected
            Logger.logEvent(
                    Logger.INSTANCE,
                    "prefetchServiceDisconnected",
                    "Prefetch",
                    context, null, null, null, 56
            );
        }
        // Clearing the interface makes connect return null, and the caller then tries again. The
        // count-down still wakes the waiter, so it does not wait out the three-second timeout.
        connection.service = null;
        connection.serviceConnection = null;
        latch.countDown();
    }
}
